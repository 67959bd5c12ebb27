/*
 * Builds the start screen and turns taps into Intents. Each radio button and button is labelled in
 * English or Arabic according to MyApplication.isEnglish. Rate opens a VIEW intent on
 * Constants.MARKET plus this package's name. Search and bookmarks both open ResultActivity,
 * carrying the direction, search type and bookmark flag read from the radio buttons at the moment
 * of the click.
 */
package com.kr.dictionary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.kr.dictionary.application.MyApplication;
import com.kr.dictionary.customs.Constants;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Only these two buttons are read; the other choice in each pair shows up as these being
	 * unchecked, so to-Arabic gives toEnglish false and exact gives search type 0.
	 */
	RadioButton toEnglishRB;
	RadioButton containingRB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		toEnglishRB = findViewById(R.id.main_rb_to_english);
		containingRB = findViewById(R.id.main_rb_containing);
		// each view with its English and its Arabic words
		int[][] words = {{R.id.main_rb_to_english, R.string.to_english, R.string.to_english_ar},
				{R.id.main_rb_to_arabic, R.string.to_arabic, R.string.to_arabic_ar},
				{R.id.main_rb_containing, R.string.containing, R.string.containing_ar},
				{R.id.main_rb_exact, R.string.exact, R.string.exact_ar},
				{R.id.main_btn_search, R.string.search, R.string.search_ar},
				{R.id.main_btn_bookmarks, R.string.bookmarks, R.string.bookmarks_ar},
				{R.id.main_btn_rate, R.string.rate, R.string.rate_ar}};
		// Each row holds a view id, then its English and its Arabic string id; the cast to
		// TextView also works for the buttons, since Button and RadioButton extend TextView.
		for (int[] word : words)
			((TextView) findViewById(word[0])).setText(MyApplication.isEnglish ? word[1] : word[2]);
		findViewById(R.id.main_btn_search).setOnClickListener(this);
		findViewById(R.id.main_btn_bookmarks).setOnClickListener(this);
		findViewById(R.id.main_btn_rate).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.main_btn_rate) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.MARKET + getPackageName())));
			return;
		}
		// searchType 1 searches for words containing the typed one, 0 for the exact word
		Intent intent = new Intent(MainActivity.this, ResultActivity.class);
		// Bookmarks shares this path, so the direction and type extras are sent even though the
		// bookmarks screen hides the search bar.
		intent.putExtra(Constants.TOENGLISH, toEnglishRB.isChecked());
		intent.putExtra(Constants.SEARCHTYPE, containingRB.isChecked() ? 1 : 0);
		intent.putExtra(Constants.ISBOOKED, view.getId() == R.id.main_btn_bookmarks);
		startActivity(intent);
	}
}
