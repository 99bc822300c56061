/*
 * Drives a home-screen widget that shows an image and a caption and opens MainActivity when
 * tapped. Each update first draws the widget from the cached image file and the caption stored in
 * shared preferences. Then, at most once per five minutes per process, it asks the server for
 * widget info. When the server returns a new active item, its fields are saved to preferences and
 * its image is downloaded, shown and written back to the cache file for later updates. The enable
 * and disable callbacks set and clear the added flag and the stored item fields, and report
 * events.
 */
package com.telbelor.ppcyapp.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import com.bravavik.android.util.TagLogger
import com.telbelor.ppcyapp.R
import com.telbelor.ppcyapp.component.MainActivity
import com.scholar.common.BaseApplication
import com.scholar.common.Kue
import com.scholar.common.data.WidgetInfoEntity
import configs.get
import configs.getCode
import configs.http
import configs.sp
import helpers.ReportHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 程序入口widget
 */
class WidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * Action placed on the tap broadcast; onReceive matches it to launch MainActivity.
         */
        const val WIDGET_CLICK_ACTION = "widget_click_action"

        // Time of the last widget info request, used to throttle requests to one per five minutes
        var lastUpdateTime = 0L
    }

    @SuppressLint("ShortAlarm")
    override fun onUpdate(
            context: Context?,
            appWidgetManager: AppWidgetManager?,
            appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        TagLogger.forTag("WidgetProvider").info("onUpdate")
        // All refresh work is handed to updateWidget for the ids the system passes in.
        updateWidget(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Returns early if any argument is null. The RemoteViews built here is reused by the async
     * download callback, so a later redraw keeps the click intent set here.
     */
    private fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        if (context == null || appWidgetManager == null || appWidgetIds == null) {
            return
        }
        val widgetCacheDir = File(BaseApplication.instance.cacheDir, "widgetCache")
        if (!widgetCacheDir.exists()) {
            widgetCacheDir.mkdirs()
        }
        val remoteViews = RemoteViews(BaseApplication.instance.packageName, R.layout.app_widget_layout)
        val intent = Intent(context, WidgetProvider::class.java)
        intent.action = WIDGET_CLICK_ACTION
        // Request code 0, an explicit component and a fixed action give every widget instance the
        // same PendingIntent.
        val pendingIntent = PendingIntent.getBroadcast(BaseApplication.instance, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(R.id.widget_layout, pendingIntent)
        val widgetCacheFile = File(widgetCacheDir, "widget")
        if (widgetCacheFile.exists()) {
            // use closes the stream once the bitmap is decoded.
            val bitmap = FileInputStream(widgetCacheFile).use { BitmapFactory.decodeStream(it) }
            remoteViews.setImageViewBitmap(R.id.iv_content, bitmap)
            TagLogger.forTag("WidgetProvider").info("设置缓存图片")
        }
        // The caption is set only when non-empty, so before the first successful fetch the
        // layout's own text stays.
        if (!Kue.instance.sp.getString("WIDGET_SUBJECT", "").isNullOrEmpty()) {
            remoteViews.setTextViewText(R.id.tv_des, Kue.instance.sp.getString("WIDGET_SUBJECT", ""))
            TagLogger.forTag("WidgetProvider").info("设置缓存文案-${Kue.instance.sp.getString("WIDGET_SUBJECT", "")}")
        }
        // Pushes the cached state before any network work, so the widget is not blank while the
        // request runs.
        appWidgetIds.forEach {
            appWidgetManager.updateAppWidget(it, remoteViews)
        }

        // Example: after a request at 10:00:00, calls before 10:05:00 (300000 ms later) stop here
        // after the cached redraw. Because lastUpdateTime starts at 0 in each new process, the
        // first update after a restart always sends a request.
        if (System.currentTimeMillis() - lastUpdateTime < 5 * 60 * 1000) {
            return
        }
        // The time is set before the request, so a failed request also blocks further requests for
        // five minutes.
        lastUpdateTime = System.currentTimeMillis()
        Kue.instance.http.get {
            setUrl("/outer/uncheck/widget/info")
            then { data ->
                try {
                    val result = data.getCode()
                    // Only code 0 is applied. Any exception thrown while parsing or applying the
                    // item is logged, and the cached view stays.
                    if (result == 0) {
                        val item = data.get(WidgetInfoEntity::class.java)
                        saveWidgetInfo(context, appWidgetManager, appWidgetIds, item, remoteViews, widgetCacheFile)
                    }
                } catch (err: Throwable) {
                    TagLogger.forTag("WidgetProvider").error(err.toString())
                }
            }
        }
    }

    private fun saveWidgetInfo(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray,
            item: WidgetInfoEntity,
            remoteViews: RemoteViews,
            widgetCacheFile: File
    ) {
        // Items whose status is not 1 leave the widget as it is.
        if (item.status != 1) {
            return
        }
        val WIDGET_ID = Kue.instance.sp.getString("WIDGET_ID", "")
        val WIDGET_SUBJECT = Kue.instance.sp.getString("WIDGET_SUBJECT", "")
        val WIDGET_IMG = Kue.instance.sp.getString("WIDGET_IMG", "")
        // If the id, caption and image URL all match the stored values, nothing is reported or
        // downloaded.
        if (WIDGET_ID == item.id.toString() && WIDGET_SUBJECT == item.subject && WIDGET_IMG == item.img) {
            return
        }
        ReportHelper.onEvent("wg", "wgs", listOf(item.id.toString()))
        // Preferences are written before the download starts. A later response with the same item
        // therefore stops at the duplicate check, even if this download does not finish.
        Kue.instance.sp.edit().putString("WIDGET_ID", item.id.toString()).putString("WIDGET_IMG", item.img).putString("WIDGET_SUBJECT", item.subject).putString("WIDGET_H5URL", item.h5_url).apply()
        val client = OkHttpClient()
        // Request.Builder.url throws for a malformed URL. That exception reaches the catch in
        // updateWidget's callback.
        val request = Request.Builder().url(item.img).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // Any status other than 200 closes the response and leaves the widget
                    // unchanged.
                    if (response.code() != 200) {
                        response.close()
                        return
                    }
                    response.body()?.byteStream().use { inputStream ->
                        val bitmap = BitmapFactory.decodeStream(inputStream)
                        // The caption and image are set together and pushed to the same ids this
                        // update was called with.
                        remoteViews.setTextViewText(R.id.tv_des, item.subject)
                        remoteViews.setImageViewBitmap(R.id.iv_content, bitmap)
                        appWidgetIds.forEach {
                            appWidgetManager.updateAppWidget(it, remoteViews)
                        }
                        // Overwrites the cache file with a PNG that updateWidget decodes on its
                        // next call.
                        FileOutputStream(widgetCacheFile).use { os ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                            TagLogger.forTag("WidgetProvider").info("缓存图片")
                        }
                    }
                } catch (err: Throwable) {
                }
            }
        })
    }

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        TagLogger.forTag("WidgetProvider").info("onAppWidgetOptionsChanged")
        // A resize redraws only that widget id and is subject to the same five-minute limit.
        updateWidget(context, appWidgetManager, intArrayOf(appWidgetId))
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        TagLogger.forTag("WidgetProvider").info("onDeleted")
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        TagLogger.forTag("WidgetProvider").info("onDisabled")
        // The event reads the stored id before the edit below clears it, so this call must come
        // first.
        ReportHelper.onEvent("wg", "wgd", listOf(Kue.instance.sp.getString("WIDGET_ID", ""), "null"))
        // Runs when the last instance is removed and clears the stored item so a newly added
        // widget downloads again. The cached image file is kept, so it is drawn with the layout's
        // default caption.
        Kue.instance.sp.edit().putBoolean("WIDGET_ADDED", false).putString("WIDGET_ID", "").putString("WIDGET_IMG", "").putString("WIDGET_SUBJECT", "").putString("WIDGET_H5URL", "").apply()
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Marks the widget as added when the first instance is placed.
        Kue.instance.sp.edit().putBoolean("WIDGET_ADDED", true).apply()
        TagLogger.forTag("WidgetProvider").info("onEnabled")
        ReportHelper.onEvent("wg", "wga", emptyList())
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super routes the standard widget broadcasts to the callbacks above. The custom click
        // action is handled here.
        super.onReceive(context, intent)
        intent?.let {
            Log.i("WidgetProvider", "    onReceive     ${it.action}")
            if (it.action == WIDGET_CLICK_ACTION) {
                val launchIntent = Intent(context, MainActivity::class.java)
                launchIntent.putExtra("type", "widget")
                // NEW_TASK is needed to start an activity from a receiver context; the type extra
                // tags the launch as coming from the widget.
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(launchIntent)
            }
        }
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        // Only logs. No stored state is keyed by widget id, so nothing needs remapping.
        TagLogger.forTag("WidgetProvider").info("onRestored")
    }
}
