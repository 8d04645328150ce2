// Stand-in for the Welvaren SDK's login plugin (a sign-in service, not rebuilt here): takes a Douyin login callback.
package com.welvaren.net;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Plugin {
	private static final Plugin sInstance = new Plugin();

	public static Plugin getInstance() {
		return sInstance;
	}

	public boolean doOnCreate(Activity activity, Intent intent, Bundle bundle) {
		return doOnNewIntent(intent);
	}

	public boolean doOnNewIntent(Intent intent) {
		String code = intent.getStringExtra("dy_auth_code");
		if (code == null) {
			return false;
		}
		Log.i("Plugin", "login from " + intent.getStringExtra("welvaren_login_from") + ", code " + code);
		return true;
	}

	public void doOnActivityResult(int request, int result, Intent data) {
	}
}
