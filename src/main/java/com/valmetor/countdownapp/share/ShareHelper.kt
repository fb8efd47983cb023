package com.valmetor.countdownapp.share

import android.content.Intent
import android.graphics.Bitmap
import android.icu.text.DecimalFormat
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.events.Event
import java.io.File
import java.io.FileOutputStream

object ShareHelper {
    /**
     * Share a view, by converting it to a png file in the cache dir.
     *
     * @param mainActivity The main acitivity of the app to be able to access cache dir and context.
     * @param view Provide the view, which would be converted to png and shared.
     * @param event To display remaining time left for the event in the post.
     */
    fun shareView(mainActivity: MainActivity, view: View, event: Event) {
        // The timestamp gives each share its own file in cacheDir. Earlier files are not removed
        // here.
        val fileName = "share_${DateTimeHelper.getTimestampNow()}"
        // The view must already be laid out to be drawn.
        val img = view.drawToBitmap()
        val screenshotFile = File(mainActivity.cacheDir, "$fileName.png")
        FileOutputStream(screenshotFile).apply {
            // PNG is lossless, so the quality value of 100 has no effect.
            img.compress(Bitmap.CompressFormat.PNG, 100, this)
            flush()
            close()
        }
        // Make it readable to other apps.
        screenshotFile.setReadable(true, false)

        val extraText = run {
            val remainingTime: Long = event.eventTime - DateTimeHelper.getTimestampNow()
            val df = DecimalFormat("00")
            val result: String
            // A positive remainder gives a days, hours and minutes text, while zero or less
            // reports the event as finished.
            if (remainingTime > 0) {
                result =
                    "${DateTimeHelper.getRemainingTime(remainingTime, DateTimeHelper.TimeUnits.DAY)} " +
                            "${"days"} ${DateTimeHelper.getRemainingTime(remainingTime, DateTimeHelper.TimeUnits.HOUR)} " +
                            "${"hours"} ${DateTimeHelper.getRemainingTime(remainingTime, DateTimeHelper.TimeUnits.MINUTE)} " +
                            "${"minutes left for"} '${event.title}' to finish."
            } else {
                result = "${event.title} has been finished."
            }
            result
        }
        // The authority is the package name plus ".provider". getUriForFile throws if no matching
        // FileProvider covers the cache directory.
        val uri = FileProvider.getUriForFile(
            mainActivity,
            "${mainActivity.applicationContext.packageName}.provider",
            screenshotFile,
        )
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT,
                "$extraText"+"\n\nCreated with https://play.google.com/store/apps/details?id=com.valmetor.countdownapp")
            type = "image/*"
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Lets the receiving app read the content uri for the image.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        ContextCompat.startActivity(mainActivity, intent, null)
    }

}
