package com.example.anwarcv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens screens as the app does: an intent resolves through the manifest to its activity.
 */
class Screens {

	static ActivityController<? extends Activity> open(Intent intent) throws Exception {
		ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0);
		return Robolectric.buildActivity(
				Class.forName(screen.activityInfo.name).asSubclass(Activity.class), intent).setup();
	}

	static MainActivity launch() throws Exception {
		return (MainActivity) open(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.anwarprogrammer.anwarcv")).get();
	}

	/** Taps the view and opens the screen that the tap started. */
	static ActivityController<? extends Activity> tap(Activity from, int viewId) throws Exception {
		from.findViewById(viewId).performClick();
		return open(shadowOf(from).getNextStartedActivity());
	}
}
