/*
 * Shows search results or saved bookmarks in a list and runs searches through SQLiteDB. onCreate
 * reads the direction, search type and bookmark flag from the Intent. In bookmark mode it hides
 * the search bar and loads the bookmarks at once; otherwise the list starts empty until the search
 * button is tapped. The adapter, count view, selected row and speech text sit in static fields so
 * ResultAdapter can reach them. The context menu copies the selected row's English or Arabic word,
 * and speakOut speaks speech through one TextToSpeech engine.
 */
package com.kr.dictionary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kr.dictionary.adapters.ResultAdapter;
import com.kr.dictionary.application.MyApplication;
import com.kr.dictionary.beans.ContentBean;
import com.kr.dictionary.customs.Constants;
import com.kr.dictionary.customs.SQLiteDB;

import java.util.ArrayList;
import java.util.Locale;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener, TextToSpeech.OnInitListener {

	// used by ResultAdapter: the list's adapter and count, the row to copy and the word to speak
	public static ResultAdapter adapter;
	public static TextView numberTV;
	public static ContentBean selected;
	public static String speech;
	/**
	 * Only set in onCreate, so speakOut and onDestroy need onCreate to have run first.
	 */
	private static TextToSpeech tts;

	EditText wordET;
	private boolean toEnglish;
	private int searchType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		// The defaults (to English, containing search, not bookmarked) apply only when an extra is
		// missing.
		toEnglish = getIntent().getBooleanExtra(Constants.TOENGLISH, true);
		searchType = getIntent().getIntExtra(Constants.SEARCHTYPE, 1);
		boolean isBookmarked = getIntent().getBooleanExtra(Constants.ISBOOKED, false);
		wordET = findViewById(R.id.result_et_word);
		numberTV = findViewById(R.id.result_tv_number);
		Button searchBtn = findViewById(R.id.result_btn_search);
		searchBtn.setText(MyApplication.isEnglish ? R.string.search : R.string.search_ar);
		searchBtn.setOnClickListener(this);

		ArrayList<ContentBean> list = new ArrayList<>();
		if (isBookmarked) {
			findViewById(R.id.result_layout_search).setVisibility(View.GONE);
			SQLiteDB db = new SQLiteDB(this);
			// The helper is opened for this one read and closed straight after.
			db.openDataBase();
			list = db.getBookmarks();
			db.close();
		}
		adapter = new ResultAdapter(this, R.layout.list_view_result, list, isBookmarked);
		((ListView) findViewById(R.id.result_lv)).setAdapter(adapter);
		numberTV.setText(getString(R.string.results_num) + list.size());
		tts = new TextToSpeech(this, this);
	}

	@Override
	public void onClick(View view) {
		String word = wordET.getText().toString();
		SQLiteDB db = new SQLiteDB(this);
		db.openDataBase();
		// English is matched in lowercase only
		ArrayList<ContentBean> list = db.getTranslations(toEnglish ? word : word.toLowerCase(), toEnglish, searchType);
		db.close();
		// The same adapter object is cleared and refilled, so the ListView and the static
		// reference keep pointing to it; notifyDataSetChanged then redraws the rows.
		adapter.removeItems();
		adapter.addItems(list);
		adapter.notifyDataSetChanged();
		// The count is taken from the adapter, so it matches what the list now shows; a search
		// with no match shows 0.
		numberTV.setText(getString(R.string.results_num) + adapter.getCount());
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.add(0, 0, 0, MyApplication.isEnglish ? R.string.copy_en : R.string.copy_en_ar);
		menu.add(0, 1, 1, MyApplication.isEnglish ? R.string.copy_ar : R.string.copy_ar_ar);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item id 0 is the English copy entry and 1 the Arabic one, as added in
		// onCreateContextMenu; selected must already hold the row that ResultAdapter picked.
		String text = item.getItemId() == 0 ? selected.getEn() : selected.getAr();
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// The copied word also serves as the clip's label.
		clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
		return true;
	}

	@Override
	public void onInit(int status) {
		// The language is set only when the engine reports success; speakOut does not check this
		// status.
		if (status == TextToSpeech.SUCCESS)
			tts.setLanguage(Locale.US);
	}

	public static void speakOut() {
		// QUEUE_FLUSH drops any speech still queued, so a new tap cuts off the previous word.
		tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
	}

	@Override
	protected void onDestroy() {
		tts.shutdown();
		super.onDestroy();
	}
}
