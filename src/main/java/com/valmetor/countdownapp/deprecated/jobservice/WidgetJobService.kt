/*
 * Redraws every home-screen countdown widget from a JobScheduler job. scheduleJob queues one
 * non-repeating job under id 0 that may start no sooner than a minute later. The system then runs
 * onStartJob, which redraws each widget id of both providers on the spot. cancelAllJobs removes
 * every job of the app still pending.
 */
package com.valmetor.countdownapp.deprecated.jobservice

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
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
                // Uses the default full redraw with styling, and updateAppWidget skips ids that
                // have no stored widget meta.
                updateAppWidget(this, appWidgetManager, it)
            }
        }
        // The work is done here, so nothing runs on after this returns.
        return false
    }

    /**
     * False means a job stopped early is not rescheduled.
     */
    override fun onStopJob(params: JobParameters?): Boolean = false
}

@Deprecated("Use AlarmManager instead of JobService")
fun scheduleJob(context: Context) {
    val componentName = ComponentName(context, WidgetJobService::class.java)
    // The fixed id 0 makes a second call replace the pending job rather than queue another.
    val builder = JobInfo.Builder(0, componentName).apply {
        // The delay is at least 60 seconds, and there is no deadline, so the system may run the
        // job later.
        setMinimumLatency(60000L)
    }
    val jobInfo = builder.build()
    context.getSystemService(JobScheduler::class.java).schedule(jobInfo)
}

@Deprecated("Use AlarmManager instead of JobService")
fun cancelAllJobs(context: Context) {
    val jobScheduler = context.getSystemService(JobScheduler::class.java)
    // allPendingJobs lists only this app's jobs.
    for (info in jobScheduler.allPendingJobs) {
        val id = info.id
        if (info.id == id) {
            jobScheduler.cancel(id)
            Log.d("WidgetJobService", "Cancelled Job with ID:$id")
        }
    }
}
