/*
 * Provides a prebuilt SQLite dictionary copied from the app's assets and runs word searches and
 * bookmark updates on it. The constructor copies the asset file if none exists on the device, then
 * opens it through SQLiteOpenHelper. The helper calls onUpgrade when the stored version is below
 * DB_VERSION, and that call only sets mNeedUpdate. openDataBase re-copies the file if the flag is
 * set, then opens it into myDataBase, so it must run before any query. close() releases both that
 * handle and the helper's own.
 */
package com.kr.dictionary.customs;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.kr.dictionary.beans.ContentBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SQLiteDB extends SQLiteOpenHelper{
	private SQLiteDatabase myDataBase;
	/**
	 * Set by onUpgrade while the constructor runs and consumed by updateDataBase on the same
	 * instance.
	 */
	private boolean mNeedUpdate = false;
	/* The Android's default system path of your application database. */
	private String DB_PATH;
	/**
	 * The same name is used for the asset and for the file under DB_PATH.
	 */
	private static String db_name = "dictionary1.mp3";
	private static String tableName = "words_list";
	/**
	 * Raising this above the version stored in the device's file makes the helper call onUpgrade,
	 * which leads to a re-copy.
	 */
	private static final int DB_VERSION = 7;
	private final Context context;

	public SQLiteDB(Context context) {
		super(context, db_name, null, DB_VERSION);
		// On API 17 or newer the data directory comes from ApplicationInfo; older devices build
		// the path from the package name.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        else
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
		this.context = context;
		copyDataBase();
		// Opening here is what lets SQLiteOpenHelper compare versions and call onUpgrade.
		this.getReadableDatabase();
	}

	public void updateDataBase() throws IOException {
		if (mNeedUpdate) {
			// Deleting the old file first makes copyDataBase find it missing and copy the asset
			// again.
			File dbFile = new File(DB_PATH + db_name);
			if (dbFile.exists())
				dbFile.delete();
			copyDataBase();
			mNeedUpdate = false;
		}
	}

	private boolean checkDataBase() {
		File dbFile = new File(DB_PATH + db_name);
		return dbFile.exists();
	}

	private void copyDataBase() {
		if (!checkDataBase()) {
			// Opening and closing through the helper first creates the databases directory and a
			// file, which copyDBFile then overwrites.
			this.getReadableDatabase();
			this.close();
			try {
				copyDBFile();
			} catch (IOException mIOException) {
				// An IOException becomes an unchecked Error, so a failed copy surfaces from the
				// constructor instead of being handled here.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	// copies the bundled database from assets into the databases directory
	private void copyDBFile() throws IOException {
		InputStream mInput = context.getAssets().open(db_name);
		OutputStream mOutput = new FileOutputStream(DB_PATH + db_name);
		byte[] mBuffer = new byte[1024];
		int mLength;
		// read() returns -1 at end of stream, which ends the loop; each pass writes only the bytes
		// actually read.
		while ((mLength = mInput.read(mBuffer)) > 0)
			mOutput.write(mBuffer, 0, mLength);
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}

	public boolean openDataBase() throws SQLException {
		try {
			// A failed update is only printed, and the existing file is still opened below.
			updateDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + db_name, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
		return myDataBase != null;
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();

	}

	public ArrayList<ContentBean> getTranslations(String _word, boolean isToEnglish, int searchType) {
		ArrayList<ContentBean> lists = new ArrayList<>();
		String word = _word;
		// normalize Arabic letter variants before searching
		if(isToEnglish){
			// For example, an input containing ة or أ gets ه or ا in their place before it is
			// compared with aronly.
			word = word.replaceAll("إ", "ا");
			word = word.replaceAll("أ", "ا");
			word = word.replaceAll("آ", "ا");
			word = word.replaceAll("ة", "ه");
			word = word.replaceAll("ئ", "ي");
			word = word.replaceAll("ى", "ي");
		}
		// With searchType 1 the word is wrapped in % signs for a substring LIKE match capped at
		// 555 rows; any other value compares the bare word for exact equality.
		String[] args = {"%"+word+"%"};
		Utils.print(_word);
		Cursor mCursor = null;
		try {
			if(isToEnglish){
				if (searchType == 1)
					mCursor = myDataBase.rawQuery("select id, en, ar, status from " + tableName
							+ " where aronly like ? limit 555", args);
				else
					mCursor = myDataBase.rawQuery("select id, en, ar, status from " + tableName
							+ " where aronly = ? ", new String[]{word});
			}else{
				// The English side compares the lowercased en column with word as passed.
				if (searchType == 1)
					mCursor = myDataBase.rawQuery("select id, en, ar, status from " + tableName
							+ " where LOWER(en) like ? limit 555", args);
				else
					mCursor = myDataBase.rawQuery("select id, en, ar, status from " + tableName
							+ " where LOWER(en) = ? ", new String[]{word});
			}
			Utils.print(mCursor.getCount() + "");
			if (mCursor.getCount() > 0) {
				lists.clear();
				int mID = mCursor.getColumnIndex("id");
				int mEn = mCursor.getColumnIndex("en");
				int mAr = mCursor.getColumnIndex("ar");
				int mStatus = mCursor.getColumnIndex("status");
				ContentBean bean = new ContentBean();
				// One bean is created before the loop. From the second row on, the setters run on
				// the result of bean.cloneMe() instead of on the bean already added.
				for (mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor.moveToNext()) {
					if(!mCursor.isFirst())
						bean = bean.cloneMe();
					bean.setId(mCursor.getString(mID));
					bean.setAr(mCursor.getString(mAr).trim());
					bean.setEn(mCursor.getString(mEn).trim());
					bean.setStatus(mCursor.getString(mStatus));
					lists.add(bean);
				}
			}
		} catch (Exception e) {
			// Any exception is logged and the rows collected so far are returned. This includes a
			// null myDataBase when openDataBase was not called.
			Log.e(getClass().getName(), "getTranslations : " + e.getMessage());
		} finally {
			// The cursor is closed on every path.
			if(mCursor != null && !mCursor.isClosed())
				mCursor.close();
		}
		return lists;
	}

	public ArrayList<ContentBean> getBookmarks() {
		ArrayList<ContentBean> lists = new ArrayList<>();
		Cursor mCursor = null;
		try {
			// Only rows with status '1' are read; status is not selected, so each bean is given
			// "1" directly.
			mCursor = myDataBase.rawQuery("select id, en, ar from " + tableName
					+ " where status = '1'", null);
			if (mCursor.getCount() > 0) {
				lists.clear();
				int mID = mCursor.getColumnIndex("id");
				int mEn = mCursor.getColumnIndex("en");
				int mAr = mCursor.getColumnIndex("ar");
				ContentBean bean = new ContentBean();
				for (mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor.moveToNext()) {
					if(!mCursor.isFirst())
						bean = bean.cloneMe();
					bean.setId(mCursor.getString(mID));
					bean.setAr(mCursor.getString(mAr).trim());
					bean.setEn(mCursor.getString(mEn).trim());
					bean.setStatus("1");
					lists.add(bean);
				}
			}
		} catch (Exception e) {
			Log.e(getClass().getName(), "getBookmarks : " + e.getMessage());
		} finally {
			if(mCursor != null && !mCursor.isClosed())
				mCursor.close();
		}
		return lists;
	}

	public void setBookmark(int id){
		// The int id is written straight into the SQL text; status '1' marks a bookmark and
		// deleteBookmark writes '0' to clear it.
		myDataBase.execSQL("UPDATE "+ tableName +" SET status = '1' WHERE id = "+ id);
	}

	public void deleteBookmark(int id){
		myDataBase.execSQL("UPDATE "+ tableName +" SET status = '0' WHERE id = "+ id);
	}

	/**
	 * Left empty because the tables arrive with the copied asset file rather than from a schema
	 * created here.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Only sets the flag; the delete and re-copy wait until openDataBase runs.
		if (newVersion > oldVersion)
			mNeedUpdate = true;
	}
}
