/*
 * Robolectric test of the image gallery opened from the add-event dialog. It runs once with
 * nothing listening on the gallery port and once against a local server process. The
 * EventDialogDriver helpers open the add dialog and choose the image source. idleUntil is used
 * wherever the catalogue or an image has to arrive first. A tap on a thumbnail must close the
 * gallery, fill the add dialog's preview and write two image files named after the event id.
 */
package com.valmetor.countdownapp.webgallery

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.events.EventDialogDriver.addDialog
import com.valmetor.countdownapp.events.EventDialogDriver.chooseImageSource
import com.valmetor.countdownapp.events.EventDialogDriver.fragment
import com.valmetor.countdownapp.events.EventDialogDriver.idle
import com.valmetor.countdownapp.events.EventDialogDriver.idleUntil
import com.valmetor.countdownapp.resetAppSingletons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GallerySelectionDialogTest {
    @Before
    fun reset() = resetAppSingletons()

    /** Opens the app gallery from the add dialog and waits for its catalogue (or its failure). */
    private fun MainActivity.openGallery(): View {
        chooseImageSource(1)
        val view = (fragment("GallerySelectionDialog") as GallerySelectionDialog).requireView()
        // The pager only gets its adapter once the catalogue has loaded or failed, so after this
        // wait the result is known.
        idleUntil { view.findViewById<ViewPager2>(R.id.viewPager).adapter != null }
        return view
    }

    @Test
    fun galleryShowsTheServersCategoriesAndATapSavesTheImage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.fab).performClick(); idle()
        val dialog = activity.addDialog()
        val loading = dialog.requireView().findViewById<View>(R.id.imageLoadingIndicator)

        // Server down (R.string.gallery_server_url is port 8089): no images, closes cleanly.
        var gallery = activity.openGallery()
        // With no server the pager has no pages.
        assertEquals(0, gallery.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        // Pressing back on the gallery dialog must dismiss it and leave the add dialog's loading
        // indicator hidden.
        @Suppress("DEPRECATION")
        (activity.fragment("GallerySelectionDialog") as GallerySelectionDialog).requireDialog().onBackPressed(); idle()
        assertEquals(View.INVISIBLE, loading.visibility)

        // The server runs in the same Java installation as the tests, launched straight from its
        // single source file with the port as its argument.
        val java = File(System.getProperty("java.home"), "bin/java").path
        // Merging stderr into stdout leaves one stream to read, so the process cannot block on an
        // unread error pipe.
        val server = ProcessBuilder(java, "stubs/gallery-server/GalleryServer.java", "8089").redirectErrorStream(true).start()
        try {
            // Blocks until the server prints its first line. The test takes that line as the sign
            // the server is ready before opening the gallery again.
            server.inputStream.bufferedReader().readLine()
            gallery = activity.openGallery()
            val tabs = gallery.findViewById<TabLayout>(R.id.tabLayout)
            // The tabs are the categories the server sends, in its order.
            assertEquals(listOf("Holidays", "Nature"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
            // ViewPager2 keeps its pages in an inner RecyclerView at child 0. Waiting for that
            // view to have children waits for the first page to bind.
            val pages = gallery.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView
            idleUntil { pages.childCount > 0 }
            val grid = pages.getChildAt(0).findViewById<RecyclerView>(R.id.categoryRecycler)
            assertEquals(3, grid.adapter!!.itemCount)
            // Waits until all three cells exist and the first thumbnail has been drawn, so the
            // click lands on a ready cell.
            idleUntil { grid.childCount == 3 && grid.getChildAt(0).findViewById<ImageView>(R.id.imageThumbnail).drawable != null }
            grid.getChildAt(0).findViewById<View>(R.id.container).performClick()
            val preview = dialog.requireView().findViewById<ImageView>(R.id.imagePreview)
            // The chosen image reaches the add dialog's preview only after it has been fetched.
            idleUntil { preview.drawable != null }
        } finally {
            // The finally block stops the server even when an assertion fails. waitFor makes sure
            // it has exited, so the port is free for later runs.
            server.destroy()
            server.waitFor()
        }
        assertEquals(null, activity.fragment("GallerySelectionDialog"))
        assertEquals(View.INVISIBLE, loading.visibility)
        // Both a thumbnail and an original copy are saved in filesDir under the event id.
        for (kind in listOf("thumbnail", "original")) assertTrue(File(activity.filesDir, "${dialog.event.id}_$kind.png").exists())
    }
}
