/*
 * Opens SliderPicker with a starting value above its upper bound and reads the bounds, value and
 * step it shows.
 */
package com.valmetor.countdownapp.pickers

import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.Slider
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.resetAppSingletons
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SliderPickerTest {
    @Before fun reset() = resetAppSingletons()

    @Test
    fun sliderKeepsItsValueWithinTheBoundsAndStepsByOne() {
        val fm = Robolectric.buildActivity(MainActivity::class.java).setup().get().supportFragmentManager
        // Reads the slider's settings and then dismisses the picker, draining the looper before
        // and after.
        fun shown(): List<Float> {
            shadowOf(Looper.getMainLooper()).idle()
            val picker = fm.findFragmentByTag("sliderPickerDialog") as DialogFragment
            val slider = picker.requireView().findViewById<Slider>(R.id.slider)
            picker.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
            return listOf(slider.valueFrom, slider.valueTo, slider.value, slider.stepSize)
        }
        // A start of 100 with bounds 10 to 72 is expected to show 72, so an out-of-range value is
        // clamped to the upper bound.
        SliderPicker.display(fm, null, 10f, 72f, 100f)
        assertEquals(listOf(10f, 72f, 72f, 1f), shown())
    }
}
