/*
 * Two small helpers: print writes a debug log under the tag Dictionary, and makeToast shows a
 * short toast from a string resource.
 */
package com.kr.dictionary.customs;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Utils {

	public static void print(String msg) {
		Log.d("Dictionary", msg);
	}

	public static void makeToast(int resId, Context context) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
