// Stand-in for the install-attribution service SDK's client: keeps what it is given, contacts nothing.
package io.openinstall;

import android.content.Context;

import com.bravavik.android.init.InitConfig;

public class d_2 {
    public static int created;

    public final Context context;
    public final InitConfig config;
    public String appKey;
    public boolean debug;

    private d_2(Context context, InitConfig config) {
        this.context = context;
        this.config = config;
    }

    public static synchronized d_2 a(Context context, InitConfig config) {
        created++;
        return new d_2(context, config);
    }

    public void a(String appKey, boolean debug) {
        this.appKey = appKey;
        this.debug = debug;
    }
}
