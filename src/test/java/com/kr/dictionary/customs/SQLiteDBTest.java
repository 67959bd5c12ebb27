/*
 * Tests SQLiteDB directly against the Robolectric application context. The first open creates the
 * database file dictionary1.mp3, searches run in both directions and with both search types, and
 * bookmarks last across helper instances. A file with an older version number is replaced. open
 * builds a helper and calls openDataBase, which every query needs first; en reduces result rows to
 * their English words so that order can be compared.
 */
package com.kr.dictionary.customs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kr.dictionary.beans.ContentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SQLiteDBTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private SQLiteDB open() {
		SQLiteDB db = new SQLiteDB(context);
		db.openDataBase();
		return db;
	}

	private static List<String> en(List<ContentBean> beans) {
		List<String> words = new ArrayList<>();
		for (ContentBean bean : beans)
			words.add(bean.getEn());
		return words;
	}

	@Test
	public void firstUseCopiesTheWordListAndSearchesEnglish() {
		// The database file appears only once openDataBase runs.
		assertFalse(context.getDatabasePath("dictionary1.mp3").exists());
		SQLiteDB db = open();
		assertTrue(context.getDatabasePath("dictionary1.mp3").exists());

		ArrayList<ContentBean> rows = db.getTranslations("book", false, 0);
		assertEquals(1, rows.size());
		assertEquals("كتاب", rows.get(0).getAr());
		// A row that is not bookmarked reports status "0".
		assertEquals("0", rows.get(0).getStatus());
		// Containing search (type 1) finds book at the start of a word, as the whole word and at
		// the end, in the order returned.
		assertEquals(List.of("book", "bookshop", "notebook", "bookcase"), en(db.getTranslations("book", false, 1)));
		// exact English needs the caller to lowercase the word
		assertTrue(db.getTranslations("Sunday", false, 0).isEmpty());
		assertEquals(List.of("Sunday"), en(db.getTranslations("sunday", false, 0)));
		db.close();
	}

	@Test
	public void arabicSearchNormalisesTheTypedWord() {
		SQLiteDB db = open();
		// Arabic queries are passed as typed, with no lowercasing by the caller; each exact query
		// returns one row.
		assertEquals(List.of("mother"), en(db.getTranslations("أم", true, 0)));
		assertEquals(List.of("school"), en(db.getTranslations("مدرسة", true, 0)));
		assertEquals(List.of("hospital"), en(db.getTranslations("مستشفى", true, 0)));
		// Containing gives three rows for this word, while exact gives only office.
		assertEquals(List.of("bookshop", "library", "office"), en(db.getTranslations("مكتب", true, 1)));
		assertEquals(List.of("office"), en(db.getTranslations("مكتب", true, 0)));
		db.close();
	}

	@Test
	public void bookmarksOutliveTheHelperUntilDeleted() {
		SQLiteDB db = open();
		// Ids 1 and 2 are the rows whose English words are book and bookshop.
		db.setBookmark(1);
		db.setBookmark(2);
		db.close();

		db = open();
		assertEquals(List.of("book", "bookshop"), en(db.getBookmarks()));
		// A bookmarked row reports status "1" in search results too.
		assertEquals("1", db.getTranslations("book", false, 0).get(0).getStatus());
		db.deleteBookmark(1);
		db.close();

		db = open();
		assertEquals(List.of("bookshop"), en(db.getBookmarks()));
		db.close();
	}

	@Test
	public void anOlderFileIsCopiedAnew() {
		SQLiteDB db = open();
		db.setBookmark(1);
		db.close();
		SQLiteDatabase file = SQLiteDatabase.openDatabase(context.getDatabasePath("dictionary1.mp3").getPath(), null, 0);
		// Setting the stored version to 6 marks the file as older, so the next open copies it
		// anew: the bookmark on row 1 is gone while the word list remains.
		file.setVersion(6);
		file.close();

		db = open();
		assertTrue(db.getBookmarks().isEmpty());
		assertEquals(1, db.getTranslations("book", false, 0).size());
		db.close();
	}
}
