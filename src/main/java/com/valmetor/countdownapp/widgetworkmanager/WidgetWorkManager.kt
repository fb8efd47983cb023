/*
 * A WorkManager worker that looks up the placed widget ids of the small and large providers and
 * redraws each one through updateAppWidget. scheduleWidgetWorkManager enqueues this worker as
 * unique periodic work, so it runs repeatedly in the background.
 */
package com.valmetor.countdownapp.widgetworkmanager

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valmetor.countdownapp.widget.LargeCountdownWidget
import com.valmetor.countdownapp.widget.SmallCountdownWidget
import com.valmetor.countdownapp.widget.updateAppWidget
import java.util.concurrent.TimeUnit

/**
 * Periodic work that redraws every widget of both providers, so their remaining times stay
 * current.
 */
class WidgetWorkManager(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        // Ids are queried per provider class; a provider with no placed widgets returns an empty
        // array and is skipped.
        listOf(SmallCountdownWidget::class.java, LargeCountdownWidget::class.java).forEach { provider ->
            appWidgetManager.getAppWidgetIds(ComponentName(applicationContext, provider)).forEach {
                updateAppWidget(applicationContext, appWidgetManager, it)
            }
        }
        // Success is reported whatever the redraws did.
        return Result.success()
    }
}

fun scheduleWidgetWorkManager(context: Context) {
    // Fifteen minutes is WorkManager's minimum periodic interval, so this is the most often the
    // redraw can run.
    val workRequest = PeriodicWorkRequestBuilder<WidgetWorkManager>(
        15,
        TimeUnit.MINUTES
    ).build()
    // With KEEP and a fixed unique name, calling this again leaves an already scheduled request in
    // place instead of replacing it and restarting its period.
    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
        "WidgetWorkManager",
        ExistingPeriodicWorkPolicy.KEEP,
        workRequest
    )
}
