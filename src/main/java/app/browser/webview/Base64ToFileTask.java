/*
 * Runnable that decodes base64 text from a page, writes it under the given name into the app's
 * external Downloads folder, and toasts the saved path or the error message.
 */
package app.browser.webview;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import app.ads.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把网页传来的base64内容保存为下载文件
 */
class Base64ToFileTask implements Runnable {
    final Context context;
    final String name;
    final String base64;

    Base64ToFileTask(Context context, String name, String base64) {
        this.context = context;
        this.name = name;
        this.base64 = base64;
    }

    @Override
    public void run() {
        // A data URL of the form data:...;base64,<payload> keeps only the part after the first
        // comma; text with no comma is decoded whole.
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        // new File(name).getName() drops any directory part, so a name like a/b.txt is saved as
        // b.txt inside the Downloads folder.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), new File(name).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(data, Base64.DEFAULT));
            ToastUtils.showLongToast(context, file.getAbsolutePath());
        } catch (Exception e) {
            ToastUtils.showLongToast(context, e.getMessage());
        }
    }
}
