/*
 * Finishes the activity on any touch on the view it is set on and consumes the event.
 */
package com.welvaren.sdk.douyin;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击空白界面关闭Activity
 */
public class CloseOnTouchListener implements View.OnTouchListener {
	private Activity mActivity;

	public CloseOnTouchListener(Activity activity) {
		mActivity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mActivity.finish();
		return true;
	}
}
