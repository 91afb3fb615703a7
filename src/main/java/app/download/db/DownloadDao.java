/*
 * Stores and reads download records in a SQLite database opened through DownloadOpenHelper,
 * turning DownloadInfo objects into rows and back. Every operation takes the class-wide sLock,
 * reopens the database if an earlier call closed it, does its work inside a transaction, then ends
 * the transaction and closes the database in its finally block, so each call stands alone. insert
 * adds a row or merges into an existing one found with the URL as the query argument; the update
 * methods only change rows that already exist.
 */
package app.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.browser.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
	public static final String TABLE  ="download";
	private DownloadOpenHelper mQQDatabaseHelper;
	private SQLiteDatabase db;
	private Context mContext;
	/**
	 * Static, so one lock serializes database work across every DownloadDao instance, not only
	 * within one object.
	 */
	public static final byte[] sLock = new byte[0];

	public static final String DOWNLOAD_URL = "url";
	public static final String TYPE = "type";
	public static final String SIZE = "size";
	public static final String NAME= "name";
	public static final String STATUS= "status";
	public static final String PATH = "path";
	public static final String PACKAGE = "pkg";

    /**
     * Projection used by both queries: seven columns, starting with DOWNLOAD_URL and ending with
     * PACKAGE.
     */
    public static final String[] COLUMUS = { DOWNLOAD_URL,StringDecoder.decode(""),
    		StringDecoder.decode(""),
    		StringDecoder.decode(""),
    		StringDecoder.decode(""),
    		StringDecoder.decode(""),PACKAGE};

	/**
	 * Opens a writable database at once, so building the object already touches the disk.
	 */
	public DownloadDao(Context context) {
		mContext = context;
		mQQDatabaseHelper = new DownloadOpenHelper(mContext);
		db = mQQDatabaseHelper.getWritableDatabase();
	}
	/**
	 * Returns null for null input; otherwise maps all seven DownloadInfo getters, name included,
	 * which is the full row that insert writes for a new record.
	 */
	public ContentValues putData(DownloadInfo info) {
		if (info == null)
			return null;
		ContentValues cv = new ContentValues();
		cv.put(DOWNLOAD_URL,info.getUrl());
		cv.put(StringDecoder.decode(""), info.getType());
		cv.put(StringDecoder.decode(""), info.getName());
		cv.put(StringDecoder.decode(""), info.getSize());
		cv.put(StringDecoder.decode(""), info.getStatus());
		cv.put(StringDecoder.decode(""),info.getPath());
		cv.put(PACKAGE,info.getPackageName());
		return cv;
	}

	/**
	 * Returns false for null info or when any step throws; true once the transaction is marked
	 * successful.
	 */
	public boolean insert(DownloadInfo info) {
		if (info == null)
			return false;
		synchronized (sLock) {
			try{
				// Each method closes db in its finally block, so after the first call this reopen
				// is what keeps later calls working.
				if(!db.isOpen()){
					db =mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String whereClause = StringDecoder.decode("");
				String[] whereArgs = new String[] { info.getUrl() };

			    // Only the row count is used; the cursor is closed before writing so it does not
			    // stay open across the update.
			    Cursor cursor = db.query(StringDecoder.decode(""), COLUMUS, whereClause, whereArgs, null,
			    			null, null);
				boolean exists = cursor.getCount() > 0;
				cursor.close();
				if (exists) {
					ContentValues contentValues = new ContentValues();
					// Merge for an existing row: null or empty fields are skipped so stored values
					// survive. For example, status "done" with an empty size writes only the
					// status. Name is never part of this set, so it keeps its first stored value.
					if(!TextUtils.isEmpty(info.getStatus())){
						contentValues.put(StringDecoder.decode(""), info.getStatus());
					}
					if(!TextUtils.isEmpty(info.getSize())&&!"".equals(info.getSize())){
						contentValues.put(StringDecoder.decode(""), info.getSize());
					}
					if(!TextUtils.isEmpty(info.getType())){
						contentValues.put(StringDecoder.decode(""), info.getType());
					}
					if(!TextUtils.isEmpty(info.getPackageName())){
						contentValues.put(PACKAGE, info.getPackageName());
					}
					if(!TextUtils.isEmpty(info.getPath())){
						contentValues.put(StringDecoder.decode(""), info.getPath());
					}
					db.update(StringDecoder.decode(""), contentValues,StringDecoder.decode(""), new String[] { info.getUrl() } );

				} else {
					ContentValues cv = putData(info);
					// The full row from putData, name included.
					db.replace(StringDecoder.decode(""), null, cv);
				}
				db.setTransactionSuccessful();
				return true;
			}catch(Exception e){
			}finally{
				// endTransaction commits only if setTransactionSuccessful ran; otherwise the work
				// is rolled back. This finally block runs even after the return above.
				db.endTransaction();
				if(db.isOpen()){
					db.close();
				}
			}
		}
		return false;
	}

	/**
	 * Returns every row; on an exception the list holds whatever rows were read before the
	 * failure.
	 */
	public List<DownloadInfo> query() {
		synchronized (sLock) {
			List<DownloadInfo> datas = new ArrayList<DownloadInfo>();
			try {
				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				Cursor cursor = db.query(StringDecoder.decode(""), COLUMUS, null, null, null, null,
						null);
				// For an empty table isAfterLast is already true here, so the loop is skipped and
				// an empty list is returned.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					DownloadInfo info = new DownloadInfo();
					info.setUrl(cursor.getString(cursor
							.getColumnIndex(DOWNLOAD_URL)));
					info.setType(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					info.setSize(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					info.setName(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					info.setStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					info.setPath(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					info.setPackageName(cursor.getString(cursor.getColumnIndex(PACKAGE)));
					// Inserting at index 0 reverses cursor order: rows read as A, B, C come back
					// as C, B, A.
					datas.add(0, info);
					cursor.moveToNext();
				}
				cursor.close();
				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
			return datas;
		}

	}
	/**
	 * Deletes the rows matched with id as the single argument; true even if nothing matched.
	 */
	public boolean clear(String id) {
		synchronized (sLock) {
			try {

				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String where = StringDecoder.decode("");
				String[] args = new String[] { id};

				db.delete(StringDecoder.decode(""), where, args);

				db.setTransactionSuccessful();
				return true;
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
		return false;

	}
	public boolean clear() {
		synchronized (sLock) {
			try {

				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();

				// A null where clause deletes every row.
				db.delete(StringDecoder.decode(""), null,null);

				db.setTransactionSuccessful();
				return true;
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
		return false;

	}
	/**
	 * Same merge rules as insert's existing-row branch, but matched by the path argument and never
	 * inserting. A null downloadInfo throws inside the try, so the result is false. True does not
	 * mean a row changed, because the update count is ignored.
	 */
	public boolean update(String path,DownloadInfo downloadInfo) {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();

				ContentValues cv = new ContentValues();
				if(!TextUtils.isEmpty(downloadInfo.getStatus())){
					cv.put(StringDecoder.decode(""), downloadInfo.getStatus());
				}
				if(!TextUtils.isEmpty(downloadInfo.getSize())&&!"".equals(downloadInfo.getSize())){
					cv.put(StringDecoder.decode(""), downloadInfo.getSize());
				}
				if(!TextUtils.isEmpty(downloadInfo.getType())){
					cv.put(StringDecoder.decode(""), downloadInfo.getType());
				}
				if(!TextUtils.isEmpty(downloadInfo.getPackageName())){
					cv.put(PACKAGE, downloadInfo.getPackageName());
				}
				if(!TextUtils.isEmpty(downloadInfo.getPath())){
					cv.put(StringDecoder.decode(""), downloadInfo.getPath());
				}
				String where = StringDecoder.decode("");
				String[] args = new String[] { path };

				db.update(StringDecoder.decode(""), cv, where, args);

				db.setTransactionSuccessful();
				return true;
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
		return false;

	}
	public boolean updateStatus(String path,String currentPath) {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();

				ContentValues cv = new ContentValues();
				// With a null currentPath the values are empty, and SQLiteDatabase.update throws
				// on empty values, so the call returns false.
				if(currentPath!=null){
					cv.put(StringDecoder.decode(""), currentPath);
				}
				String where = StringDecoder.decode("");
				String[] args = new String[] { path };

				db.update(StringDecoder.decode(""), cv, where, args);

				db.setTransactionSuccessful();
				return true;
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
		return false;

	}
	public boolean updateSize(String path,String currentPath, String size) {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();

				ContentValues cv = new ContentValues();
				if(currentPath!=null){
					cv.put(StringDecoder.decode(""), currentPath);
				}

				// A null currentPath together with an empty size leaves no values, so the update
				// throws and the method returns false.
				if(!TextUtils.isEmpty(size)){
					cv.put(StringDecoder.decode(""), size);
				}
				String where = StringDecoder.decode("");
				String[] args = new String[] { path };

				db.update(StringDecoder.decode(""), cv, where, args);

				db.setTransactionSuccessful();
				return true;
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
		return false;
	}

}
