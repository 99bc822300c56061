/*
 * Runs the SDK lifecycle from a lazily created singleton. init stores the application context,
 * registers a plugin receiver on a package-derived action, and schedules the daily counter check
 * one second later. Config work runs on the shared ThreadPool, while receiver registration goes to
 * the main thread through runOnMainThread. When ConfigManager reports that its config has expired,
 * updateConfig fetches a new one and rebuilds the action receiver and component checks from it.
 * The context, daily counter and package list sit in instance fields shared by these paths, so
 * init should run before any method that reads the stored context.
 */
package com.bravavik.android.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravavik.android.core.ActionCodec;
import com.bravavik.android.core.ConfigUploader;
import com.bravavik.android.core.ContextUtils;
import com.bravavik.android.core.ExtraData;
import com.bravavik.android.core.SpHelper;
import com.bravavik.android.core.StateReporter;
import com.bravavik.android.core.ThreadPool;
import com.bravavik.android.config.AppConfig;
import com.bravavik.android.config.ConfigManager;
import com.bravavik.android.model.ComponentInfo;
import com.bravavik.android.component.ComponentHelper;
import com.bravavik.android.component.ComponentHelper.ConfigCallback;
import com.tramini.plugin.a.b;
import com.tramini.plugin.a.c;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class TraminiManager {
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile TraminiManager instance;
    private BroadcastReceiver actionReceiver;
    /**
     * start sets this only once a non-null config arrives, and it stops later calls from uploading
     * again.
     */
    public boolean started = false;
    /**
     * Bound to the main looper at construction, so every task posted here runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * True only from the moment loadDailyCount finds a stored date other than today until
     * checkDailyCount clears it.
     */
    private boolean dailyLimitReached;
    /**
     * Stays -1 until loadDailyCount first runs or setDailyCount is called.
     */
    private int dailyCount = -1;
    private String[] packageList;
    private BroadcastReceiver pluginReceiver;

    public static TraminiManager getInstance() {
        if (instance == null) {
            synchronized (TraminiManager.class) {
                if (instance == null) {
                    instance = new TraminiManager();
                }
            }
        }
        return instance;
    }

    public static void postToExecutor(Runnable task) {
        ThreadPool.getInstance().post(task);
    }

    private static void postDelayedToExecutor(Runnable task, long delayMillis) {
        ThreadPool.getInstance().postDelayed(task, delayMillis);
    }

    private void cancelMainCallback(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Builds the action receiver from whatever config ConfigManager holds right now, then lets
     * updateConfig refresh that config in the background if it has expired.
     */
    private void setupSdk(Context context) {
        AppConfig config = ConfigManager.getInstance(context).getConfig();
        registerActionReceiver(config);
        updateConfig(context);
    }

    private void registerActionReceiver(final AppConfig config) {
        runOnMainThread(new Runnable() {
            public final void run() {
                try {
                    if (context != null) {
                        try {
                            // Unregisters the previous receiver first, so only one action receiver
                            // stays registered across config changes.
                            if (actionReceiver != null) {
                                LocalBroadcastHelper.getInstance(context).unregisterReceiver(actionReceiver);
                                actionReceiver = null;
                            }
                        } catch (Throwable ignored) {
                        }
                        actionReceiver = new b();
                        IntentFilter filter = new IntentFilter();
                        // A null config or a null action list leaves the filter empty, so the new
                        // receiver matches no action.
                        List<String> actions = null;
                        if (config != null) {
                            actions = config.getActions();
                        }
                        if (actions != null) {
                            int size = actions.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    filter.addAction(actions.get(i));
                                }
                            }
                        }
                        LocalBroadcastHelper.getInstance(context).registerReceiver(actionReceiver, filter);
                    }
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /**
     * The flag is handed on and then cleared, so a later check on the same day passes false.
     */
    private void checkDailyCount(Context context) {
        loadDailyCount();
        ComponentHelper.getInstance(context).onDailyCheck(this.dailyLimitReached);
        this.dailyLimitReached = false;
    }

    private void loadDailyCount() {
        // stored as "yyyyMMdd-count"; an empty value or another date starts the count anew
        String dailyCountStr = SpHelper.getString(this.context, "tramini", "P_IL_O", "");
        boolean needReset = false;
        this.dailyLimitReached = false;
        String todayStr = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (dailyCountStr != null) {
            if (!TextUtils.isEmpty(dailyCountStr)) {
                String[] parts = dailyCountStr.split("-");
                // If the stored value is today's string followed by -3, dailyCount becomes 3. A
                // count that is not a number falls back to 1.
                if (TextUtils.equals(parts[0], todayStr)) {
                    try {
                        this.dailyCount = Integer.parseInt(parts[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        this.dailyCount = 1;
                    }
                } else {
                    // A date other than today marks a new day, so the flag is raised and the
                    // counter is rewritten below.
                    this.dailyLimitReached = true;
                    needReset = true;
                }
            } else {
                needReset = true;
            }
        }
        // Both a stale date and an empty value end up stored as today's string followed by -1,
        // with dailyCount set to 1.
        if (needReset) {
            SpHelper.putString(this.context, "tramini", "P_IL_O", todayStr + "-" + 1);
            this.dailyCount = 1;
        }
    }

    private void runOnMainThread(Runnable task) {
        // When the caller is already on the main looper the task runs inline, which keeps
        // registration in order with the caller; otherwise it is queued on the main handler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            this.mainHandler.post(task);
        }
    }

    public final Context getAppContext() {
        return this.context;
    }

    @Deprecated
    public final void saveAreaCode(int areaCode) {
        if (this.context != null) {
            try {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences.Editor editor = this.context.getSharedPreferences("tramini", 0).edit();
                editor.putInt("area_code", areaCode);
                editor.apply();
            } catch (Exception ignored) {
            } catch (Error ignored) {
            }
        }
    }

    /**
     * Clears the stored P_CE_PE value before reporting the state, then runs setupSdk again, which
     * posts a further updateConfig task.
     */
    public final void updateCeState(final String stateCode) {
        ThreadPool.getInstance().post(new Runnable() {
            public final void run() {
                SpHelper.putString(context, "tramini", "P_CE_PE", "");
                StateReporter.report(stateCode);
                setupSdk(context);
            }
        });
    }

    public final void updateConfig(final Context context) {
        ThreadPool.getInstance().post(new Runnable() {
            public final void run() {
                // Nothing happens unless the config has expired. The callback then rebuilds the
                // action receiver, resets the component helper and checks the new config's
                // components, using the stored context rather than the parameter.
                if (ConfigManager.getInstance(context).isConfigExpired()) {
                    ConfigManager.getInstance(context).fetchConfig(new ConfigCallback() {
                        public final void onConfigLoaded(AppConfig config) {
                            registerActionReceiver(config);
                            ComponentHelper.getInstance(TraminiManager.this.context).reset();
                            Set<ComponentInfo> components = config.getComponents();
                            ComponentHelper.getInstance(TraminiManager.this.context)
                                    .checkComponents(config, components);
                        }
                    });
                }
            }
        });
    }

    public final void setPackageList(String[] packageList) {
        this.packageList = packageList;
    }

    /**
     * A null list gives false. TextUtils.equals also treats two nulls as equal, so a null entry
     * matches a null name.
     */
    public final boolean containsPackage(String packageName) {
        if (this.packageList == null) {
            return false;
        }
        for (String pkg : this.packageList) {
            if (TextUtils.equals(pkg, packageName)) {
                return true;
            }
        }
        return false;
    }

    @Deprecated
    public final boolean isAreaCodeFailed() {
        // With nothing stored, the default CODE_OK (1) comes back, so the result stays false until
        // a value equal to CODE_FAILED (2) is saved.
        return SpHelper.getInt(this.context, "tramini", "area_code", TraminiConstants.ResultCodes.CODE_OK)
                == TraminiConstants.ResultCodes.CODE_FAILED;
    }

    @Deprecated
    public final int getAreaCode() {
        return SpHelper.getInt(this.context, "tramini", "area_code", TraminiConstants.ResultCodes.CODE_OK);
    }

    public final int getDailyCount() {
        return this.dailyCount;
    }

    public final void setDailyCount(int dailyCount) {
        this.dailyCount = dailyCount;
    }

    public final void postDelayedOnMain(Runnable task, long delayMillis) {
        this.mainHandler.postDelayed(task, delayMillis);
    }

    public final synchronized void start(final AppConfig config) {
        // A null config leaves started false, so a later call with a real config can still start.
        if (started) {
            return;
        }
        if (config != null) {
            started = true;
            ConfigUploader.getInstance().upload(config);
            // repeated once more after two minutes
            getInstance().postDelayedOnMain(new Runnable() {
                public final void run() {
                    ConfigUploader.getInstance().upload(config);
                }
            }, 120000L);
        }
    }

    public final void setExtraJson(final String json) {
        ThreadPool.getInstance().post(new Runnable() {
            public final void run() {
                try {
                    // If the string does not parse, the exception is printed and ExtraData.json
                    // keeps its earlier value.
                    ExtraData.json = new JSONObject(json);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void init(final Context context) {
        if (context == null) {
            return;
        }
        try {
            // Stored before the exclusion check, so getAppContext still returns it when setup is
            // skipped for an excluded context.
            this.context = context.getApplicationContext();
            if (ContextUtils.isExcluded(context)) {
                return;
            }
            try {
                // Replaces any receiver left by an earlier init, so repeated calls do not stack
                // registrations.
                if (pluginReceiver != null) {
                    LocalBroadcastHelper.getInstance(this.context).unregisterReceiver(pluginReceiver);
                    pluginReceiver = null;
                }
            } catch (Throwable ignored) {
            }
            try {
                pluginReceiver = new c();
                IntentFilter filter = new IntentFilter();
                String packageName = this.context.getPackageName();
                // the action is derived from the package name
                filter.addAction(ActionCodec.encode(packageName + packageName));
                LocalBroadcastHelper.getInstance(this.context).registerReceiver(pluginReceiver, filter);
            } catch (Throwable ignored) {
            }
            // Runs one second later on the thread pool and uses the context passed to init, not
            // the stored application context.
            ThreadPool.getInstance().postDelayed(new Runnable() {
                public final void run() {
                    checkDailyCount(context);
                }
            }, 1000L);
        } catch (Throwable ignored) {
        }
    }

    private static void noop() {
    }
}
