package com.valmetor.countdownapp.events

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.TimeZone

/** Drives AddUpdateEventDialog and the pickers it opens the way a user does. */
internal object EventDialogDriver {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Glide and the gallery load on worker threads and post back to the main looper. */
    fun idleUntil(done: () -> Boolean) {
        repeat(500) { idle(); if (done()) return; Thread.sleep(20) }
        fail("timed out")
    }

    fun MainActivity.fragment(tag: String) = supportFragmentManager.findFragmentByTag(tag)
    fun MainActivity.addDialog() = fragment("AddUpdateEventDialog") as AddUpdateEventDialog

    /** Selects the day of [time] in the picker [button] opens (UTC midnight, as its calendar gives it), then OK. */
    fun MainActivity.pickDate(button: View, time: Long) {
        button.performClick(); idle()
        val picker = fragment("DatePicker") as MaterialDatePicker<*>
        @Suppress("DEPRECATION")
        picker.requireArguments().getParcelable<DateSelector<*>>("DATE_SELECTOR_KEY")!!.select(time - time % 86_400_000L)
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick(); idle()
    }

    /**
     * Changes the phone's time zone as the system does. Robolectric's AlarmManager gives the machine's back
     * after the test; android.icu, which the phone keeps in step, must then be cleared in the test's @After.
     */
    fun setZone(id: String) {
        RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java).setTimeZone(id)
        android.icu.util.TimeZone.setDefault(null)
    }

    /** The UTC day of [time], the day pickDate selects, as the screens write it. */
    fun utcDay(time: Long, pattern: String = "dd/MM/yyyy"): String =
        SimpleDateFormat(pattern).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(time)

    /** The picker's selection for [day] ("dd/MM/yyyy"): its midnight UTC. */
    fun utcTime(day: String): Long =
        SimpleDateFormat("dd/MM/yyyy").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(day)!!.time

    /** Days on which summer time begins before, or at, local midnight. */
    val zoneDays = listOf("Australia/Sydney" to "03/10/2027", "Pacific/Auckland" to "26/09/2027",
        "Africa/Cairo" to "30/04/2027", "America/Santiago" to "05/09/2027")

    fun MainActivity.pickTime(button: View, hour: Int, minute: Int) {
        button.performClick(); idle()
        val picker = fragment("TimePicker") as MaterialTimePicker
        picker.hour = hour
        picker.minute = minute
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick(); idle()
    }

    /** Image button, then row [index] of the selector: 0 "Phone Memory", 1 "App Gallery". */
    fun MainActivity.chooseImageSource(index: Int) {
        addDialog().requireView().findViewById<View>(R.id.selectImageButton).performClick(); idle()
        val rows = (fragment("textIconPicker") as DialogFragment).requireView().findViewById<ViewGroup>(R.id.textsContainer)
        rows.getChildAt(index).findViewById<View>(R.id.container).performClick(); idle()
    }

    /** Answers the system picker's GetContent request: a content Uri of a PNG in [color], or cancel when null. */
    fun MainActivity.answerImagePick(color: Int?) {
        val request = shadowOf(this).nextStartedActivityForResult
        var data: Intent? = null
        if (color != null) {
            val png = ByteArrayOutputStream().also {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            val uri = Uri.parse("content://com.example.photos/${Integer.toHexString(color)}.png")
            shadowOf(contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
            data = Intent().setData(uri)
        }
        shadowOf(this).receiveResult(request.intent, if (color != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        idle()
    }
}
