/*
 * Lets page JavaScript read and write UTF-8 text files at whatever path it passes.
 */
package com.lanvelor.fnhf.app.jsInterface;

import android.webkit.JavascriptInterface;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileFuncWrapper {

    @JavascriptInterface
    public String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, a missing file included, gives an empty string.
            return "";
        }
    }

    @JavascriptInterface
    public boolean writeFile(String path, String text) {
        try {
            File file = new File(path);
            // A bare file name has no parent, so this throws and the call returns false.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
