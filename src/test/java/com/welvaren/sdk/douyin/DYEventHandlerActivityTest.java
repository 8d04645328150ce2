/*
 * Checks under Robolectric when DYEventHandlerActivity finishes: at once when its intent carries a
 * dy_auth_code or dy_error_code extra, and later on a touch or on a new intent with an auth code.
 */
package com.welvaren.sdk.douyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DYEventHandlerActivityTest {

	private static ActivityController<DYEventHandlerActivity> start(Intent intent) {
		return Robolectric.buildActivity(DYEventHandlerActivity.class, intent).setup();
	}

	@Test
	public void finishesWhenALoginCallbackIsTaken() {
		// The stubs Plugin and d answer true for an auth code and an error code respectively.
		assertTrue(start(new Intent().putExtra("dy_auth_code", "c0de")).get().isFinishing());
		assertTrue(start(new Intent().putExtra("dy_error_code", -2)).get().isFinishing());
	}

	@Test
	public void staysUntilTouchedOrANewCallbackComes() {
		DYEventHandlerActivity activity = start(new Intent()).get();
		assertFalse(activity.isFinishing());
		// A plain launch stays open and has been tagged with welvaren_login_from set to dy.
		assertEquals("dy", activity.getIntent().getStringExtra("welvaren_login_from"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The touch goes to the content's first child, which must consume it and finish the
		// activity.
		assertTrue(content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
		assertTrue(activity.isFinishing());

		ActivityController<DYEventHandlerActivity> controller = start(new Intent());
		controller.newIntent(new Intent().putExtra("dy_auth_code", "c0de"));
		assertTrue(controller.get().isFinishing());
	}
}
