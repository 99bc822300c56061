/*
 * Opens MainActivity when a broadcast with the notification-click action arrives; any other
 * action, including null, is only logged.
 */
package com.telbelor.ppcyapp.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bravavik.android.util.TagLogger
import com.telbelor.ppcyapp.component.MainActivity

class NotifyClickReceiver : BroadcastReceiver() {
    companion object {
        const val CLICK_ACTION = "CLICK_NOTIFICATION_CORE"
    }

    override fun onReceive(context: Context, intent: Intent) {
        TagLogger.forTag("NotifyClickReceiver").info("${intent.action}")
        if (intent.action == CLICK_ACTION) {
            val mainIntent = Intent(context, MainActivity::class.java)
            // NEW_TASK is needed because the activity is started from a receiver context, which
            // has no task of its own.
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(mainIntent)
        }
    }
}
