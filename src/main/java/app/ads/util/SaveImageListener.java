/*
 * Handles a click on a dialog built for a WebView hit-test result: it takes the address from the
 * result's extra and passes it with the clicked index to ImageSaver.saveBitmap.
 */
package app.ads.util;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class SaveImageListener implements DialogInterface.OnClickListener {

		final WebViewLongPressHandler outer;
		final WebView.HitTestResult hitTestResult;

		SaveImageListener(WebViewLongPressHandler outer, WebView.HitTestResult hitTestResult) {
			this.outer = outer;
			this.hitTestResult = hitTestResult;
		}

		// 对话框的..button点击事件
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// 根据..button值的不同
			// 获取图片地址
			String UrlString = hitTestResult.getExtra();
			// Only which values below 3 are passed on to the save; larger values just cancel the
			// dialog.
			if (which < 3) {
				// which值是从..button值开始逐个递增
				ImageSaver.saveBitmap(outer.context , UrlString, which);
			}
			// 保存完后关闭对话框
			dialog.cancel();
		}
	}
