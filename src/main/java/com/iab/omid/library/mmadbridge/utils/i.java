package com.iab.omid.library.mmadbridge.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewCompat.WebMessageListener;

/**
 * Holds no state; each overload passes its arguments unchanged to WebViewCompat's
 * removeWebMessageListener or addWebMessageListener.
 */
public class i {
    public void a(@NonNull WebView webView, @NonNull String str) {
        WebViewCompat.removeWebMessageListener(webView, str);
    }

    public void a(@NonNull WebView webView, @NonNull String str, @NonNull Set<String> set, @NonNull WebMessageListener messageCallback) {
        WebViewCompat.addWebMessageListener(webView, str, set, messageCallback);
    }
}
