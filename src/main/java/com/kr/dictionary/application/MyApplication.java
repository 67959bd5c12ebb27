/*
 * Holds the app-wide language flag that every screen reads when it sets its labels.
 */
package com.kr.dictionary.application;

import android.app.Application;

public class MyApplication extends Application {

	// set on the splash screen: true shows the English words, false the Arabic ones
	public static boolean isEnglish;
}
