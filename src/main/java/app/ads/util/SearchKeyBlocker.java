/*
 * Key listener for dialogs that consumes the search key by returning true and leaves every other
 * key to default handling.
 */
package app.ads.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyBlocker implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_SEARCH){
			// 屏蔽搜索按键
			return true;
		}
		return false;
	}
	
}
