package com.valmetor.countdownapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.dataintermediaries.PrefsManager
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.events.Event
import com.valmetor.countdownapp.imagepicker.ImageStorageManager
import com.valmetor.countdownapp.imagepicker.ImageType
import com.valmetor.countdownapp.inapp.InAppHelper

/** Stores an event as AddUpdateEventDialog saves one: its image files, then its row through DatabaseHelper. */
fun storeEvent(activity: Activity, title: String, inMillis: Long, styleRaw: String = ""): Event {
    val db = DatabaseHelper.getInstance(activity)
    val now = DateTimeHelper.getTimestampNow()
    val event = Event(db.getNewEventId(), title, now + inMillis, now, db.getEventsMinOrder() - 1, now, styleRaw)
    val image = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
    ImageStorageManager.saveToInternalStorage(activity, image, "${event.id}_original.png")
    ImageStorageManager.saveToInternalStorage(activity, image, "${event.id}_thumbnail.png", ImageType.Thumbnail)
    db.insertOrUpdateEvent(event)
    return event
}

/**
 * Robolectric gives each test a new application and data folder but keeps static fields: drops the
 * database and prefs singletons that still point at the previous test's, and InAppHelper's billing
 * connector, so InAppHelper.init binds the new application again.
 */
fun resetAppSingletons() {
    for ((owner, field) in listOf(DatabaseHelper::class.java to "instance", PrefsManager::class.java to "prefs",
            InAppHelper::class.java to "mBillingConnector")) {
        owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
}
