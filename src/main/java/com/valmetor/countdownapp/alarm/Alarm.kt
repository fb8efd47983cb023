package com.valmetor.countdownapp.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper

/**
 * Reminders are checked once a minute, the finest step a reminder time can take.
 */
private const val ALARM_INTERVAL: Long = 60 * 1000

private fun alarmPendingIntent(context: Context): PendingIntent {
    return PendingIntent.getBroadcast(context, 0, Intent(context, AlarmReceiver::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

/**
 * Sets the next alarm for AlarmReceiver. Exact when allowed; from Android 12 without the exact
 * alarm permission an inexact one is set instead.
 */
fun setAlarm(context: Context) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val triggerAt = DateTimeHelper.getTimestampNow() + ALARM_INTERVAL
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, alarmPendingIntent(context))
    }
    else {
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, alarmPendingIntent(context))
    }
}

fun cancelAlarm(context: Context) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.cancel(alarmPendingIntent(context))
}
