/*
 * Lets the user pick the interface language before the main screen opens. onCreate binds the two
 * buttons through ButterKnife and registers the activity as their click listener. onClick records
 * the choice in the static MyApplication.isEnglish flag, starts MainActivity and finishes itself.
 */
package com.kr.dictionary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.kr.dictionary.application.MyApplication;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    // bound by SplashActivity$$ViewBinder
    Button ArabicBtn;
    Button EnglishBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must run before the listeners are set below, because it is what fills ArabicBtn and
        // EnglishBtn.
        ButterKnife.bind(this);
        ArabicBtn.setOnClickListener(this);
        EnglishBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == ArabicBtn)
            MyApplication.isEnglish = false;

        else if (view == EnglishBtn)
            MyApplication.isEnglish = true;

        // Every click that reaches here opens MainActivity; a view that matches neither button
        // leaves the flag unchanged. finish() removes the splash screen, so Back does not return
        // to it.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
