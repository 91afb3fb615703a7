/*
 * Compares the installed version code with one published in an XML document at checkUrl, and
 * offers an update dialog when they differ. Unless isOpenEachTime is set, it stops early when a
 * stored date string equals today's date. The dialog buttons hand apkurl or delayUrl to their
 * listeners. Because run calls Looper.prepare, it must run on a thread that has no Looper yet.
 */
package app.ads.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import app.browser.R;
import app.browser.StringDecoder;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class UpdateCheckTask implements Runnable {

		final boolean isOpenEachTime;
		final Activity context;
		final String checkUrl;

		UpdateCheckTask(boolean isOpenEachTime, Activity context, String checkUrl) {
			this.isOpenEachTime = isOpenEachTime;
			this.context = context;
			this.checkUrl = checkUrl;
		}

		@Override
		public void run() {
			// Decoded text placed before the alert message in the dialog body.
			String remoteVersionPath=StringDecoder.decode("");

			// 每天只检测一次
			if(!isOpenEachTime && context.getSharedPreferences(StringDecoder.decode(""), 0).
					getString(StringDecoder.decode(""),"").equals(DateFormat.getDateInstance().format(new Date()))){
				return;
			}

			// 下载XML
			String xmldata = AppUtils.getStringContent(checkUrl);
			String versionTag = StringDecoder.decode("");
			// A download that lacks the version tag name anywhere skips parsing entirely.
			if(!xmldata.contains(versionTag)) {
				return;
			}
			// 解析
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			// 不展开实体引用
			domFactory.setExpandEntityReferences(false);
			try {
				DocumentBuilder builder = domFactory.newDocumentBuilder();

				InputSource inputSource = new InputSource();
				inputSource.setCharacterStream(new StringReader(xmldata));
				Document doc = builder.parse(inputSource);

				// item(0) is null when a tag is absent, so getTextContent then throws and the
				// catch below ends the check; only delayUrl is lowercased.
				String version = doc.getElementsByTagName(versionTag).item(0).getTextContent().trim();
				String delayUrl = doc.getElementsByTagName(StringDecoder.decode("")).item(0).getTextContent().toLowerCase().trim();
				String alert = doc.getElementsByTagName(StringDecoder.decode("")).item(0).getTextContent().trim();
				String apkurl = doc.getElementsByTagName(StringDecoder.decode("")).item(0).getTextContent().trim();
				// 如果版本号不同 更新
				String versionStr=AppUtils.getAppVersionCode(context)+"";
				// Any difference triggers the prompt, including a lower remote version; the
				// version code is turned into a string to compare with the trimmed text.
				if (!versionStr.equals(version)) {
					// prepare gives this thread a message queue so the dialog can be built and
					// handle input here; loop then blocks this thread for as long as the looper
					// runs.
					Looper.prepare();
					AlertDialog alertDialog = new AlertDialog.Builder(context).create();
					alertDialog.setTitle(StringDecoder.decode(""));
					alertDialog.setMessage(remoteVersionPath+alert);
					alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
							context.getString(R.string.update_now), new UpdateConfirmListener(UpdateCheckTask.this, apkurl));
					alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
							context.getString(R.string.update_later), new UpdateLaterListener(UpdateCheckTask.this, delayUrl));
					alertDialog.setCancelable(false);
					alertDialog.setOnKeyListener(new UpdateDialogKeyListener(UpdateCheckTask.this));
					alertDialog.show();
					Looper.loop();
			}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
