/*
 * Fills and styles one swipe-item layout from an Event, so the container must hold views with the
 * ids looked up below. setDataOfSwipeItem binds the title, the stored image and the end date, and
 * it starts a chronometer whose tick listener redraws the remaining time. applyStyleOfSwipeItem
 * sets colors, font, sizes and the mask, and uses the EventStyles default for each null style
 * field. The two methods set separate view properties, so they can be called in either order.
 */
package com.valmetor.countdownapp.events

import android.graphics.Color
import android.icu.text.SimpleDateFormat
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.imagepicker.ImageStorageManager
import com.valmetor.countdownapp.utils.ResourceIdUtils
import java.util.Calendar

object EventSwipeItemHelper {

    /**
     * Formats the end date as abbreviated month, two-digit day and four-digit year, in the default
     * locale.
     */
    val dfEndDate = SimpleDateFormat("MMM dd, yyyy")

    fun setDataOfSwipeItem(container: ViewGroup, e: Event) {
        container.findViewById<TextView>(R.id.eventTitle).text = e.title
        // The ObjectKey signature makes Glide treat a changed imageSignature as a new cache entry,
        // so an edited image is reloaded rather than served from the cache.
        Glide.with(container.findViewById<ImageView>(R.id.eventImage))
            .load(
                ImageStorageManager.getImageFile(
                    container.findViewById<ImageView>(R.id.eventImage).context,
                    "${e.id}_original.png"
                )
            )
            .signature(ObjectKey(e.imageSignature))
            .into(container.findViewById<ImageView>(R.id.eventImage))

        // A new listener replaces any earlier one, so a rebound view counts down to the new event.
        // Each tick recomputes the remaining time from the clock and overwrites the chronometer's
        // own elapsed-time text.
        container.findViewById<Chronometer>(R.id.chronometer).setOnChronometerTickListener {
            val remainingTimestamp = e.eventTime - DateTimeHelper.getTimestampNow()
            if (remainingTimestamp > 0L) {
                val remainingDays = DateTimeHelper.getRemainingTime(
                    remainingTimestamp, DateTimeHelper.TimeUnits.DAY
                )
                val remainingDaysString = when (remainingDays) {
                    // A day value of zero is shown as a phrase instead of "0 DAYS".
                    0L -> "IN A DAY"
                    else -> "$remainingDays DAYS"
                }
                val dfHour = CountdownsListAdapter.df.format(
                    DateTimeHelper.getRemainingTime(
                        remainingTimestamp, DateTimeHelper.TimeUnits.HOUR
                    )
                )
                val dfMinute = CountdownsListAdapter.df.format(
                    DateTimeHelper.getRemainingTime(
                        remainingTimestamp, DateTimeHelper.TimeUnits.MINUTE
                    )
                )
                val dfSecond = CountdownsListAdapter.df.format(
                    DateTimeHelper.getRemainingTime(
                        remainingTimestamp, DateTimeHelper.TimeUnits.SECOND
                    )
                )
                container.findViewById<TextView>(R.id.daysLeft).text = remainingDaysString
                it.text = "${dfHour}h ${dfMinute}m ${dfSecond}s"
            } else {
                container.findViewById<TextView>(R.id.daysLeft).text = "FINISHED"
                it.text = ""
            }
        }
        container.findViewById<Chronometer>(R.id.chronometer).start()


        // The Calendar takes the default time zone.
        val cal = Calendar.getInstance()
        cal.timeInMillis = e.eventTime
        container.findViewById<TextView>(R.id.endDateInfo).text = dfEndDate.format(cal.time)
    }

    fun applyStyleOfSwipeItem(container: ViewGroup, e: Event) {
        // Color.parseColor throws IllegalArgumentException on an unparseable string.
        val textColor =
            Color.parseColor(e.style.textColor ?: (EventStyles.TextColor.default as String))
        container.findViewById<TextView>(R.id.eventTitle).setTextColor(textColor)
        container.findViewById<TextView>(R.id.endDateInfo).setTextColor(textColor)
        container.findViewById<TextView>(R.id.daysLeft).setTextColor(textColor)
        container.findViewById<Chronometer>(R.id.chronometer).setTextColor(textColor)

        // Only a null font name falls back to the default id; a stored name is converted first.
        val fontResId = e.style.titleFont?.let {
            ResourceIdUtils.convertFontStringToResourceId(it)
        } ?: (EventStyles.TitleFont.default as Int)
        container.findViewById<TextView>(R.id.eventTitle).typeface = ResourcesCompat.getFont(
            container.context,
            fontResId
        )

        val titleTextSize =
            e.style.titleTextSize ?: (EventStyles.TitleTextSize.default as Float)
        container.findViewById<TextView>(R.id.eventTitle).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            titleTextSize
        )

        val dateTextSize =
            e.style.dateTextSize ?: (EventStyles.DateTextSize.default as Float)
        container.findViewById<TextView>(R.id.endDateInfo).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            dateTextSize
        )

        val counterTextSize =
            e.style.counterTextSize ?: (EventStyles.CounterTextSize.default as Float)
        container.findViewById<TextView>(R.id.daysLeft).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            counterTextSize
        )
        // Scaled from the counter size: the default 40f gives 40 × 0.75 = 30sp.
        container.findViewById<Chronometer>(R.id.chronometer).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            counterTextSize * hourMinuteSecondTextSizeRatio
        )

        val maskColor =
            Color.parseColor(e.style.maskColor ?: (EventStyles.MaskColor.default as String))

        val maskAlpha =
            e.style.maskAlpha ?: (EventStyles.MaskAlpha.default as Float)

        // The alpha dims the whole mask view, so the default 0.45f draws the mask color at 45%
        // opacity.
        container.findViewById<View>(R.id.mask).setBackgroundColor(maskColor)
        container.findViewById<View>(R.id.mask).alpha = maskAlpha
    }

    /**
     * Used only for the chronometer, so changing it resizes the h/m/s line relative to the day
     * count.
     */
    private const val hourMinuteSecondTextSizeRatio = 0.75f
}
