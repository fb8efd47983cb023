package com.valmetor.countdownapp

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, not part of the tests: does what the phone's launcher does (starts the
 * manifest's launcher activity), lets its looper run, prints the texts on screen and saves a PNG of the
 * window to target/start-screen.png (each open dialog's to target/start-dialog-N.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // The activity's window, then the windows of the dialogs it opened, topmost last.
        val dialogs = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        val windows = listOf(activity.window) + dialogs.mapNotNull { it.dialog?.window }
        println("Started ${launch.component!!.className}; the screen shows:")
        windows.forEachIndexed { i, window ->
            val root = window.decorView.rootView
            if (i > 0) println(" and over it, a dialog:")
            printTexts(root)
            val png = File(if (i == 0) "target/start-screen.png" else "target/start-dialog-$i.png")
            png.outputStream().use { root.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${png.absolutePath}")
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
