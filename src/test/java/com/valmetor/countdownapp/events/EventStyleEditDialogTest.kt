/*
 * Robolectric tests for the event style editor. A style box opens a colour, slider or font picker,
 * and the pick restyles the preview title at once. Done writes the style to the database, and
 * Cancel leaves the database unchanged. One test shows the editor and its colour picker surviving
 * rotation and night-mode changes. Another shows that each dialog is gone after the activity is
 * recreated. Every test drains the main looper after each click so fragment transactions have run.
 */
package com.valmetor.countdownapp.events

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.dataintermediaries.PrefsManager
import com.valmetor.countdownapp.resetAppSingletons
import com.valmetor.countdownapp.storeEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventStyleEditDialogTest {
    @Before fun reset() = resetAppSingletons()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Looks up a dialog fragment by its tag and returns its view. The fragment must already be
     * added.
     */
    private fun MainActivity.dialogView(tag: String) = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    private fun View.click(id: Int) { findViewById<View>(id).performClick(); idle() }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun galleryStyleButtonRestylesThePreviewAndDoneStoresTheStyle() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The event is stored five days ahead. refreshGalleryAndEventList makes it appear before
        // the gallery is opened.
        val event = storeEvent(activity, "Party", 5 * 86_400_000L)
        activity.refreshGalleryAndEventList()
        activity.findViewById<View>(R.id.eventsGalleryButton).performClick()
        activity.findViewById<View>(R.id.swipeStyleEditButton).performClick(); idle()

        val dialog = activity.dialogView("EventStyleEditDialog")
        val container = dialog.findViewById<ViewGroup>(R.id.styleBoxesContainer)
        // The style boxes sit at every other child, starting at index 0. The children between them
        // are skipped.
        val boxes = (0 until container.childCount step 2).map { container.getChildAt(it) }
        // Each box reads "<title> <value>". Here they show the starting style.
        assertEquals(listOf("Text Color #FFFFFF", "Title Text Size 32", "Title Font Roboto Bold"),
            boxes.take(3).map { "${it.text(R.id.title)} ${it.text(R.id.value)}" })
        val title = dialog.findViewById<TextView>(R.id.eventTitle)

        // the palette marks the current colour (last, white); a pick restyles the preview at once
        boxes[0].click(R.id.boxContainer)
        val swatches = activity.dialogView("predefinedColorPicker").findViewById<ViewGroup>(R.id.pickColorFlexbox)
        // Only one swatch may show its selection indicator.
        assertEquals(listOf(20), (0 until swatches.childCount).filter { swatches.getChildAt(it).findViewById<View>(R.id.selectionIndicator).isShown })
        swatches.getChildAt(0).click(R.id.container)
        // Swatch 0 is applied to the preview title before the picker is confirmed.
        assertEquals(Color.parseColor("#F34334"), title.currentTextColor)

        boxes[1].click(R.id.boxContainer)
        val slider = activity.dialogView("sliderPickerDialog").findViewById<Slider>(R.id.slider)
        // The title-size slider runs from 10 to 72 in steps of 1 and starts at 32.
        assertEquals(listOf(10f, 72f, 32f, 1f), listOf(slider.valueFrom, slider.valueTo, slider.value, slider.stepSize))
        // A down and an up at 90% of the width act as one tap. The value the slider lands on is
        // read back below instead of being computed.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t, action, slider.width * 0.9f, slider.height / 2f, 0))
        val size = slider.value
        // The preview title's text size follows the slider value at once.
        assertEquals(size, title.textSize)
        activity.dialogView("sliderPickerDialog").click(R.id.ok_button)

        boxes[2].click(R.id.boxContainer)
        // Row 2 of the font list is expected to be Anton, and the box shows the new value.
        activity.dialogView("fontPickerDialog").findViewById<ViewGroup>(R.id.rowsContainer).getChildAt(2).performClick(); idle()
        assertEquals("Anton", boxes[2].text(R.id.value))

        dialog.click(R.id.doneButton)
        val stored = DatabaseHelper.getInstance(activity).getEventById(event.id)!!.style
        // The colour is stored as a hex string and the font as a resource-style name, together
        // with the slider's size.
        assertEquals(listOf("#F34334", "anton_regular", size), listOf(stored.textColor, stored.titleFont, stored.titleTextSize))
        // the gallery page shows it at once and after a relaunch
        for (page in listOf(activity, Robolectric.buildActivity(MainActivity::class.java).setup().get())) {
            // Each page drains its looper before its gallery title is read.
            idle()
            val pageTitle = page.findViewById<TextView>(R.id.eventTitle)
            assertEquals(Color.parseColor("#F34334") to size, pageTitle.currentTextColor to pageTitle.textSize)
        }
    }

    @Test
    fun longPressMenuOpensTheStyleEditorWhichOutlivesTurnsAndCancelDropsTheChanges() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val event = storeEvent(activity, "Trip", 86_400_000L)
        activity.refreshGalleryAndEventList(); idle()
        activity.findViewById<RecyclerView>(R.id.countDownsListRecycler).getChildAt(0).findViewById<View>(R.id.card).performLongClick(); idle()
        // Row 1 of the long-press menu opens the style editor.
        activity.dialogView("textIconPicker").findViewById<ViewGroup>(R.id.textsContainer).getChildAt(1).click(R.id.container)

        // This view reference is kept on purpose. Later assertions on it only pass if the dialog
        // view is not replaced.
        val dialog = activity.dialogView("EventStyleEditDialog")
        // the phone turns, and switches night mode, with the editor, then with its colour picker, open: nothing is made again
        val sessions = PrefsManager.getSessionCount()
        RuntimeEnvironment.setQualifiers("+land"); controller.configurationChange(); idle()
        RuntimeEnvironment.setQualifiers("+night"); controller.configurationChange(); idle()
        // The colour picker is opened in the middle, so the second pair of changes happens with it
        // open.
        dialog.findViewById<ViewGroup>(R.id.styleBoxesContainer).getChildAt(0).click(R.id.boxContainer)
        RuntimeEnvironment.setQualifiers("+port"); controller.configurationChange(); idle()
        RuntimeEnvironment.setQualifiers("+notnight"); controller.configurationChange(); idle()
        assertEquals(sessions, PrefsManager.getSessionCount())
        // A swatch picked after all the changes still restyles the view captured before them.
        activity.dialogView("predefinedColorPicker").findViewById<ViewGroup>(R.id.pickColorFlexbox).getChildAt(3).click(R.id.container)
        assertEquals(Color.parseColor("#663AB5"), dialog.findViewById<TextView>(R.id.eventTitle).currentTextColor)
        dialog.click(R.id.cancelButton)

        assertNull(activity.supportFragmentManager.findFragmentByTag("EventStyleEditDialog"))
        // Cancel leaves the stored text colour unset.
        assertNull(DatabaseHelper.getInstance(activity).getEventById(event.id)!!.style.textColor)
    }

    @Test
    fun dialogsMadeAgainWithoutWhatTheyWereGivenClose() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        storeEvent(controller.get(), "Trip", 86_400_000L)
        fun MainActivity.openGallery() { refreshGalleryAndEventList(); findViewById<View>(R.id.eventsGalleryButton).performClick() }
        // openBox(n) clicks child 2n because the style boxes sit at even indices.
        fun MainActivity.openBox(box: Int) {
            openGallery(); findViewById<View>(R.id.swipeStyleEditButton).performClick(); idle()
            dialogView("EventStyleEditDialog").findViewById<ViewGroup>(R.id.styleBoxesContainer).getChildAt(2 * box).click(R.id.boxContainer)
        }
        val cases = listOf<Pair<String, MainActivity.() -> Unit>>(
            "textIconPicker" to { refreshGalleryAndEventList(); idle()
                findViewById<RecyclerView>(R.id.countDownsListRecycler).getChildAt(0).findViewById<View>(R.id.card).performLongClick(); idle() },
            "predefinedColorPicker" to { openBox(0) }, "sliderPickerDialog" to { openBox(1) }, "fontPickerDialog" to { openBox(2) })
        for ((tag, open) in cases) {
            // controller.get() is read again on every pass because recreate replaces the activity.
            controller.get().open()
            assertNotNull(tag, controller.get().supportFragmentManager.findFragmentByTag(tag))
            // the system makes the activity again, as after a language change or a restore
            controller.recreate(); idle()
            // The tags of the fragments that are left form the failure message.
            val left = controller.get().supportFragmentManager.fragments.map { it.tag }
            assertFalse("$tag: $left", left.any { it in listOf(tag, "EventStyleEditDialog") })
        }
    }
}
