/*
 * Forwards intents and activity results arriving through this activity to Plugin and then to d. It
 * shows only a blank full-screen view wired to a touch listener, and finishes once either receiver
 * reports the intent handled.
 */
package com.welvaren.sdk.douyin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.welvaren.net.Plugin;
import com.welvaren.net.d;

/**
 * 入口Activity, 从抖音SDK回调过来
 */
public class DYEventHandlerActivity extends Activity{
	private static final String TAG = DYEventHandlerActivity.class.getSimpleName();

	@Override
	public void onActivityResult(int request, int result, Intent data) {
		Plugin.getInstance().doOnActivityResult(request, result, data);
		d.a().a(request, result, data);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		Log.i(TAG, "== onCreate, getIntent() == " + getIntent().getExtras());

		View contentView = new View(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(layoutParams);
		contentView.setOnTouchListener(new CloseOnTouchListener(this));
		setContentView(contentView);

		Bundle extra = getIntent().getExtras();
		if (extra == null) {
			extra = new Bundle();
		}
		extra.putString("welvaren_login_from", "dy");
		// A fresh Bundle made for an intent without extras would be lost unless put back on the
		// intent here.
		getIntent().replaceExtras(extra);

		boolean handle = Plugin.getInstance().doOnCreate(this, getIntent(), bundle);
		Log.i(TAG, "== onCreate, getIntent() 22== " + handle);
		boolean handleD = d.a().a(this, getIntent(), bundle);
		Log.i(TAG, "== onCreate, getIntent() 33== " + handleD);
		// Both receivers run even when the first handles the intent; the activity stays open only
		// if neither does.
		if (handle || handleD) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.i(TAG, "== onCreate, getIntent() == " + intent.getExtras());
		// New intents are passed on without the login source marker that onCreate adds.
		boolean handle = Plugin.getInstance().doOnNewIntent(intent);
		boolean handleD = d.a().a(intent);
		if (handle || handleD) {
			finish();
		}
	}

}
