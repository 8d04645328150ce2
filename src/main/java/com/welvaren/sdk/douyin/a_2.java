package com.welvaren.sdk.douyin;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击空白界面关闭Activity
 */
public class a_2 implements View.OnTouchListener {
	private Activity mActivity;

	public a_2(Activity activity) {
		mActivity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mActivity.finish();
		return true;
	}
}
