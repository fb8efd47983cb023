/*
 * Posts the notifications that are due and then updates their stored records. checkNotifications
 * asks DatabaseHelper for the due notifications and posts each one through sendNotification. It
 * then either deletes the record, for one-time notifications, or stores a new next show time
 * through calculateNotificationNextShowTime. The database notification id doubles as the system
 * notification id, so posting again with the same id replaces the earlier notification.
 */
package com.valmetor.countdownapp.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.imagepicker.ImageStorageManager

object NotificationHelper {
    private const val eventNotificationChannelId = "eventnotification"
    private const val eventNotificationChannelName = "Countdown Notification"

    /**
     * Checks notifications for all the events and sends the notification if we have to. Updates notification next show time timestamps accordingly.
     */
    fun checkNotifications(context: Context){
        val notifications = DatabaseHelper.getInstance(context).getNotificationsToShow()
        for (s in notifications){
            sendNotification(context, s)
            // A zero or negative interval means one-time, the same rule
            // convertToNotificationAddData uses. Such a record is deleted after it is shown so it
            // is not returned as due again.
            if (s.repeatInterval <= 0L) {
                DatabaseHelper.getInstance(context).removeNotification(s.id)
            }
            else {
                // The update runs after sending, so a repeated notification is shown once per
                // check and then moved to its next time.
                calculateNotificationNextShowTime(context, s)
            }
        }
    }

    /**
     * Builds a notification for the given event and sends it to be shown to the user
     */
    private fun sendNotification(context: Context, notification: Notification){
        val mNotificationManager : NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Only for Oreo and up
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26 on. Re-creating a channel with the same id does not
            // add a duplicate.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(
                eventNotificationChannelId,
                eventNotificationChannelName,
                importance
            )
            mChannel.description = "Notifications of countdowns"

            mNotificationManager.createNotificationChannel(mChannel)
        }

        // The event can be null, for example if it was deleted. The title is then null, the
        // message is empty, and the thumbnail path becomes "null_thumbnail.png".
        val event = DatabaseHelper.getInstance(context).getEventById(notification.eventId)
        val notificationTitle = event?.title

        val notificationMessage = event?.let { notification.getNotificationMessage(it) } ?: ""

        val thumbnailPath = "${event?.id}_thumbnail.png"

        val builder =
            NotificationCompat
            .Builder(context, eventNotificationChannelId)
            .setSmallIcon(R.drawable.ic_hourglass_top_white_24dp)
            .setLargeIcon(ImageStorageManager.getImageFromInternalStorage(context, thumbnailPath))
            .setContentTitle(notificationTitle)
            .setContentText(notificationMessage)
            .setAutoCancel(true)

        val myIntent = Intent(context.applicationContext, MainActivity::class.java)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent that opens MainActivity. FLAG_IMMUTABLE is required for PendingIntents on
        // Android 12 and up.
        val pendingIntent = PendingIntent.getActivity(context, 0, myIntent, flags)
        builder.setContentIntent(pendingIntent)

        // Add as notification
        mNotificationManager.notify(notification.id, builder.build())
    }

    /**
     * Calculates the next show time and stores the updated notification times in the database.
     */
    private fun calculateNotificationNextShowTime(context: Context, notification: Notification){
        // The first show timestamp is passed unchanged, and only the next show time is recomputed
        // by calculateNextShowTime.
        DatabaseHelper.getInstance(context).updateNotificationTimes(notification.id, notification.firstShowTimestamp, notification.calculateNextShowTime())
    }
}
