package com.bravavik.android.bridge

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.cyxw.cyxwapp.R
import com.telbelor.ppcyapp.application.NotifyClickReceiver

/**
 * Builds the ongoing notification; it is returned unposted, so the caller must pass build() to
 * notify or startForeground.
 */
object NotificationFactory {

    fun createBuilder(app: Application): NotificationCompat.Builder {
        val manager =  app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id is derived from the package name, so repeated calls reuse one channel.
        val channelId = app.packageName + ".notification.channelId"
        // Create the (mandatory) notification channel when running on Android Oreo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName: CharSequence = app.packageName + ".notification.channelName"
            // LOW importance keeps the channel silent on Android O and later; once a channel
            // exists, recreating it with the same id does not change its importance.
            val channelImportance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelId, channelName, channelImportance)
            channel.description = app.packageName + ".notification.description"
            manager.createNotificationChannel(channel)
        }

        // Prepare notification text and icon
        val builder = NotificationCompat.Builder(app, channelId)
        builder.setSmallIcon(R.mipmap.icon_launcher)
        builder.setContentTitle(app.applicationInfo.loadLabel(app.packageManager).toString())
        builder.setContentText(app.getString(R.string.notify_text))

        // Ongoing, silent notification
        builder.setWhen(System.currentTimeMillis())
        builder.setOngoing(true)
        // No sound on older versions, where the channel does not apply.
        builder.setSound(null)
        builder.setOnlyAlertOnce(true)
        builder.priority = NotificationCompat.PRIORITY_DEFAULT

        // click event
        val intent = Intent(app, NotifyClickReceiver::class.java)
        with(intent) {
            this.action = NotifyClickReceiver.CLICK_ACTION
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses and updates one
        // PendingIntent.
        builder.setContentIntent(PendingIntent.getBroadcast(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        return builder
    }
}
