package com.valmetor.countdownapp.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valmetor.countdownapp.notifications.NotificationHelper

/**
 * Shows the due reminders, then sets the next alarm.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NotificationHelper.checkNotifications(context)
        setAlarm(context)
    }
}
