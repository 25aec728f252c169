package com.iab.omid.library.bytedance2.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import webkit.MessageCallback;
import webkit.WebMessageSupport;

/**
 * Holds no state; each overload passes its arguments unchanged to WebMessageSupport's
 * removeListener or addListener.
 */
public class i {
    public void a(@NonNull WebView webView, @NonNull String str) {
        WebMessageSupport.removeListener(webView, str);
    }

    public void a(@NonNull WebView webView, @NonNull String str, @NonNull Set<String> set, @NonNull MessageCallback messageCallback) {
        WebMessageSupport.addListener(webView, str, set, messageCallback);
    }
}
