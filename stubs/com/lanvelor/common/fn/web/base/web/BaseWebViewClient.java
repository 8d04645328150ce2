// Stand-in for the SDK's base WebView client: joins itself to the WebView and routes URL loading through onCostomParseUrl.
package com.lanvelor.common.fn.web.base.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {

	public BaseWebViewClient(WebView wv) {
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebViewClient(this);
		onAddFuncWrapper(new FNJSSetter(wv));
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return onCostomParseUrl(view, url);
	}

	public boolean onCostomParseUrl(WebView view, String url) {
		return false;
	}

	public void onAddFuncWrapper(FNJSSetter jsSetter) {
	}
}
