/*
 * Backs the small countdown widget and keeps one database row per placed widget id. onUpdate
 * passes every id it gets to updateAppWidget, and onDeleted drops rows. onReceive, after
 * AppWidgetProvider has dispatched the intent to those callbacks, checks each id in
 * EXTRA_APPWIDGET_IDS and inserts a WidgetMeta for any id the database does not report as
 * existing. Such a new row takes the event id pinned in PrefsManager and the first small widget
 * type, and is then handed to updateAppWidget with true.
 */
package com.valmetor.countdownapp.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.dataintermediaries.PrefsManager
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper

class SmallCountdownWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {}

    override fun onDisabled(context: Context) {}

    /**
     * Deletes each widget's row and shows the ids in a toast. For ids 5 and 7 the text is "5 - 7 -
     * ".
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        var logText = ""
        appWidgetIds.forEach {
            logText += "$it - "
            DatabaseHelper.getInstance(context).deleteWidget(it)
        }
        Toast.makeText(context, logText, Toast.LENGTH_LONG).show()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context != null && intent != null) {
            val ids = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            // PrefsManager is set up on demand because getPinnedWidgetEventId below reads it, and
            // the application context is used since it outlives this receiver call.
            if (!PrefsManager.isInitialized())
                PrefsManager.init(context.applicationContext)
            // Ids come from any intent carrying the extra, not only update broadcasts. A missing
            // extra leaves ids null and skips the loop, while ids already stored are left
            // untouched.
            ids?.forEach { widgetId ->
                if (!DatabaseHelper.getInstance(context).doesWidgetIdExists(widgetId)) {
                    DatabaseHelper.getInstance(context).insertWidget(
                        WidgetMeta(
                            id = widgetId,
                            eventId = PrefsManager.getPinnedWidgetEventId(),
                            eventType = "",
                            widgetType = WidgetTypeHelper.getFirstWidgetType(WidgetTypes.SMALL_WIDGET_CLASS_NAME),
                            widgetVariant = "",
                            widgetTimeFormatting = "",
                            createTimestamp = DateTimeHelper.getTimestampNow(),
                            styleRaw = ""
                        )
                    )
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    updateAppWidget(context, appWidgetManager, widgetId, true)
                }
            }
        }
    }

    companion object {
        const val logTag = "SmallCountdownWidget"
    }
}
