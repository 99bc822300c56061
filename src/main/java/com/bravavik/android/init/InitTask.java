/*
 * Runs one-time setup while holding a lock on InitState.class. If the state is not yet initialized
 * and no client exists, it creates one from the context and config and passes it the app key and
 * debug flag; it then marks the state initialized.
 */
package com.bravavik.android.init;

import android.content.Context;

import io.openinstall.d_2;

public final class InitTask implements Runnable {

    public final Context context;
    public final InitConfig config;
    public final String appKey;
    
    public InitTask(Context context,InitConfig config, String appKey) {
        this.context = context;
        this.config = config;
        this.appKey = appKey;
    }
    
    @Override
    public void run() {
        synchronized (InitState.class) {
            if (!InitState.isInitialized()) {
                if (InitState.getClient() == null) {
                    InitState.setClient(d_2.a(context,config));
                    InitState.getClient().a(appKey,InitState.getDebugFlag());
                }
                InitState.setInitialized(true);
            }
        }
    }
}
