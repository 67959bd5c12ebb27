/*
 * Robolectric tests that reach ResultActivity through MainActivity, so the extras come from real
 * taps. They then drive searches, bookmarks, copying and speech on its list rows. search types a
 * word, taps search and idles the main looper so that posted work finishes before the list is
 * read. row looks up a view inside a list child, which needs the ListView to have laid out its
 * rows. Each test checks both the list and the count text, and where data is stored it reopens
 * SQLiteDB to confirm the change.
 */
package com.kr.dictionary;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kr.dictionary.application.MyApplication;
import com.kr.dictionary.customs.SQLiteDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	private ResultActivity result;

	// Taps the given views on MainActivity and opens ResultActivity with the intent it sends.
	private void open(int... ids) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int id : ids)
			main.findViewById(id).performClick();
		result = Robolectric.buildActivity(ResultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private void search(String word) {
		((EditText) result.findViewById(R.id.result_et_word)).setText(word);
		result.findViewById(R.id.result_btn_search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView list() {
		return result.findViewById(R.id.result_lv);
	}

	private View row(int position, int id) {
		return list().getChildAt(position).findViewById(id);
	}

	private String number() {
		return ((TextView) result.findViewById(R.id.result_tv_number)).getText().toString();
	}

	@Test
	public void searchListsTheRowsAndTheirCount() {
		open(R.id.main_btn_search);
		search("مكتب");
		// The default to-English containing search finds three rows for this word; the count text
		// is the results_num string with the number appended.
		assertEquals(3, list().getCount());
		assertEquals(result.getString(R.string.results_num) + 3, number());

		// A word with no match clears the previous rows and shows 0.
		search("zzz");
		assertEquals(0, list().getCount());
		assertEquals(result.getString(R.string.results_num) + 0, number());
	}

	@Test
	public void englishSearchLowercasesTheTypedWord() {
		// Exact to-Arabic search: the activity lowercases Book before the query, which exact
		// English matching needs.
		open(R.id.main_rb_to_arabic, R.id.main_rb_exact, R.id.main_btn_search);
		search("Book");
		assertEquals(1, list().getCount());
		assertEquals("كتاب", ((TextView) row(0, R.id.result_tv_ar)).getText().toString());
	}

	@Test
	public void bookmarkIconStoresTheBookmark() {
		// Set before open so the bookmark toast comes from the Arabic string resource.
		MyApplication.isEnglish = false;
		open(R.id.main_rb_exact, R.id.main_btn_search);
		search("كتاب");
		View icon = row(0, R.id.result_iv_bookmark);
		icon.performClick();

		// After the tap the icon is disabled and the row is stored, so the first bookmark read
		// back is book.
		assertFalse(icon.isEnabled());
		assertEquals(result.getString(R.string.bookmark_set_ar), ShadowToast.getTextOfLatestToast());
		SQLiteDB db = new SQLiteDB(result);
		db.openDataBase();
		assertEquals("book", db.getBookmarks().get(0).getEn());
		db.close();
	}

	@Test
	public void bookmarksScreenListsAndDeletesABookmark() {
		MyApplication.isEnglish = true;
		// The row with id 1 is bookmarked straight through SQLiteDB before the screen opens, so
		// bookmark mode has exactly one row to load.
		SQLiteDB db = new SQLiteDB(RuntimeEnvironment.getApplication());
		db.openDataBase();
		db.setBookmark(1);
		db.close();
		open(R.id.main_btn_bookmarks);
		assertEquals(View.GONE, result.findViewById(R.id.result_layout_search).getVisibility());
		assertEquals(1, list().getCount());
		assertEquals(result.getString(R.string.results_num) + 1, number());

		// On the bookmarks screen the same icon asks for confirmation; pressing the positive
		// button deletes the row, drops it from the list and shows the English toast.
		row(0, R.id.result_iv_bookmark).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, list().getCount());
		assertEquals(result.getString(R.string.results_num) + 0, number());
		assertEquals("Bookmark deleted", ShadowToast.getTextOfLatestToast());
		db = new SQLiteDB(result);
		db.openDataBase();
		assertTrue(db.getBookmarks().isEmpty());
		db.close();
	}

	@Test
	public void copyIconPutsTheChosenWordOnTheClipboard() {
		open(R.id.main_btn_search);
		search("شمس");
		row(0, R.id.result_iv_copy).performClick();
		// Item 1 of the copy dialog picks the Arabic word, so the clipboard holds the searched
		// word itself.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("شمس", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void speakerIconSpeaksTheEnglishWord() {
		open(R.id.main_btn_search);
		search("شمس");
		row(0, R.id.result_iv_tts).performClick();
		// The speaker icon should hand the row's English word to the activity's TextToSpeech
		// instance.
		assertEquals("sun", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
	}
}
