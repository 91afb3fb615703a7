/*
 * Key listener for the update dialog that consumes the search key by returning true and passes
 * every other key on to default handling.
 */
package app.ads.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {

		final UpdateCheckTask outer;

		UpdateDialogKeyListener(UpdateCheckTask outer) {
			this.outer = outer;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if(keyCode == KeyEvent.KEYCODE_SEARCH){
				return true;
			}
			return false;
		}
	}
