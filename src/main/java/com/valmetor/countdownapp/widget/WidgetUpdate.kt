package com.valmetor.countdownapp.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper

/**
 * Draws one widget from its stored meta and event. A widget without stored meta is left as it is;
 * one whose event is gone shows the no-countdown view.
 * [includeStyling] - false redraws only the texts and merges them into the widget's current
 * views (a partial update), so the style it already shows stays.
 */
fun updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    includeStyling: Boolean = true
) {
    val db = DatabaseHelper.getInstance(context)
    val widgetMeta = db.getWidgetById(appWidgetId) ?: return
    val event = db.getEventById(widgetMeta.eventId)
    if (event == null) {
        appWidgetManager.updateAppWidget(
            appWidgetId,
            WidgetLayoutHelper.getAppWidgetNoCountRemoteView(context, widgetMeta)
        )
        return
    }
    val remoteViews = WidgetLayoutHelper.getAppWidgetRemoteView(context, widgetMeta, event, includeStyling)
    if (includeStyling) appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    else appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
}

/**
 * Redraws every widget that shows the event with [eventId].
 */
fun updateWidgetsWithEventId(
    context: Context,
    appWidgetManager: AppWidgetManager,
    eventId: Int,
    includeStyling: Boolean
) {
    DatabaseHelper.getInstance(context).getWidgetsByEventId(eventId).forEach {
        updateAppWidget(context, appWidgetManager, it.id, includeStyling)
    }
}
