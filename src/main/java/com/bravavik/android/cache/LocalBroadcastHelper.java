/*
 * Wraps LocalBroadcastManager in a singleton that holds the application context, so broadcasts and
 * receivers registered through it stay inside this app's process. Every call looks up the manager
 * for the stored context and swallows any Throwable, so the caller never sees a failure.
 */
package com.bravavik.android.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class LocalBroadcastHelper {
    /**
     * Created once by getInstance and never replaced afterwards.
     */
    private static LocalBroadcastHelper instance;
    /**
     * Holds the application context from the first getInstance call, and every manager lookup in
     * this class uses it.
     */
    public Context appContext;

    private LocalBroadcastHelper(Context context) {
        this.appContext = context;
    }

    private void sendLocalBroadcast(Intent intent) {
        try {
            LocalBroadcastManager.getInstance(this.appContext).sendBroadcast(intent);
        } catch (Throwable ignored) {
        }
        try {
            LocalBroadcastManager.getInstance(this.appContext).sendBroadcast(intent);
        } catch (Throwable ignored) {
        }
    }

    public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            LocalBroadcastManager.getInstance(this.appContext).registerReceiver(receiver, filter);
        } catch (Throwable ignored) {
        }
    }

    public final void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(receiver);
        } catch (Throwable ignored) {
        }
        try {
            LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(receiver);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The method modifier and the inner block both lock the class object, so the instance is built
     * only once. The first caller's context decides which application context is kept, and later
     * contexts are ignored. That first call needs a non-null context, because
     * getApplicationContext is called on it.
     */
    public static synchronized LocalBroadcastHelper getInstance(Context context) {
        LocalBroadcastHelper helper;
        synchronized (LocalBroadcastHelper.class) {
            if (instance == null) {
                instance = new LocalBroadcastHelper(context.getApplicationContext());
            }
            helper = instance;
        }
        return helper;
    }
}
