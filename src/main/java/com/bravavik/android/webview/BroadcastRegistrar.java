package com.bravavik.android.webview;

import android.content.IntentFilter;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bravavik.android.view.webview.broadcast.IntegrateWebViewBroadcast;

public class BroadcastRegistrar {

    /**
     * Pass the receiver returned by registerBroadcast for this WebView. Null is a no-op;
     * unregistering one that is not registered throws IllegalArgumentException.
     */
    public static void unregisterBroadcast(@NonNull WebView webView, IntegrateWebViewBroadcast webViewBroadcast) {
        if (webViewBroadcast != null) {
            webView.getContext().unregisterReceiver(webViewBroadcast);
        }
    }

    /**
     * Registers on the WebView's context for both actions, not exported, so other apps can't
     * send them. The caller owns the returned receiver and must unregister it.
     */
    public static IntegrateWebViewBroadcast registerBroadcast(@NonNull WebView webView) {
        IntegrateWebViewBroadcast webViewBroadcast = new IntegrateWebViewBroadcast(webView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bravavik.limited");
        intentFilter.addAction("com.bravavik.installed");
        ContextCompat.registerReceiver(webView.getContext(), webViewBroadcast, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        return webViewBroadcast;
    }
}
