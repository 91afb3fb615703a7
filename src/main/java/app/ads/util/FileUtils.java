/*
 * Turns a Uri into a filesystem path: file Uris give their path directly, and others are queried
 * through the content resolver for the image DATA column.
 */
package app.ads.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** File helpers: turns a picked image Uri into a file path. */
public class FileUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        // Null in, null out.
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // The provider may return no cursor; that counts as no path.
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 when the column is absent.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
            return null;
        } finally {
            // Closes the cursor on every return inside try.
            cursor.close();
        }
    }
}
