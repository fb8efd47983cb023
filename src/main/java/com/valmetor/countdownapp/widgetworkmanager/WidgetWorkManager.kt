package com.valmetor.countdownapp.widgetworkmanager

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import java.util.concurrent.TimeUnit

fun scheduleWidgetWorkManager(context: Context) {
    val workRequest: WorkRequest = PeriodicWorkRequestBuilder<WidgetWorkManager>(
        15,
        TimeUnit.MINUTES
    ).build()
    // With KEEP, repeat calls leave the existing schedule alone. A changed interval applies only
    // once the named work is cancelled.
    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
        "WidgetWorkManager",
        ExistingPeriodicWorkPolicy.KEEP,
        (workRequest as PeriodicWorkRequest)
    )
}
