/*
 * Finds the launcher activity through the package manager instead of by class name, then starts
 * it. The test taps the Arabic button and checks three results: the language flag turns false,
 * MainActivity is started and the splash screen finishes.
 */
package com.kr.dictionary;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.kr.dictionary.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void launcherChoosesArabicAndOpensMainActivity() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Passes only if the manifest names MyApplication as the application class.
		assertTrue(app instanceof MyApplication);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
		Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
				.setup().get();
		// Forced to true after setup, so the assertion shows that the tap itself turned the flag
		// false and not a leftover value.
		MyApplication.isEnglish = true;

		splash.findViewById(R.id.btn_lang_ar).performClick();

		assertFalse(MyApplication.isEnglish);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
