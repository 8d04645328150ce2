/*
 * Drives MainActivity and its AppClientWebView under Robolectric: start builds the activity from a
 * VIEW intent and takes the WebView and its client, and each test then calls client callbacks
 * directly with fake requests. The cases cover error toasts, link routing, the main-host disk
 * cache, listener forwarding and the page's file bridge.
 */
package com.lanvelor.fnhf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.lanvelor.fnhf.app.jsInterface.FileFuncWrapper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AppClientWebViewTest {

    private MainActivity mActivity;
    private WebView mWebView;
    private AppClientWebView mClient;

    private void start(String url) {
        mActivity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        mWebView = (WebView) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
        mClient = (AppClientWebView) shadowOf(mWebView).getWebViewClient();
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(url) : mainFrame);
    }

    private String fetch(String url, boolean mainFrame) throws Exception {
        WebResourceResponse response = mClient.shouldInterceptRequest(mWebView, request(url, mainFrame));
        // Null means the client gave no custom response; otherwise mime and body, e.g. "text/css
        // body1".
        return response == null ? null : response.getMimeType() + " " + new String(response.getData().readAllBytes());
    }

    @Test
    public void startLoadsThePageAndToastsErrors() {
        start("http://127.0.0.1:8080/index.html");
        assertEquals("http://127.0.0.1:8080/index.html", shadowOf(mWebView).getLastLoadedUrl());
        // The 404 goes through the client to MainActivity's listener, which toasts the status and
        // URL.
        mClient.onReceivedHttpError(mWebView, request("http://127.0.0.1:8080/a.js", false), new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        assertEquals("HTTP 404: http://127.0.0.1:8080/a.js", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenOutsideLoadInsideOrAreBlocked() {
        start("http://127.0.0.1/");
        // An APK link, even uppercase and with a query, is handed to another activity rather than
        // loaded.
        assertTrue(mClient.shouldOverrideUrlLoading(mWebView, request("http://127.0.0.1/Game.APK?v=2", true)));
        assertEquals("http://127.0.0.1/Game.APK?v=2", shadowOf(mActivity).getNextStartedActivity().getDataString());
        assertTrue(mClient.shouldOverrideUrlLoading(mWebView, request("weixin://dl/business", true)));
        assertEquals(Intent.ACTION_VIEW, shadowOf(mActivity).getNextStartedActivity().getAction());
        // Same host over https stays in the WebView, so false is returned.
        assertFalse(mClient.shouldOverrideUrlLoading(mWebView, request("https://127.0.0.1/next", true)));
        // ftp is consumed but starts nothing, so it is blocked.
        assertTrue(mClient.shouldOverrideUrlLoading(mWebView, request("ftp://127.0.0.1/x", true)));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void mainHostResourcesAreCachedUntilTheFirstPageLoadOfANewVersion() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each hit gets a new body, so the number in the body shows whether a response came
            // from the network or from disk.
            byte[] body = ("body" + hits.incrementAndGet()).getBytes();
            exchange.getResponseHeaders().add("Content-Type", "text/css; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            start(host + "/");
            assertEquals("text/css body1", fetch(host + "/", true));
            assertEquals("text/css body2", fetch(host + "/a.css", false));
            assertEquals("text/css body2", fetch(host + "/a.css", false));
            // localhost is not the main host by string, so nothing is served and the server is not
            // hit.
            assertNull(fetch(host.replace("127.0.0.1", "localhost") + "/a.css", false));
            assertEquals(2, hits.get());

            // The first finished page clears the cache, since no version is stored yet, so a.css
            // is fetched again as body3.
            mClient.onPageFinished(mWebView, host + "/");
            assertEquals("text/css body3", fetch(host + "/a.css", false));
            // A new activity gives a new client with no main host, so the main-frame fetch sets it
            // again; this time the version matches, nothing is cleared and a.css stays body3.
            start(host + "/");
            fetch(host + "/", true);
            mClient.onPageFinished(mWebView, host + "/");
            assertEquals("text/css body3", fetch(host + "/a.css", false));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void errorsReachTheListenerAndSslErrorsAreCancelled() {
        start("http://127.0.0.1/");
        List<String> calls = new ArrayList<>();
        mClient.setErrListener((AppClientWebView.OnClientListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppClientWebView.OnClientListener.class}, (p, m, a) -> calls.add(m.getName()) ? null : null));
        WebResourceRequest request = request("http://127.0.0.1/", true);
        // One main-frame error must reach the listener twice, as onReceivedError and then
        // onReceivedErrorNewApi, which the expected call list checks.
        mClient.onReceivedError(mWebView, request, new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        mClient.onReceivedHttpError(mWebView, request, new WebResourceResponse("text/html", "utf-8", 500, "Error", null, null));
        boolean[] cancelled = {false};
        // Only cancel is overridden; the flag shows the client cancels the SSL request itself,
        // since the recording listener does nothing.
        mClient.onReceivedSslError(mWebView, new SslErrorHandler() {
            public void cancel() { cancelled[0] = true; }
        }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://127.0.0.1/"));
        mClient.onPageFinished(mWebView, "http://127.0.0.1/");
        assertEquals(List.of("onReceivedError", "onReceivedErrorNewApi", "onReceivedHttpError", "onReceivedSslError", "onPageFinished"), calls);
        assertTrue(cancelled[0]);
    }

    @Test
    public void pageReadsAndWritesFiles() {
        start("http://127.0.0.1/");
        FileFuncWrapper files = (FileFuncWrapper) shadowOf(mWebView).getJavascriptInterface("FileFuncWrapper");
        String path = mActivity.getFilesDir() + "/save/slot1.txt";
        assertEquals("", files.readFile(path));
        assertTrue(files.writeFile(path, "level 3"));
        assertEquals("level 3", files.readFile(path));
        // slot1.txt is now a file, so a path under it cannot get a parent directory and the write
        // fails.
        assertFalse(files.writeFile(path + "/x", "y"));
    }
}
