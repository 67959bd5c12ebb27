/*
 * Robolectric tests that start MainActivity in a chosen language, tap views, then check both the
 * Intent it starts and the label text shown. tap sets MyApplication.isEnglish before it builds the
 * activity, because onCreate reads the flag only once to pick its labels. It then returns the
 * Intent of the next started activity.
 */
package com.kr.dictionary;

import android.content.Intent;
import android.widget.Button;

import com.kr.dictionary.application.MyApplication;
import com.kr.dictionary.customs.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;

	/**
	 * Each call builds a fresh activity and replaces main, so text always reads from the latest
	 * one.
	 */
	private Intent tap(boolean english, int... ids) {
		MyApplication.isEnglish = english;
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int id : ids)
			main.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private String text(int id) {
		return ((Button) main.findViewById(id)).getText().toString();
	}

	@Test
	public void searchSendsTheChosenDirectionAndType() {
		// To-Arabic plus exact should give TOENGLISH false and SEARCHTYPE 0; each getter is given
		// the opposite value as its default, so a missing extra would fail the check.
		Intent intent = tap(false, R.id.main_rb_to_arabic, R.id.main_rb_exact, R.id.main_btn_search);
		assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(intent.getBooleanExtra(Constants.TOENGLISH, true));
		assertEquals(0, intent.getIntExtra(Constants.SEARCHTYPE, 1));
		assertFalse(intent.getBooleanExtra(Constants.ISBOOKED, true));
		assertEquals(main.getString(R.string.search_ar), text(R.id.main_btn_search));

		// With no radio taps, the layout's default checks give to-English and containing search
		// (type 1).
		intent = tap(true, R.id.main_btn_search);
		assertTrue(intent.getBooleanExtra(Constants.TOENGLISH, false));
		assertEquals(1, intent.getIntExtra(Constants.SEARCHTYPE, 0));
		assertEquals("Search", text(R.id.main_btn_search));
	}

	@Test
	public void bookmarksOpensResultActivityBookmarked() {
		Intent intent = tap(false, R.id.main_btn_bookmarks);
		assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra(Constants.ISBOOKED, false));
		assertEquals(main.getString(R.string.bookmarks_ar), text(R.id.main_btn_bookmarks));
	}

	@Test
	public void rateOpensThisAppsStoreListing() {
		Intent intent = tap(true, R.id.main_btn_rate);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The data URI must be Constants.MARKET followed by the package name.
		assertEquals(Constants.MARKET + "com.kr.dictionary", intent.getDataString());
		assertEquals("Rate the app", text(R.id.main_btn_rate));
	}
}
