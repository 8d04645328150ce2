// Stand-in for the SDK's JavaScript setter: adds a wrapper to the page under its class's simple name.
package com.lanvelor.common.fn.web.base.web;

import android.webkit.WebView;

public class FNJSSetter {
	private WebView mWebView;

	public FNJSSetter(WebView wv) {
		mWebView = wv;
	}

	public void addFuncWrapper(Object wrapper) {
		mWebView.addJavascriptInterface(wrapper, wrapper.getClass().getSimpleName());
	}
}
