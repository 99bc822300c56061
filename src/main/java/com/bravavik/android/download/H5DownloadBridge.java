/*
 * Lets JavaScript in a WebView drive app downloads: each @JavascriptInterface method forwards its
 * arguments to the IntegrateH5DownloadManager singleton. Building a bridge stores the context and
 * WebView and at once registers a broadcast for that WebView. The returned receiver is kept in
 * broadcast so unregisterBroadcast can hand the same one back. Action methods return early on a
 * null context and otherwise post the manager call to the UI thread, which requires the context to
 * be an Activity. The progress and status queries call the manager directly and return its answer.
 */
package com.bravavik.android.download;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bravavik.android.base.download.IntegrateH5DownloadManager;
import com.bravavik.android.webview.BroadcastRegistrar;
import com.bravavik.android.view.webview.broadcast.IntegrateWebViewBroadcast;

/**
 * 应用 h5下载功能
 **/

public class H5DownloadBridge {

    public final Context context;
    public final WebView webView;

    /**
     * Holds the receiver from the last createBroadcast call; unregisterBroadcast passes this same
     * reference back.
     */
    public IntegrateWebViewBroadcast broadcast;

    public H5DownloadBridge(Context context, WebView webView) {
        this.webView = webView;
        this.context = context;
        createBroadcast();
    }

    public void unregisterBroadcast() {
        BroadcastRegistrar.unregisterBroadcast(webView, broadcast);
    }

    public final void createBroadcast() {
        broadcast = BroadcastRegistrar.registerBroadcast(webView);
    }

    @JavascriptInterface
    public void backgroundDownload(final String url, final String uniqueName, final String name) {
        // Methods exposed to JavaScript are called on a WebView background thread, so the work is
        // moved to the UI thread; a non-Activity context would throw ClassCastException at the
        // cast below.
        if (context == null) return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntegrateH5DownloadManager.getInstance().backgroundDownload(url, uniqueName, name);
            }
        });
    }

    @JavascriptInterface
    public void cancel(final String url, final String uniqueName, final String name) {
        if (context == null) return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntegrateH5DownloadManager.getInstance().cancel(url, uniqueName, name);
            }
        });
    }

    @JavascriptInterface
    public int getProgress(String url, String uniqueName, String name) {
        // The cast narrows the manager's numeric result to the int that JavaScript receives.
        return (int) IntegrateH5DownloadManager.getInstance().getProgress(url, uniqueName, name);
    }

    @JavascriptInterface
    public int getDownloadStatus(String url, String uniqueName, String name) {
        return IntegrateH5DownloadManager.getInstance().getDownloadStatus(url, uniqueName, name);
    }

    @JavascriptInterface
    public void defaultDownload(final String url, final String uniqueName, final String name, final String downloadTip) {
        if (context == null) return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntegrateH5DownloadManager.getInstance().defaultDownload(url, uniqueName, name, downloadTip);
            }
        });
    }

    @JavascriptInterface
    public void setShowNotification(final String url, final String uniqueName, final String name, final boolean show, final String notificationTip) {
        if (context == null) return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntegrateH5DownloadManager.getInstance().setShowNotification(url, uniqueName, name, show, notificationTip);
            }
        });
    }

    @JavascriptInterface
    public void installApp(final String url, final String uniqueName, final String name, final String tip) {
        if (context == null) return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fourth argument is fixed at 0, so JavaScript cannot choose it.
                IntegrateH5DownloadManager.getInstance().installApp(url, uniqueName, name, 0, tip);
            }
        });
    }

    @JavascriptInterface
    public void openApp(final String url, final String uniqueName, final String name, final String tip) {
        if (context == null) return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntegrateH5DownloadManager.getInstance().openApp(url, uniqueName, name, 0, tip);
            }
        });
    }
}
