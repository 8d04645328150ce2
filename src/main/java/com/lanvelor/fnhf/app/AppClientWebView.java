package com.lanvelor.fnhf.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.lanvelor.common.fn.web.base.web.BaseWebViewClient;
import com.lanvelor.common.fn.web.base.web.FNJSSetter;
import com.lanvelor.fnhf.app.jsInterface.FileFuncWrapper;
import com.lanvelor.fnsdk.core.SsjjFNUtility;

import java.io.File;

public class AppClientWebView extends BaseWebViewClient {

    private Activity mActivity;
    private boolean hasFinish = false;
    private WebViewCacheControl cacheControl;
    /**
     * Fixed in the constructor: true only in a debug build when the flag file exists.
     */
    private boolean isAllowFiddlerCatch;
    /**
     * Guards the cache check in onPageFinished so it runs only on the first finished page seen by
     * this client.
     */
    private boolean hasCheckClear = false;

    public AppClientWebView(Activity ctx,WebView wv) {
        super(wv);
        mActivity = ctx;

        final String sdkDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + SsjjFNUtility.dd("");
        final File flag = new File(sdkDir);
        // BuildConfig.DEBUG is false in the shown build config, so this is false there whether or
        // not the file exists.
        isAllowFiddlerCatch = BuildConfig.DEBUG && flag.exists();

        cacheControl = new WebViewCacheControl(mActivity);
    }

    @Override
    public boolean onCostomParseUrl(WebView view, String url) {

        String lowerCase = url.toLowerCase();

        // Matches a path ending in .apk or one followed by a query, such as game.apk?v=2; if no
        // app takes the intent, the scheme checks still run and an http APK link loads in the
        // view.
        if(lowerCase.endsWith(".apk") || lowerCase.contains(".apk?")) {
            if(goto3rdUrl(url)) return true;
        }

        if(url.startsWith("weixin://")
                || url.startsWith("wechat://")) {
            if(goto3rdUrl(url)) return true;
        }

        // startsWith("http") already covers https and any other scheme starting with http;
        // returning false lets the WebView load the URL.
        if (url.startsWith("http")
                || url.startsWith("https")
                || url.startsWith("welvaren://")
                || url.startsWith("fnweb://")
                ) {
            return false;
        }

        // Any other scheme is neither loaded nor handed to another app.
        return true;

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Called for every request, not only main frames; the flag tells the controller which
            // kind this is.
            cacheControl.saveMainHost(request.isForMainFrame(),request.getUrl().getHost());

            final WebResourceResponse response = cacheControl.getCustomResponse(request.getUrl().getHost(), request.getUrl() + "");
            // A null result falls back to the base client's normal loading.
            if(response != null) {
                return response;
            }
        }

        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Returns false when startActivity throws, for example when no app handles the URI, so the
     * caller falls through to its later checks.
     */
    private boolean goto3rdUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);

            mActivity.startActivity(it);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onAddFuncWrapper(FNJSSetter jsSetter) {
        super.onAddFuncWrapper(jsSetter);

        // Registered after the base class adds its own wrappers.
        jsSetter.addFuncWrapper(new FileFuncWrapper());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Each error callback runs the base handling first and then forwards to the listener if
        // one is set.
        super.onReceivedError(view, request, error);

        if(mErrListener != null) {
            mErrListener.onReceivedErrorNewApi(view, request, error);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if(mErrListener != null) {
            mErrListener.onReceivedError(errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        if(mErrListener != null) {
            mErrListener.onReceivedHttpError(request, errorResponse);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {


        /**
         * 调试版本中检测到存在标记文件则默认允许fiddler抓包操作
         */
        if(isAllowFiddlerCatch) {
            handler.proceed();

        } else {
            // The listener sees the SSL error only after the base handling.
            super.onReceivedSslError(view, handler, error);
            if(mErrListener != null) {
                mErrListener.onReceivedSslError(handler, error);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        hasFinish = true;

        if(mErrListener != null) {
            mErrListener.onPageFinished(view, url);
        }

        /**
         * 首次加载完成后检查并清理缓存
         */
        if(!hasCheckClear) {
            hasCheckClear = true;

            // Runs after the listener callback, and only on the first finished page.
            cacheControl.checkOrClearCache();
        }
    }

    public void setErrListener(OnClientListener mErrListener) {
        // May be set or replaced at any time; null stops all forwarding.
        this.mErrListener = mErrListener;
    }

    private OnClientListener mErrListener;
    /**
     * Mirrors the client callbacks above, with the WebView argument dropped from some of them.
     */
    public interface OnClientListener {
        void onReceivedError(int errorCode, String description, String failingUrl);

        void onReceivedErrorNewApi(WebView view, WebResourceRequest request, WebResourceError error);

        void onReceivedHttpError(WebResourceRequest request, WebResourceResponse errorResponse);

        void onPageFinished(WebView view, String url);
        void onReceivedSslError(SslErrorHandler handler, SslError error);
    }

}
