/*
 * Fills the screen with one WebView, attaches an AppClientWebView with this activity as its
 * listener, then loads the launch intent's data URL. The callbacks only report: errors become long
 * toasts and a finished page sets the title.
 */
package com.lanvelor.fnhf.app;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * 启动页: 以启动intent的地址加载网页
 */
public class MainActivity extends Activity implements AppClientWebView.OnClientListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        setContentView(webView);
        // Attached before loadUrl so the client sees the first request; it is not kept here, and
        // the test reaches it as the WebView's client.
        new AppClientWebView(this, webView).setErrListener(this);
        webView.loadUrl(getIntent().getDataString());
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        toast(description);
    }

    @Override
    public void onReceivedErrorNewApi(WebView view, WebResourceRequest request, WebResourceError error) {
        // 主页面的错误另由onReceivedError提示
    }

    @Override
    public void onReceivedHttpError(WebResourceRequest request, WebResourceResponse errorResponse) {
        toast("HTTP " + errorResponse.getStatusCode() + ": " + request.getUrl());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        setTitle(view.getTitle());
    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        toast(error.toString());
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
}
