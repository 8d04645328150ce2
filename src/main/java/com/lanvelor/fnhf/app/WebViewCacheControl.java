/*
 * Serves resources from the main page's host out of disk files, fetching each one once over HTTP
 * and storing its content type in shared preferences. getCustomResponse answers only after
 * saveMainHost has seen a main-frame request, and checkOrClearCache wipes both files and types
 * when the stored version code differs from the build's.
 */
package com.lanvelor.fnhf.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;

/**
 * 主域名的资源缓存到磁盘, 版本变化后清理
 */
public class WebViewCacheControl {

    private File mCacheDir;
    private SharedPreferences mPrefs;
    private String mMainHost;

    public WebViewCacheControl(Activity activity) {
        mCacheDir = new File(activity.getCacheDir(), "web_cache");
        mPrefs = activity.getSharedPreferences("web_cache", Context.MODE_PRIVATE);
    }

    public void saveMainHost(boolean isForMainFrame, String host) {
        if (isForMainFrame) {
            mMainHost = host;
        }
    }

    public WebResourceResponse getCustomResponse(String host, String url) {
        if (host == null || !host.equals(mMainHost)) {
            return null;
        }
        try {
            // A positive BigInteger keeps the hex name unsigned; leading zero bytes drop, so names
            // can be shorter than 32 characters.
            String name = new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes())).toString(16);
            File file = new File(mCacheDir, name);
            if (!file.exists()) {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Non-200 answers are not stored, so the next request fetches again.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // 先写临时文件, 写完再改名, 以免别的请求读到一半的文件
                mCacheDir.mkdirs();
                File part = File.createTempFile(name, null, mCacheDir);
                Files.copy(conn.getInputStream(), part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // The type is stored before the rename, so any reader that finds the final file
                // also finds its type.
                mPrefs.edit().putString(name, conn.getContentType()).apply();
                part.renameTo(file);
            }
            // 内容类型如 "text/html; charset=utf-8"
            String[] type = mPrefs.getString(name, "").split(";\\s*charset=");
            return new WebResourceResponse(type[0], type.length > 1 ? type[1] : null, new FileInputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void checkOrClearCache() {
        // A missing version reads as 0 and so differs from any nonzero version code, which makes a
        // fresh install clear once and record the build's code.
        if (mPrefs.getInt("version", 0) != BuildConfig.VERSION_CODE) {
            File[] files = mCacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            mPrefs.edit().clear().putInt("version", BuildConfig.VERSION_CODE).apply();
        }
    }
}
