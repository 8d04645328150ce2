// Stand-in for the Welvaren SDK's login error handler (a sign-in service, not rebuilt here): takes a refused Douyin login.
package com.welvaren.net;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class d {
	private static final d sInstance = new d();

	public static d a() {
		return sInstance;
	}

	public boolean a(Activity activity, Intent intent, Bundle bundle) {
		return a(intent);
	}

	public boolean a(Intent intent) {
		if (!intent.hasExtra("dy_error_code")) {
			return false;
		}
		Log.w("d", "login refused: " + intent.getExtras());
		return true;
	}

	public void a(int request, int result, Intent data) {
	}
}
