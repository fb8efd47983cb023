/*
 * Turns a stored widget configuration (WidgetMeta) and one Event into views: RemoteViews for the
 * real home screen widget, and ordinary inflated Views for the in-app preview. Both public
 * builders use the same flow. They pick a layout from widget.widgetType and fill in the title.
 * Then each type gets its own branch, which applies colours, icon, background and alpha from
 * widget.style, with WidgetStyles defaults for unset fields. Last, the branch writes the remaining
 * time it computes from event.eventTime minus the current clock. Two more methods return the
 * placeholder layout shown when no countdown exists. The object keeps no state between calls; only
 * the preview animation for SMALL_0020 keeps a local counter alive inside a self-reposting
 * Runnable.
 */
package com.valmetor.countdownapp.widget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.icu.text.SimpleDateFormat
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView
import com.bumptech.glide.Glide
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.events.Event
import com.valmetor.countdownapp.imagepicker.ImageStorageManager
import com.valmetor.countdownapp.premium.PremiumHelper
import com.valmetor.countdownapp.utils.ResourceIdUtils
import com.valmetor.countdownapp.utils.ScreenUtils
import java.util.Calendar

/**
 * Builds the home screen widget views and their in-app previews
 * for each widget type
 */
object WidgetLayoutHelper {

    /**
     * Tag used by the Log.d calls in getAppWidgetPreviewLayout; being a const in an object, it is
     * a compile-time constant shared by every caller.
     */
    const val logTag = "WidgetLayoutHelper"

    /**
     * This method maps widget metadata and selected event
     * to respective layout and returns Remote View which
     * is rendered on actual device home screen
     * [widget] - Widget Metadata
     * [event] - selected event
     * [includeStyling] - whether the style properties (colors, icons, backgrounds) are applied as well
     */
    fun getAppWidgetRemoteView(
        context: Context,
        widget: WidgetMeta,
        event: Event,
        includeStyling: Boolean = true
    ): RemoteViews {
        // Declared nullable but assigned in every branch of the following when, including else, so
        // the compiler smart-casts it to non-null for every later call.
        var remoteViews: RemoteViews?
        val appIntent = Intent(context, CountdownWidgetConfigureActivity::class.java).apply {
            // The widget host starts the activity from outside any task of this app, so the
            // new-task flag is needed for a launch from a non-activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The configure activity reads this standard extra to know which widget instance it is
            // editing.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.id)
        }
        // widget.id is used as the request code because PendingIntents that differ only in extras
        // count as the same one. Without distinct codes, FLAG_UPDATE_CURRENT would overwrite the
        // extras of one shared intent, and every widget would open the configuration of whichever
        // was built last. FLAG_IMMUTABLE sets the mutability that newer Android versions require.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(context, widget.id, appIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // Only the layout choice depends on the type here; the per-type content is filled in by
        // the second when below, so a new type needs an entry in both.
        when(widget.widgetType) {
            WidgetTypes.SMALL_0001.id -> {
                remoteViews = RemoteViews(context.packageName, R.layout.widget_small_0001)
            }
            WidgetTypes.SMALL_0002.id -> {
                remoteViews = RemoteViews(context.packageName, R.layout.widget_small_0002)
            }
            WidgetTypes.SMALL_0003.id -> {
                remoteViews = RemoteViews(context.packageName, R.layout.widget_small_0003)
            }
            WidgetTypes.SMALL_0010.id -> {
                remoteViews = RemoteViews(context.packageName, R.layout.widget_small_0010)
            }
            WidgetTypes.SMALL_0011.id -> {
                remoteViews = RemoteViews(context.packageName, R.layout.widget_small_0011)
            }
            WidgetTypes.SMALL_0020.id -> {
                remoteViews = RemoteViews(context.packageName, R.layout.widget_small_0020)
            }
            WidgetTypes.LARGE_0001.id -> {
                remoteViews = RemoteViews(context.packageName, R.layout.widget_large_0001)
            }
            // If default is needed
            else -> {
                // Unknown or empty type ids fall back to the SMALL_0001 layout. The second when
                // has no else branch, so such widgets get only the title and the click intent, and
                // no time text or styling.
                remoteViews = RemoteViews(context.packageName, R.layout.widget_small_0001)
            }
        }
        // Every layout used above is expected to contain eventTitle and widgetContainer.
        // RemoteViews only records these actions, and a missing id fails when the host applies
        // them rather than here.
        remoteViews.setTextViewText(R.id.eventTitle, event.title)
        // Tapping anywhere on the widget container fires the PendingIntent built above and reopens
        // the configuration for this widget id.
        remoteViews.setOnClickPendingIntent(R.id.widgetContainer, pendingIntent)

        // Branches match on the same type id strings as the layout selection above, so the ids set
        // here must exist in the layout chosen for that type.
        when (widget.widgetType) {
            WidgetTypes.SMALL_0001.id -> {
                // When includeStyling is false, only the content (text and progress values) is
                // written; colours, icon and background are left to whatever the layout or host
                // already shows.
                if(includeStyling) {
                    // Title Color
                    remoteViews.setTextColor(
                        R.id.eventTitle,
                        Color.parseColor(
                            widget.style.titleColor
                                ?: WidgetStyles.TitleColor.getDefault(widget.widgetType)
                        )
                    )

                    // Time Counter Color
                    val timeCounterColor = Color.parseColor(
                        widget.style.timeCounterColor
                            ?: WidgetStyles.TimeCounterColor.getDefault(widget.widgetType)
                    )
                    // Both the number row and its labels share one colour. Color.parseColor throws
                    // IllegalArgumentException on a malformed stored string, which aborts building
                    // the whole RemoteViews.
                    remoteViews.setTextColor(R.id.remainingTimeInfo, timeCounterColor)
                    remoteViews.setTextColor(R.id.remainingTimeLabels, timeCounterColor)

                    // Icon, icon size and padding
                    val iconResourceId = if (widget.style.icon != null) ResourceIdUtils.convertDrawableStringToResourceId(widget.style.icon!!) else WidgetStyles.Icon.getDefault()
                    // widget.style.icon holds a drawable name as a string and is converted to a
                    // resource id; when it is null, WidgetStyles.Icon.getDefault() supplies an id
                    // directly.
                    remoteViews.setImageViewResource(R.id.widgetIcon, iconResourceId)
                    // The chosen icon size is applied as padding inside a fixed-size ImageView, so
                    // a larger padding value makes the icon render smaller.
                    val paddingDp = WidgetStyles.IconSize.getPaddingOfImageView(widget.style.iconSize);
                    // setViewPadding takes pixels, so the dp value from the style table is
                    // converted for the current screen density first.
                    val paddingPx = ScreenUtils.dpToPx(context, paddingDp)
                    remoteViews.setViewPadding(R.id.widgetIcon, paddingPx, paddingPx, paddingPx, paddingPx)

                    // Background Color & Alpha
                    val backgroundColor = Color.parseColor(
                        widget.style.backgroundColor
                            ?: WidgetStyles.BackgroundColor.getDefault(widget.widgetType)
                    )
                    // backgroundAlpha is a fraction from 0 to 1 and is scaled to 0..255 below.
                    val backgroundAlpha = widget.style.backgroundAlpha
                        ?: WidgetStyles.BackgroundAlpha.getDefault(widget.widgetType)
                    // RemoteViews cannot hold an ImageView reference, so the tint is applied by
                    // calling ImageView.setColorFilter(int) by name on the host side.
                    remoteViews.setInt(R.id.widgetBackground, "setColorFilter", backgroundColor)
                    // Example: an alpha of 0.5 gives 0.5 * 255 = 127.5, which toInt truncates to
                    // 127; 1.0 gives 255 (fully opaque) and 0 gives 0 (invisible background).
                    remoteViews.setInt(R.id.widgetBackground, "setImageAlpha", (backgroundAlpha * 255).toInt())
                }

                // Time Left
                val timeLeft = event.eventTime - System.currentTimeMillis()
                // A time in the past or exactly now shows FINISHED instead of the counter, so the
                // three unit values are only computed for a positive remainder.
                if(timeLeft > 0) {
                    // All three units are derived from the same timeLeft snapshot so days, hours
                    // and minutes agree with each other within one render.
                    val days = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.DAY)
                    val hours = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.HOUR)
                    val minutes = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.MINUTE)
                    // Example: days 3, hours 5 and minutes 7 become "3" + ":" +
                    // hourOrMinuteToString(5) + ":" + hourOrMinuteToString(7); only the hour and
                    // minute parts go through the formatter.
                    remoteViews.setTextViewText(
                        R.id.remainingTimeInfo,
                        "$days" +
                                ":" + DateTimeHelper.hourOrMinuteToString(hours.toInt()) +
                                ":" + DateTimeHelper.hourOrMinuteToString(minutes.toInt())
                    )
                }
                else remoteViews.setTextViewText(R.id.remainingTimeInfo, "FINISHED")
            }

            // Shows a single unit (days, hours or minutes, whichever is first positive) plus the
            // event's calendar date.
            WidgetTypes.SMALL_0002.id -> {
                if(includeStyling) {
                    // Title Color
                    remoteViews.setTextColor(
                        R.id.eventTitle,
                        Color.parseColor(
                            widget.style.titleColor
                                ?: WidgetStyles.TitleColor.getDefault(widget.widgetType)
                        )
                    )

                    // Time Counter Color
                    val timeCounterColor = Color.parseColor(
                        widget.style.timeCounterColor
                            ?: WidgetStyles.TimeCounterColor.getDefault(widget.widgetType)
                    )
                    remoteViews.setTextColor(R.id.remainingTimeInfo, timeCounterColor)
                    remoteViews.setTextColor(R.id.endDateInfo, timeCounterColor)

                    // Background Color & Alpha
                    val backgroundColor = Color.parseColor(
                        widget.style.backgroundColor
                            ?: WidgetStyles.BackgroundColor.getDefault(widget.widgetType)
                    )
                    val backgroundAlpha = widget.style.backgroundAlpha
                        ?: WidgetStyles.BackgroundAlpha.getDefault(widget.widgetType)
                    remoteViews.setInt(R.id.widgetBackground, "setColorFilter", backgroundColor)
                    remoteViews.setInt(R.id.widgetBackground, "setImageAlpha", (backgroundAlpha * 255).toInt())
                }

                // Pattern gives abbreviated month name, two-digit day and four-digit year,
                // formatted in the device's default locale and time zone; this constructor takes
                // no explicit locale.
                val dateFormat = SimpleDateFormat("MMM dd, yyyy")
                // The Calendar only carries eventTime so it can be handed to the formatter as a
                // Date at the end of this branch.
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = event.eventTime
                }
                // Num of remaining fays
                val days = DateTimeHelper.getRemainingTime(event.eventTime - System.currentTimeMillis(), DateTimeHelper.TimeUnits.DAY)
                // Falls through from days to hours to minutes, so the largest unit that still has
                // a positive count is the one displayed.
                if(days > 0)
                    remoteViews.setTextViewText(R.id.remainingTimeInfo, "$days DAYS")
                else{
                    // Each level recomputes the difference with a fresh
                    // System.currentTimeMillis(), so the three checks can see slightly different
                    // instants.
                    val numOfHoursLeft = DateTimeHelper.getRemainingTime(event.eventTime - System.currentTimeMillis(), DateTimeHelper.TimeUnits.HOUR)
                    if(numOfHoursLeft > 0)
                        remoteViews.setTextViewText(
                            R.id.remainingTimeInfo,
                            DateTimeHelper.hourOrMinuteToString(numOfHoursLeft.toInt()) + " HOURS"
                        )
                    else{
                        val numOfMinsLeft = DateTimeHelper.getRemainingTime(event.eventTime - System.currentTimeMillis(), DateTimeHelper.TimeUnits.MINUTE)
                        if(numOfMinsLeft > 0){
                            remoteViews.setTextViewText(
                                R.id.remainingTimeInfo,
                                DateTimeHelper.hourOrMinuteToString(numOfMinsLeft.toInt()) + " MINUTES"
                            )
                        }
                        else{
                            // Reached when days, hours and minutes are all zero or negative. This
                            // type writes "FINISHED!" with an exclamation mark, while SMALL_0001,
                            // 0003, 0011 and LARGE_0001 write "FINISHED".
                            remoteViews.setTextViewText(R.id.remainingTimeInfo, "FINISHED!")
                        }
                    }
                }

                // Date
                remoteViews.setTextViewText(R.id.endDateInfo, dateFormat.format(calendar.time))
            }

            // Same counter layout as SMALL_0001, but the icon is the event's own stored thumbnail
            // instead of a drawable resource.
            WidgetTypes.SMALL_0003.id -> {
                if(includeStyling) {
                    // Title Color
                    remoteViews.setTextColor(
                        R.id.eventTitle,
                        Color.parseColor(
                            widget.style.titleColor
                                ?: WidgetStyles.TitleColor.getDefault(widget.widgetType)
                        )
                    )

                    // Time Counter Color
                    val timeCounterColor = Color.parseColor(
                        widget.style.timeCounterColor
                            ?: WidgetStyles.TimeCounterColor.getDefault(widget.widgetType)
                    )
                    remoteViews.setTextColor(R.id.remainingTimeInfo, timeCounterColor)
                    remoteViews.setTextColor(R.id.remainingTimeLabels, timeCounterColor)

                    // Icon, icon size and padding
                    val iconFilename = "${event.id}_thumbnail.png"
                    // The thumbnail is looked up by the file name pattern "<event
                    // id>_thumbnail.png" in internal storage. When no such file exists, no bitmap
                    // is set and the layout's own image source stays.
                    if (ImageStorageManager.checkIfImageExistsInInternalStorage(
                            context,
                            iconFilename
                        )
                    )
                        remoteViews.setImageViewBitmap(
                            R.id.widgetIcon, ImageStorageManager.getImageFromInternalStorage(
                                context, iconFilename
                            )
                        )
                    // Padding is applied whether or not a thumbnail was found, so the icon slot
                    // keeps its configured size either way.
                    val paddingDp = WidgetStyles.IconSize.getPaddingOfImageView(widget.style.iconSize);
                    val paddingPx = ScreenUtils.dpToPx(context, paddingDp)
                    remoteViews.setViewPadding(R.id.widgetIcon, paddingPx, paddingPx, paddingPx, paddingPx)

                    // Background Color & Alpha
                    val backgroundColor = Color.parseColor(
                        widget.style.backgroundColor
                            ?: WidgetStyles.BackgroundColor.getDefault(widget.widgetType)
                    )
                    val backgroundAlpha = widget.style.backgroundAlpha
                        ?: WidgetStyles.BackgroundAlpha.getDefault(widget.widgetType)
                    remoteViews.setInt(R.id.widgetBackground, "setColorFilter", backgroundColor)
                    remoteViews.setInt(R.id.widgetBackground, "setImageAlpha", (backgroundAlpha * 255).toInt())
                }
                // Time Left
                val timeLeft = event.eventTime - System.currentTimeMillis()
                // Same past-time rule and days:hours:minutes text as SMALL_0001.
                if(timeLeft > 0) {
                    val days = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.DAY)
                    val hours = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.HOUR)
                    val minutes = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.MINUTE)
                    remoteViews.setTextViewText(
                        R.id.remainingTimeInfo,
                        "$days" +
                                ":" + DateTimeHelper.hourOrMinuteToString(hours.toInt()) +
                                ":" + DateTimeHelper.hourOrMinuteToString(minutes.toInt())
                    )
                }
                else remoteViews.setTextViewText(R.id.remainingTimeInfo, "FINISHED")
            }

            // This branch does not read includeStyling and applies no colours; it only writes the
            // title, the numbers and three progress bars.
            WidgetTypes.SMALL_0010.id -> {
                var timeLeft = event.eventTime - System.currentTimeMillis()
                // A past event is clamped to zero so every unit reads 0 and the bars below fill
                // completely instead of going negative.
                if(timeLeft < 0){
                    timeLeft = 0
                }

                // Values come from the clamped timeLeft, so they are never computed from a
                // negative remainder.
                val daysLeft = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.DAY)
                val hoursLeft = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.HOUR)
                val minutesLeft = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.MINUTE)
                remoteViews.setTextViewText(R.id.eventTitle, event.title)
                // Unlike the preview, the day count is also passed through hourOrMinuteToString
                // here.
                remoteViews.setTextViewText(R.id.daysLeft, DateTimeHelper.hourOrMinuteToString(daysLeft.toInt()))
                remoteViews.setTextViewText(R.id.hoursLeft, DateTimeHelper.hourOrMinuteToString(hoursLeft.toInt()))
                remoteViews.setTextViewText(R.id.minutesLeft, DateTimeHelper.hourOrMinuteToString(minutesLeft.toInt()))
                // Max Value = Total Days
                val progressBarMax = (((event.eventTime -
                        (widget.style.progressStartDate?:WidgetStyles.ProgressStartDate.getDefault())) /
                        DateTimeHelper.TimeUnits.toLong(DateTimeHelper.TimeUnits.DAY)) + 1).toInt()
                // The max divides the span from progressStartDate (or its default) to eventTime by
                // TimeUnits.toLong(DAY) and adds 1 to count the start day itself, so a span of
                // exactly one unit gives a max of 2. Progress is the elapsed part: with a max of
                // 10 and 4 days left, the bar shows 6 of 10.
                val progressBarCurrentValue = progressBarMax - daysLeft.toInt()
                // The last argument false keeps the bar determinate so the progress value is
                // drawn.
                remoteViews.setProgressBar(R.id.dayProgressBar, progressBarMax, progressBarCurrentValue, false)
                // The hour bar treats a full day as 24 steps and fills as hours run out: 5 hours
                // left gives 19 of 24, and 0 left gives a full bar.
                remoteViews.setProgressBar(R.id.hourProgressBar, 24, 24 - hoursLeft.toInt(), false)
                // Same idea on a 60-step scale: 15 minutes left gives 45 of 60.
                remoteViews.setProgressBar(R.id.minProgressBar, 60, 60 - minutesLeft.toInt(), false)
            }

            // Text counter plus a progress bar whose length is a fixed number of days from the
            // style, not derived from any start date.
            WidgetTypes.SMALL_0011.id -> {
                if(includeStyling) {
                    // Title Color
                    remoteViews.setTextColor(
                        R.id.eventTitle,
                        Color.parseColor(
                            widget.style.titleColor
                                ?: WidgetStyles.TitleColor.getDefault(widget.widgetType)
                        )
                    )

                    // Time Counter Color
                    val timeCounterColor = Color.parseColor(
                        widget.style.bottomTextColor ?: WidgetStyles.BottomTextColor.getDefault()
                    )
                    // Despite the heading, the counter and date colour here come from
                    // bottomTextColor, with a default that takes no type argument.
                    remoteViews.setTextColor(R.id.remainingTimeInfo, timeCounterColor)
                    remoteViews.setTextColor(R.id.endDateInfo, timeCounterColor)

                    // Background Color & Alpha
                    val backgroundColor = Color.parseColor(
                        widget.style.backgroundColor
                            ?: WidgetStyles.BackgroundColor.getDefault(widget.widgetType)
                    )
                    val backgroundAlpha = widget.style.backgroundAlpha
                        ?: WidgetStyles.BackgroundAlpha.getDefault(widget.widgetType)
                    remoteViews.setInt(R.id.widgetBackground, "setColorFilter", backgroundColor)
                    remoteViews.setInt(R.id.widgetBackground, "setImageAlpha", (backgroundAlpha * 255).toInt())
                }

                // The date is written even when includeStyling is false, so it always shows.
                val dateFormat = SimpleDateFormat("MMM dd, yyyy")
                // The millisecond Long is passed straight to format, which accepts a Number as
                // epoch milliseconds, instead of going through a Calendar as SMALL_0002 does.
                remoteViews.setTextViewText(R.id.endDateInfo, dateFormat.format(event.eventTime))

                // Time Left
                val timeLeft = event.eventTime - System.currentTimeMillis()
                // daysLeft is computed before the positive check so the progress bar below can use
                // it even after the event has passed.
                val daysLeft = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.DAY)
                if(timeLeft > 0) {
                    val hoursLeft = DateTimeHelper.hourOrMinuteToString(DateTimeHelper.getRemainingTime(
                        timeLeft,
                        DateTimeHelper.TimeUnits.HOUR
                    ).toInt())
                    val minutesLeft = DateTimeHelper.hourOrMinuteToString(DateTimeHelper.getRemainingTime(
                        timeLeft,
                        DateTimeHelper.TimeUnits.MINUTE
                    ).toInt())
                    // Example: 2 days, 3 hours and 4 minutes left give "2 days " +
                    // hourOrMinuteToString(3) + " hrs " + hourOrMinuteToString(4) + " mins".
                    remoteViews.setTextViewText(R.id.remainingTimeInfo, "$daysLeft days $hoursLeft hrs $minutesLeft mins")
                }
                else
                    remoteViews.setTextViewText(R.id.remainingTimeInfo, "FINISHED")

                // progressTotalDays is the bar's full length in days; without a stored value, the
                // WidgetStyles default is used.
                val maxProgress = widget.style.progressTotalDays ?: WidgetStyles.ProgressTotalDays.getDefault()
                // Progress is days consumed: a max of 30 with 12 days left shows 18 of 30. A
                // daysLeft greater than the max gives a negative value.
                remoteViews.setProgressBar(R.id.progress, maxProgress, maxProgress - daysLeft.toInt(), false)
            }

            // Picture-background type: a drawable background, configurable text gravity and one
            // colour for all three texts.
            WidgetTypes.SMALL_0020.id -> {
                if(includeStyling) {
                    // The style stores the background as a drawable name string. When it is
                    // missing, the default resource id is turned into its name and back into an
                    // id, so both cases pass through one conversion.
                    remoteViews.setImageViewResource(
                        R.id.widgetBackground,
                        ResourceIdUtils.convertDrawableStringToResourceId(
                            widget.style.backgroundResource ?: ResourceIdUtils.convertResourceIdToString(
                                WidgetStyles.BackgroundResource.getDefault()
                            )
                        )
                    )
                    // Gravity is applied by calling LinearLayout.setGravity(int) by name, so
                    // textAlignment must hold a Gravity flag value.
                    remoteViews.setInt(
                        R.id.textsContainer,
                        "setGravity",
                        widget.style.textAlignment ?: WidgetStyles.TextAlignment.getDefault(widget.widgetType)
                    )
                    // One parsed colour is shared by the title, the counter and the date text.
                    val textColor = Color.parseColor(
                        widget.style.textColor ?: WidgetStyles.TextColor.getDefault(widget.widgetType)
                    )
                    remoteViews.setTextColor(R.id.eventTitle, textColor)
                    remoteViews.setTextColor(R.id.remainingTimeInfo, textColor)
                    remoteViews.setTextColor(R.id.endDateInfo, textColor)
                }

                // Calendar only carries eventTime for the date text at the end of this branch.
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = event.eventTime
                }
                // Num of remaining fays
                val days = DateTimeHelper.getRemainingTime(event.eventTime - System.currentTimeMillis(), DateTimeHelper.TimeUnits.DAY)
                // Same largest-positive-unit cascade and "FINISHED!" text as SMALL_0002.
                if(days > 0)
                    remoteViews.setTextViewText(R.id.remainingTimeInfo, "$days DAYS")
                else{
                    val numOfHoursLeft = DateTimeHelper.getRemainingTime(event.eventTime - System.currentTimeMillis(), DateTimeHelper.TimeUnits.HOUR)
                    if(numOfHoursLeft > 0)
                        remoteViews.setTextViewText(
                            R.id.remainingTimeInfo,
                            DateTimeHelper.hourOrMinuteToString(numOfHoursLeft.toInt()) + " HOURS"
                        )
                    else{
                        val numOfMinsLeft = DateTimeHelper.getRemainingTime(event.eventTime - System.currentTimeMillis(), DateTimeHelper.TimeUnits.MINUTE)
                        if(numOfMinsLeft > 0){
                            remoteViews.setTextViewText(
                                R.id.remainingTimeInfo,
                                DateTimeHelper.hourOrMinuteToString(numOfMinsLeft.toInt()) + " MINUTES"
                            )
                        }
                        else{
                            remoteViews.setTextViewText(R.id.remainingTimeInfo, "FINISHED!")
                        }
                    }
                }

                // Date
                val dateFormat = SimpleDateFormat("MMM dd, yyyy")
                // Uses the same "MMM dd, yyyy" pattern as the other types, created locally in this
                // branch.
                remoteViews.setTextViewText(R.id.endDateInfo, dateFormat.format(calendar.time))
            }

            // Large type: the event's own picture behind a darkening mask, a day count, an
            // hours:minutes text and a date line.
            WidgetTypes.LARGE_0001.id -> {
                if(includeStyling) {
                    // Event Image and brightness
                    val eventImageFilename = "${event.id}_original.png"
                    // The home screen widget uses the full "<event id>_original.png" file, while
                    // the in-app preview loads the thumbnail. The bitmap is placed in the
                    // RemoteViews itself.
                    remoteViews.setImageViewBitmap(
                        R.id.eventImage, ImageStorageManager.getImageFromInternalStorage(
                            context, eventImageFilename
                        )
                    )
                    // Brightness is a fraction from 0 to 1, where 1 means no darkening.
                    val eventImageBrightness = widget.style.eventImageBrightness
                        ?: WidgetStyles.EventImageBrightness.getDefault()
                    // The mask is black with alpha (1 - brightness) * 255. A brightness of 0.5
                    // gives 127.5, truncated to 127 (half-dark); 1 gives 0 (transparent) and 0
                    // gives 255 (solid black).
                    remoteViews.setInt(
                        R.id.mask,
                        "setBackgroundColor",
                        Color.argb(
                            ((1 - eventImageBrightness) * 255).toInt(),// Int between 0-255
                            0,
                            0,
                            0
                        )
                    )

                    // Title Color
                    val titleColor = Color.parseColor(
                        widget.style.titleColor
                            ?: WidgetStyles.TitleColor.getDefault(widget.widgetType)
                    )

                    // Time Counter Color
                    val timeCounterColor = Color.parseColor(
                        widget.style.timeCounterColor
                            ?: WidgetStyles.TimeCounterColor.getDefault()
                    )

                    // Bottom Text Color
                    val bottomTextColor = Color.parseColor(
                        widget.style.bottomTextColor
                            ?: WidgetStyles.BottomTextColor.getDefault()
                    )

                    // Three separate colours: title, the two counter views, and the bottom date
                    // line.
                    remoteViews.setTextColor(R.id.eventTitle, titleColor)
                    remoteViews.setTextColor(R.id.daysLeft, timeCounterColor)
                    remoteViews.setTextColor(R.id.chronometer, timeCounterColor)
                    remoteViews.setTextColor(R.id.bottomInfo, bottomTextColor)
                }

                // Time Left
                val timeLeft = event.eventTime - System.currentTimeMillis()
                // The date line is written even without styling, so the content stays complete
                // when includeStyling is false.
                remoteViews.setTextViewText(
                    R.id.bottomInfo,
                    SimpleDateFormat("MMM dd, yyyy").format(event.eventTime)
                )
                // Units are computed before the check and left unused when the event has passed.
                val days = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.DAY)
                val hours = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.HOUR)
                val minutes = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.MINUTE)
                // The day count gets the word "DAYS", and the chronometer view holds hours:minutes
                // as plain text.
                if(timeLeft > 0) {
                    remoteViews.setTextViewText(R.id.daysLeft, "$days DAYS")
                    remoteViews.setTextViewText(
                        R.id.chronometer,
                        DateTimeHelper.hourOrMinuteToString(hours.toInt()) +
                                ":" + DateTimeHelper.hourOrMinuteToString(minutes.toInt())
                    )
                }
                else {
                    // After the event both counters are replaced: "FINISHED" in the day slot and
                    // "-" in the time slot.
                    remoteViews.setTextViewText(R.id.daysLeft, "FINISHED")
                    remoteViews.setTextViewText(R.id.chronometer, "-")
                }
            }
        }
        // A non-null RemoteViews is returned for every type id, including unknown ones; the caller
        // is responsible for pushing it to AppWidgetManager.
        return remoteViews
    }

    /**
     * Returns an in-app preview of the widget with its own customization.
     *
     * The layout is set according to [widget] metadata
     *
     * And content of the layout is set according to selected [event]
     *
     * [activity] - used for pixel conversion, stored images and the premium check
     * [parent] -> ViewGroup the view is inflated for (it is not attached to it)
     */
    fun getAppWidgetPreviewLayout(activity: Activity, parent: ViewGroup, widget: WidgetMeta, event: Event): View {
        // Assigned in every branch of the when below, including else, so it is smart-cast to
        // non-null afterwards.
        var view: View?

        // If this for some reason happens, just set small widget type but log this out!
        if(widget.widgetType.isEmpty()) {
            // The fallback writes into the caller's WidgetMeta, so the caller's object keeps the
            // first small type after this call.
            widget.widgetType = WidgetTypeHelper.getFirstWidgetType(WidgetTypes.SMALL_WIDGET_CLASS_NAME)
            Log.d(logTag, "Widget Type is empty which is not expected behaviour!")
        }
        // Logs the type actually used, after the empty-type fallback above has been applied.
        Log.d(logTag, "Widget Type ${widget.widgetType}")
        // The parent's context carries the theme the preview is shown with, so it is used for
        // inflation instead of the activity argument.
        val context = parent.context
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflating with the parent but attachToRoot false gives the root view LayoutParams of the
        // parent's type without adding it; the caller must add the view itself.
        when(widget.widgetType) {
            WidgetTypes.SMALL_0001.id -> {
                view = inflater.inflate(
                    R.layout.widget_small_0001,
                    parent,
                    false
                )

            }
            WidgetTypes.SMALL_0002.id -> {
                view = inflater.inflate(
                    R.layout.widget_small_0002,
                    parent,
                    false
                )
            }
            WidgetTypes.SMALL_0003.id -> {
                view = inflater.inflate(
                    R.layout.widget_small_0003,
                    parent,
                    false
                )
            }
            WidgetTypes.SMALL_0010.id -> {
                view = inflater.inflate(
                    R.layout.widget_small_0010,
                    parent,
                    false
                )
            }
            WidgetTypes.SMALL_0011.id -> {
                view = inflater.inflate(
                    R.layout.widget_small_0011,
                    parent,
                    false
                )
            }
            WidgetTypes.SMALL_0020.id -> {
                view = inflater.inflate(
                    R.layout.widget_small_0020,
                    parent,
                    false
                )
            }
            WidgetTypes.LARGE_0001.id -> {
                view = inflater.inflate(
                    R.layout.widget_large_0001,
                    parent,
                    false
                )
            }
            // If default is needed
            else -> {
                // Unknown type ids get the SMALL_0001 layout. None of the if-else branches below
                // match them, so only the title is filled in.
                view = inflater.inflate(
                    R.layout.widget_small_0001,
                    parent,
                    false
                )
            }

        }

        // Set event title
        val title = view.findViewById<TextView>(R.id.eventTitle)
        // Every layout is expected to contain eventTitle; findViewById returns null otherwise, and
        // this line would throw.
        title.text = event.title

        // Small 0001
        if(widget.widgetType == WidgetTypes.SMALL_0001.id){
            // Set width/height for preview
            val widgetContainer = view.findViewById<ViewGroup>(R.id.widgetContainer)
            // The preview gets a fixed 240 x 100 dp box, since there is no launcher cell to size
            // it. The helper converts these values to pixels.
            setWidthAndHeightOfViewGroup(widgetContainer, 240, 100)

            // Title Color
            title.setTextColor(
                Color.parseColor(
                    widget.style.titleColor
                        ?: WidgetStyles.TitleColor.getDefault(widget.widgetType)
                )
            )

            // Time Counter Color
            val timeCounterColor = Color.parseColor(
                widget.style.timeCounterColor
                    ?: WidgetStyles.TimeCounterColor.getDefault(widget.widgetType)
            )
            // The preview always applies styling; it has no includeStyling switch like the home
            // screen builder.
            view.findViewById<TextView>(R.id.remainingTimeInfo).setTextColor(timeCounterColor)
            view.findViewById<TextView>(R.id.remainingTimeLabels).setTextColor(timeCounterColor)

            // Icon
            val icon = view.findViewById<ImageView>(R.id.widgetIcon)

            // Same icon-size-to-padding mapping as the RemoteViews path, applied directly to the
            // ImageView.
            val paddingDp = WidgetStyles.IconSize.getPaddingOfImageView(widget.style.iconSize);
            // The activity supplies the display metrics for the dp conversion.
            val paddingPx = ScreenUtils.dpToPx(activity, paddingDp)
            icon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

            // Declared as Any so Glide receives either the converted resource id or the default
            // through its generic load overload.
            val selectedIconId: Any = if (widget.style.icon != null) ResourceIdUtils.convertDrawableStringToResourceId(widget.style.icon!!) else WidgetStyles.Icon.getDefault()
            // Glide.with(icon) ties the request to the lifecycle of the view's host, and the
            // result is loaded asynchronously into the same view.
            Glide.with(icon).load(selectedIconId).into(icon)

            // Background Color & Alpha
            val backgroundColor = Color.parseColor(
                widget.style.backgroundColor
                    ?: WidgetStyles.BackgroundColor.getDefault(widget.widgetType)
            )
            val backgroundAlpha = widget.style.backgroundAlpha
                ?: WidgetStyles.BackgroundAlpha.getDefault(widget.widgetType)
            // Here the tint is set directly on the ImageView, while the home screen path uses a
            // by-name setInt call.
            view.findViewById<ImageView>(R.id.widgetBackground).setColorFilter(backgroundColor)
            view.findViewById<ImageView>(R.id.widgetBackground).imageAlpha = (backgroundAlpha * 255).toInt()


            // Time Left
            val timeLeft = event.eventTime - System.currentTimeMillis()
            // Same past-time rule and days:hours:minutes text as the home screen SMALL_0001.
            if(timeLeft > 0) {
                val days = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.DAY)
                val hours = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.HOUR)
                val minutes =
                    DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.MINUTE)
                view.findViewById<TextView>(R.id.remainingTimeInfo).text =
                    "$days" +
                            ":" + DateTimeHelper.hourOrMinuteToString(hours.toInt()) +
                            ":" + DateTimeHelper.hourOrMinuteToString(minutes.toInt())
            }
            else view.findViewById<TextView>(R.id.remainingTimeInfo).text = "FINISHED"

        }
        // Small 0002
        else if(widget.widgetType == WidgetTypes.SMALL_0002.id){
            // Set width/height for preview
            val widgetContainer = view.findViewById<ViewGroup>(R.id.widgetContainer)
            // Same preview box size as the other small types.
            setWidthAndHeightOfViewGroup(widgetContainer, 240, 100)

            // Title Color
            title.setTextColor(
                Color.parseColor(
                    widget.style.titleColor
                        ?: WidgetStyles.TitleColor.getDefault(widget.widgetType)
                )
            )

            // Time Counter Color
            val timeCounterColor = Color.parseColor(
                widget.style.timeCounterColor
                    ?: WidgetStyles.TimeCounterColor.getDefault(widget.widgetType)
            )
            view.findViewById<TextView>(R.id.remainingTimeInfo).setTextColor(timeCounterColor)
            view.findViewById<TextView>(R.id.endDateInfo).setTextColor(timeCounterColor)

            // Background Color & Alpha
            val backgroundColor = Color.parseColor(
                widget.style.backgroundColor
                    ?: WidgetStyles.BackgroundColor.getDefault(widget.widgetType)
            )
            val backgroundAlpha = widget.style.backgroundAlpha
                ?: WidgetStyles.BackgroundAlpha.getDefault(widget.widgetType)
            view.findViewById<ImageView>(R.id.widgetBackground).setColorFilter(backgroundColor)
            view.findViewById<ImageView>(R.id.widgetBackground).imageAlpha = (backgroundAlpha * 255).toInt()

            // Same pattern and single-unit cascade as the home screen SMALL_0002, applied to
            // ordinary TextViews.
            val dateFormat = SimpleDateFormat("MMM dd, yyyy")
            val calendar = Calendar.getInstance().apply {
                timeInMillis = event.eventTime
            }
            // Num of remaining fays
            val days = DateTimeHelper.getRemainingTime(event.eventTime - System.currentTimeMillis(), DateTimeHelper.TimeUnits.DAY)
            // Shows days if positive; otherwise hours, then minutes, then "FINISHED!".
            if(days > 0)
                view.findViewById<TextView>(R.id.remainingTimeInfo).text = "$days DAYS"
            else{
                val numOfHoursLeft = DateTimeHelper.getRemainingTime(event.eventTime - System.currentTimeMillis(), DateTimeHelper.TimeUnits.HOUR)
                if(numOfHoursLeft > 0)
                    view.findViewById<TextView>(R.id.remainingTimeInfo).text =
                        (DateTimeHelper.hourOrMinuteToString(numOfHoursLeft.toInt()) + " HOURS")
                else{
                    val numOfMinsLeft = DateTimeHelper.getRemainingTime(event.eventTime - System.currentTimeMillis(), DateTimeHelper.TimeUnits.MINUTE)
                    if(numOfMinsLeft > 0){
                        view.findViewById<TextView>(R.id.remainingTimeInfo).text =
                            (DateTimeHelper.hourOrMinuteToString(numOfMinsLeft.toInt()) + " MINUTES")
                    }
                    else{
                        view.findViewById<TextView>(R.id.remainingTimeInfo).text = "FINISHED!"
                    }
                }
            }

            // Date
            view.findViewById<TextView>(R.id.endDateInfo).text =
                dateFormat.format(calendar.time)
        }
        // Small 0003
        else if(widget.widgetType == WidgetTypes.SMALL_0003.id){
            // Set width/height for preview
            val widgetContainer = view.findViewById<ViewGroup>(R.id.widgetContainer)
            // Same preview box size as the other small types.
            setWidthAndHeightOfViewGroup(widgetContainer, 240, 100)

            // Title Color
            title.setTextColor(
                Color.parseColor(
                    widget.style.titleColor
                        ?: WidgetStyles.TitleColor.getDefault(widget.widgetType)
                )
            )

            // Time Counter Color
            val timeCounterColor = Color.parseColor(
                widget.style.timeCounterColor
                    ?: WidgetStyles.TimeCounterColor.getDefault(widget.widgetType)
            )
            view.findViewById<TextView>(R.id.remainingTimeInfo).setTextColor(timeCounterColor)
            view.findViewById<TextView>(R.id.remainingTimeLabels).setTextColor(timeCounterColor)

            // Icon
            val icon = view.findViewById<ImageView>(R.id.widgetIcon)
            // The stored thumbnail is only loaded when the style has an icon set. The home screen
            // version instead checks whether the file exists, regardless of style.icon.
            if (widget.style.icon != null){
                val iconFilename = "${event.id}_thumbnail.png"
                // The bitmap is read synchronously from internal storage and then handed to Glide
                // to place into the view.
                Glide.with(icon).load(
                    ImageStorageManager.getImageFromInternalStorage(
                        activity,
                        iconFilename
                    )
                ).into(icon)
            }

            // Padding is applied even when no thumbnail was loaded.
            val paddingDp = WidgetStyles.IconSize.getPaddingOfImageView(widget.style.iconSize);
            val paddingPx = ScreenUtils.dpToPx(activity, paddingDp)
            icon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

            // Background Color & Alpha
            val backgroundColor = Color.parseColor(
                widget.style.backgroundColor
                    ?: WidgetStyles.BackgroundColor.getDefault(widget.widgetType)
            )
            val backgroundAlpha = widget.style.backgroundAlpha
                ?: WidgetStyles.BackgroundAlpha.getDefault(widget.widgetType)
            view.findViewById<ImageView>(R.id.widgetBackground).setColorFilter(backgroundColor)
            view.findViewById<ImageView>(R.id.widgetBackground).imageAlpha = (backgroundAlpha * 255).toInt()

            // Time Left
            val timeLeft = event.eventTime - System.currentTimeMillis()
            if(timeLeft > 0) {
                val days = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.DAY)
                val hours = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.HOUR)
                val minutes =
                    DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.MINUTE)
                view.findViewById<TextView>(R.id.remainingTimeInfo).text =
                    "$days" +
                            ":" + DateTimeHelper.hourOrMinuteToString(hours.toInt()) +
                            ":" + DateTimeHelper.hourOrMinuteToString(minutes.toInt())
            }
            else view.findViewById<TextView>(R.id.remainingTimeInfo).text = "FINISHED"
        }
        // Small 0010
        else if(widget.widgetType == WidgetTypes.SMALL_0010.id){
            // Set width/height for preview
            val widgetContainer = view.findViewById<ViewGroup>(R.id.widgetContainer)
            // No colour styling is applied for this type, matching the home screen branch.
            setWidthAndHeightOfViewGroup(widgetContainer, 240, 100)

            // Negative remainders are clamped to zero, as in the home screen branch, so the bars
            // fill fully after the event.
            var timeLeft = event.eventTime - System.currentTimeMillis()
            if(timeLeft < 0){
                timeLeft = 0
            }
            val days = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.DAY)
            val hours = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.HOUR)
            val minutes = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.MINUTE)

            // Days are shown as a plain number here, while the hours and minutes go through
            // hourOrMinuteToString.
            view.findViewById<TextView>(R.id.daysLeft).text = "$days"
            view.findViewById<TextView>(R.id.hoursLeft).text = DateTimeHelper.hourOrMinuteToString(hours.toInt())
            view.findViewById<TextView>(R.id.minutesLeft).text = DateTimeHelper.hourOrMinuteToString(minutes.toInt())

            val dayProgressBar = view.findViewById<ProgressBar>(R.id.dayProgressBar)
            val hourProgressBar = view.findViewById<ProgressBar>(R.id.hourProgressBar)
            val minProgressBar = view.findViewById<ProgressBar>(R.id.minProgressBar)
            // Max Value = Total Days
            val progressBarMax = (((event.eventTime -
                    (widget.style.progressStartDate?:WidgetStyles.ProgressStartDate.getDefault())) /
                    DateTimeHelper.TimeUnits.toLong(DateTimeHelper.TimeUnits.DAY)) + 1).toInt()

            // Same max as the home screen branch: the span from the progress start date to the
            // event, divided by the day unit, plus one.
            dayProgressBar.max = progressBarMax
            hourProgressBar.max = 24
            minProgressBar.max = 60

            // Progress values are set after the max values, so each bar has its full range before
            // the value is applied and a value above the default max is not clamped.
            dayProgressBar.progress = progressBarMax - days.toInt()
            hourProgressBar.progress = 24 - hours.toInt()
            minProgressBar.progress = 60 - minutes.toInt()
        }
        // Small 0011
        else if(widget.widgetType == WidgetTypes.SMALL_0011.id){
            // Set width/height for preview
            val widgetContainer = view.findViewById<ViewGroup>(R.id.widgetContainer)
            // Same preview box size as the other small types.
            setWidthAndHeightOfViewGroup(widgetContainer, 240, 100)

            // Title Color
            title.setTextColor(
                Color.parseColor(
                    widget.style.titleColor
                        ?: WidgetStyles.TitleColor.getDefault(widget.widgetType)
                )
            )

            // Date
            val dateFormat = SimpleDateFormat("MMM dd, yyyy")
            // Formatted straight from the millisecond value, as in the home screen SMALL_0011.
            view.findViewById<TextView>(R.id.endDateInfo).text =
                dateFormat.format(event.eventTime)

            // Time Counter Color
            val bottomTextColor = Color.parseColor(
                widget.style.bottomTextColor
                    ?: WidgetStyles.BottomTextColor.getDefault()
            )
            // bottomTextColor colours both the counter and the date line.
            view.findViewById<TextView>(R.id.remainingTimeInfo).setTextColor(bottomTextColor)
            view.findViewById<TextView>(R.id.endDateInfo).setTextColor(bottomTextColor)

            // Background Color & Alpha
            val backgroundColor = Color.parseColor(
                widget.style.backgroundColor
                    ?: WidgetStyles.BackgroundColor.getDefault(widget.widgetType)
            )
            val backgroundAlpha = widget.style.backgroundAlpha
                ?: WidgetStyles.BackgroundAlpha.getDefault(widget.widgetType)
            view.findViewById<ImageView>(R.id.widgetBackground).setColorFilter(backgroundColor)
            view.findViewById<ImageView>(R.id.widgetBackground).imageAlpha = (backgroundAlpha * 255).toInt()

            // Time Left
            val timeLeft = event.eventTime - System.currentTimeMillis()
            // All three values are computed before the positive check; days also drives the
            // progress bar when the event has passed.
            val days = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.DAY)
            val hours = DateTimeHelper.hourOrMinuteToString(DateTimeHelper.getRemainingTime(
                timeLeft,
                DateTimeHelper.TimeUnits.HOUR
            ).toInt())
            val minutes = DateTimeHelper.hourOrMinuteToString(DateTimeHelper.getRemainingTime(
                timeLeft,
                DateTimeHelper.TimeUnits.MINUTE
            ).toInt())
            // Example: 2 days, 3 hours and 4 minutes left give "2 days " + formatted 3 + " hrs " +
            // formatted 4 + " mins".
            if(timeLeft > 0)
                view.findViewById<TextView>(R.id.remainingTimeInfo).text = "$days days $hours hrs $minutes mins"
            else
                view.findViewById<TextView>(R.id.remainingTimeInfo).text = "FINISHED"

            // Max is set before progress so the progress value fits within the new range: max 30
            // with 12 days left shows 18.
            val maxProgress = widget.style.progressTotalDays ?: WidgetStyles.ProgressTotalDays.getDefault()
            view.findViewById<ProgressBar>(R.id.progress).max = maxProgress
            view.findViewById<ProgressBar>(R.id.progress).progress = maxProgress - days.toInt()
        }
        // Small 0020
        else if(widget.widgetType == WidgetTypes.SMALL_0020.id) {
            // Set width/height for preview
            val widgetContainer = view.findViewById<ViewGroup>(R.id.widgetContainer)
            // Same preview box size as the other small types.
            setWidthAndHeightOfViewGroup(widgetContainer, 240, 100)
            // Kept in a local because the premium animation below keeps changing this view's
            // image.
            val backgroundImageView = view.findViewById<ImageView>(R.id.widgetBackground)
            // Background Image
            backgroundImageView.setImageResource(ResourceIdUtils.convertDrawableStringToResourceId(
                widget.style.backgroundResource ?: ResourceIdUtils.convertResourceIdToString(
                    WidgetStyles.BackgroundResource.getDefault()
                )
            ))

            // Text Alignment
            val textsContainer = view.findViewById<LinearLayout>(R.id.textsContainer)
            // The stored gravity is applied directly to the LinearLayout here, with the same
            // default as the home screen path.
            textsContainer.gravity =
                widget.style.textAlignment ?: WidgetStyles.TextAlignment.getDefault(widget.widgetType)

            // Text Color
            val textColor = Color.parseColor(
                widget.style.textColor ?: WidgetStyles.TextColor.getDefault(widget.widgetType)
            )
            // One colour for all three texts, as in the home screen branch.
            view.findViewById<TextView>(R.id.eventTitle).setTextColor(textColor)
            view.findViewById<TextView>(R.id.remainingTimeInfo).setTextColor(textColor)
            view.findViewById<TextView>(R.id.endDateInfo).setTextColor(textColor)

            // Run Background image transition animation if user is not using premium features...
            if(!PremiumHelper.isUserPremium(activity)) {
                // The animation always starts from the default background, not from the user's
                // stored choice. The value lives in the Runnable's closure and advances on each
                // tick.
                var currentBackgroundResource = WidgetStyles.BackgroundResource.getDefault()
                // Only non-premium users get the rotation. The first tick runs after 1000 ms, so
                // the configured background and alignment show for about one second before being
                // replaced.
                backgroundImageView.postDelayed(object: Runnable{
                    override fun run() {
                        if (backgroundImageView != null) {
                            // getNextBackground gives the resource after the current one, so
                            // successive ticks step through the WidgetStyles background list.
                            currentBackgroundResource = WidgetStyles.BackgroundResource
                                .getNextBackground(currentBackgroundResource)
                            // A new random gravity is picked on every tick, independent of the
                            // stored textAlignment.
                            val currentTextAlignment = WidgetStyles.TextAlignment.getRandomAlignment()
                            // The animated background replaces the user's configured one in the
                            // preview only; widget.style is not changed.
                            backgroundImageView.setImageResource(currentBackgroundResource)
                            // It is possible that view could be null for some reason in which
                            // case the view should just be ignored as the thing it might not work
                            // as expected but app will not crush
                            val textContainer = view.findViewById<LinearLayout>(R.id.textsContainer)
                            // textsContainer is looked up again on each tick, and the null check
                            // skips only the alignment change when it is missing.
                            if(textContainer != null)
                                textContainer.gravity = currentTextAlignment
                            // The Runnable reposts itself with the same 1000 ms delay, so the
                            // rotation continues on every tick with no stop condition in this
                            // code.
                            backgroundImageView.postDelayed(this, 1000)
                        }
                    }
                }, 1000)
            }
        }
        // Large 0001
        else if(widget.widgetType == WidgetTypes.LARGE_0001.id){
            // Set width/height for preview
            val widgetContainer = view.findViewById<ViewGroup>(R.id.widgetContainer)
            // The large type gets a square 240 x 240 dp preview box.
            setWidthAndHeightOfViewGroup(widgetContainer, 240, 240)

            // Date
            val dateFormat = SimpleDateFormat("MMM dd, yyyy")
            // The date line is set before the colours, in the same "MMM dd, yyyy" pattern.
            view.findViewById<TextView>(R.id.bottomInfo).text = dateFormat.format(event.eventTime)

            // Event Image and brightness
            val eventImageFileName = "${event.id}_thumbnail.png"
            // The preview loads the smaller "<event id>_thumbnail.png", while the home screen
            // widget uses the original file; Glide loads the bitmap into the view asynchronously.
            Glide.with(view.findViewById<ImageView>(R.id.eventImage)).load(
                ImageStorageManager.getImageFromInternalStorage(
                    activity,
                    eventImageFileName
                )
            ).into(view.findViewById<ImageView>(R.id.eventImage))

            // Same brightness-to-mask rule as the home screen branch.
            val eventImageBrightness = widget.style.eventImageBrightness ?:
            WidgetStyles.EventImageBrightness.getDefault()
            // Black mask with alpha (1 - brightness) * 255: brightness 0.5 gives 127, and
            // brightness 1 gives a transparent mask.
            view.findViewById<ImageView>(R.id.mask).setBackgroundColor(
                Color.argb(
                    ((1-eventImageBrightness) * 255).toInt(),// Int between 0-255
                    0,
                    0,
                    0
                )
            )

            // Title Color
            val titleColor = Color.parseColor(
                widget.style.titleColor ?:
                WidgetStyles.TitleColor.getDefault(widget.widgetType ?: "")
            )

            // Time Counter Color
            val timeCounterColor = Color.parseColor(
                widget.style.timeCounterColor ?: WidgetStyles.TimeCounterColor.getDefault()
            )

            // Bottom Text Color
            val bottomTextColor = Color.parseColor(
                widget.style.bottomTextColor ?: WidgetStyles.BottomTextColor.getDefault()
            )

            // Title, counters and bottom line each get their own parsed colour, matching the home
            // screen branch.
            view.findViewById<TextView>(R.id.eventTitle).setTextColor(titleColor)
            view.findViewById<TextView>(R.id.daysLeft).setTextColor(timeCounterColor )
            // The Chronometer is used as a plain text view; start() is never called in this file,
            // so the text set below does not tick.
            view.findViewById<Chronometer>(R.id.chronometer).setTextColor(timeCounterColor )
            view.findViewById<TextView>(R.id.bottomInfo).setTextColor(bottomTextColor)

            // Units are computed before the check, as in the home screen branch.
            val timeLeft = event.eventTime - System.currentTimeMillis()
            val daysLeft = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.DAY)
            val hoursLeft = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.HOUR)
            val minutesLeft = DateTimeHelper.getRemainingTime(timeLeft, DateTimeHelper.TimeUnits.MINUTE)
            // A positive remainder shows "N DAYS" and hours:minutes; otherwise "FINISHED" and "-".
            if(timeLeft > 0) {
                view.findViewById<TextView>(R.id.daysLeft).text = "$daysLeft DAYS"
                view.findViewById<Chronometer>(R.id.chronometer).text =
                    DateTimeHelper.hourOrMinuteToString(hoursLeft.toInt()) +
                            ":" + DateTimeHelper.hourOrMinuteToString(minutesLeft.toInt())
            }
            else {
                view.findViewById<TextView>(R.id.daysLeft).text = "FINISHED"
                view.findViewById<Chronometer>(R.id.chronometer).text = "-"
            }
        }
        // Returns the detached view for the caller to add to its parent.
        return view
    }

    /**
     * Method used in case there is no countdown created
     */
    fun getAppWidgetNoCountRemoteView(context: Context, widget: WidgetMeta): RemoteViews {
        // Builds the same configure-activity intent as getAppWidgetRemoteView, so tapping the
        // empty placeholder also opens this widget's configuration.
        val appIntent = Intent(context, CountdownWidgetConfigureActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.id)
        }
        // widget.id as request code keeps one PendingIntent per widget instance, as in the
        // countdown path.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(context, widget.id, appIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // The placeholder layout is the same for every widget type; no text or styling is set on
        // it.
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_no_countdown)
        // The layout must contain a view with id widgetContainer for the click target to apply.
        remoteViews.setOnClickPendingIntent(R.id.widgetContainer, pendingIntent)
        return remoteViews
    }

    /**
     * Returns view when there is no countdown created yet...
     */
    fun getAppWidgetNoCountPreview(activity: Activity, parent: ViewGroup, widget: WidgetMeta): View {
        // The parent's context is used for inflation so the placeholder picks up the theme it is
        // shown in.
        val context = parent.context
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflated detached with the parent's LayoutParams, as in getAppWidgetPreviewLayout; no
        // size override or content is applied.
        val view = inflater.inflate(
            R.layout.widget_no_countdown,
            parent,
            false
        )
        // The caller is responsible for adding the returned view to the parent.
        return view
    }

    /**
     * A util method to set the layout dimensions
     */
    private fun setWidthAndHeightOfViewGroup(layout: ViewGroup, widthInDp: Int, heightInDp: Int) {
        // Reuses the LayoutParams the view already has, set from the parent at inflation, so only
        // the width and height change.
        val params = layout.getLayoutParams()
        // applyDimension multiplies dp by the display density and toInt truncates: 100 dp at
        // density 2.625 gives 262.5, stored as 262 px.
        val heightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            heightInDp.toFloat(),
            layout.getResources().getDisplayMetrics()
        ).toInt()
        val widthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            widthInDp.toFloat(),
            layout.getResources().getDisplayMetrics()
        ).toInt()
        // Exact pixel sizes override any MATCH_PARENT or WRAP_CONTENT from the layout XML.
        params.height = heightPx
        params.width = widthPx
        // Setting the params back makes the view request a new layout, so the size change takes
        // effect on the next layout pass.
        layout.setLayoutParams(params)
    }
}
