@file:JvmName("WidgetJobServiceKt")

package com.valmetor.countdownapp.deprecated.jobservice

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.util.Log

@Deprecated("Use AlarmManager instead of JobService")
fun scheduleJob(context: Context) {
    val componentName = ComponentName(context, WidgetJobService::class.java)
    // Uses the fixed id 0, so scheduling again replaces the pending job.
    val builder = JobInfo.Builder(0, componentName).apply {
        // One-shot job that runs no sooner than 60 s later. It is not periodic.
        setMinimumLatency(60000L)
    }
    val jobInfo = builder.build()
    context.getSystemService(JobScheduler::class.java).schedule(jobInfo)
}

@Deprecated("Use AlarmManager instead of JobService")
fun cancelAllJobs(context: Context) {
    val jobScheduler = context.getSystemService(JobScheduler::class.java)
    // Cancels every pending job of the app, not only id 0.
    for (info in jobScheduler.allPendingJobs) {
        val id = info.id
        if (info.id == id) {
            jobScheduler.cancel(id)
            Log.d("WidgetJobService", "Cancelled Job with ID:$id")
        }
    }
}
