/*
 * SQLite helper for download.db at schema version 1; onCreate builds one table from column names
 * defined on DownloadDao, all TEXT, with the URL column as primary key.
 */
package app.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载记录数据库
 */
public class DownloadOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "download.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade for databases created at a lower
     * version.
     */
    private static final int DB_VERSION = 1;

    public DownloadOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps a rerun from failing; because URL is the primary key, a second
        // insert with the same URL conflicts instead of adding a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DownloadDao.TABLE + " ("
                + DownloadDao.DOWNLOAD_URL + " TEXT PRIMARY KEY, "
                + DownloadDao.TYPE + " TEXT, "
                + DownloadDao.SIZE + " TEXT, "
                + DownloadDao.NAME + " TEXT, "
                + DownloadDao.STATUS + " TEXT, "
                + DownloadDao.PATH + " TEXT, "
                + DownloadDao.PACKAGE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
