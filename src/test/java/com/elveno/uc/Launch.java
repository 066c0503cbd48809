package com.elveno.uc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: Android creates RescueGirl, resumes, pauses and destroys it; the app's log is printed. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(RescueGirl.class).setup().pause().stop().destroy();
	}
}
