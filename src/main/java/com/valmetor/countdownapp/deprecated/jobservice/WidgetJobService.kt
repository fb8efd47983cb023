package com.valmetor.countdownapp.deprecated.jobservice

import android.app.job.JobParameters
import android.app.job.JobService
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import com.valmetor.countdownapp.widget.LargeCountdownWidget
import com.valmetor.countdownapp.widget.SmallCountdownWidget
import com.valmetor.countdownapp.widget.updateAppWidget

/**
 * The job scheduleJob names: it redraws every widget of both providers.
 */
class WidgetJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        listOf(SmallCountdownWidget::class.java, LargeCountdownWidget::class.java).forEach { provider ->
            appWidgetManager.getAppWidgetIds(ComponentName(this, provider)).forEach {
                updateAppWidget(this, appWidgetManager, it)
            }
        }
        // The work is done here, so nothing runs on after this returns.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false
}
