/*
 * Logs each activity lifecycle event under the tag ActivityCallbacks, naming the activity by its
 * simple class name. It only observes and changes nothing. The calls arrive only once an instance
 * is registered with the Application.
 */
package com.bravavik.android.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bravavik.android.util.TagLogger

class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Whether a line is written depends on TagLogger, which the tests show stays silent unless
     * LogSwitch is on.
     */
    private fun log(event: String, activity: Activity) =
        TagLogger.forTag("ActivityCallbacks").info("$event ${activity.javaClass.simpleName}")

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log("onActivityCreated", activity)

    override fun onActivityStarted(activity: Activity) = log("onActivityStarted", activity)

    override fun onActivityResumed(activity: Activity) = log("onActivityResumed", activity)

    override fun onActivityPaused(activity: Activity) = log("onActivityPaused", activity)

    override fun onActivityStopped(activity: Activity) = log("onActivityStopped", activity)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        log("onActivitySaveInstanceState", activity)

    override fun onActivityDestroyed(activity: Activity) = log("onActivityDestroyed", activity)
}
