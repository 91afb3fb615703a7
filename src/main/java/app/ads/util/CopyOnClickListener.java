/*
 * Copies the current text of an EditText to the system clipboard when the view is clicked, then
 * shows a short toast; DeviceRegistration attaches it to its read-only machine-code field so a tap
 * copies the code.
 */
package app.ads.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.browser.StringDecoder;

class CopyOnClickListener implements View.OnClickListener {

		final Activity context;
		final EditText tvMachineCode;

		CopyOnClickListener(Activity context, EditText tvMachineCode) {
			this.context = context;
			this.tvMachineCode = tvMachineCode;
		}

		@Override
		public void onClick(View v) {
			// 获取系统剪贴板
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));

			// 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
			ClipData clipData = ClipData.newPlainText(tvMachineCode.getText(), tvMachineCode.getText());

			// 把数据集设置（复制）到剪贴板
			clipboard.setPrimaryClip(clipData);

			Toast.makeText(context,
					StringDecoder.decode(""),
					Toast.LENGTH_SHORT).show();
		}
	}
