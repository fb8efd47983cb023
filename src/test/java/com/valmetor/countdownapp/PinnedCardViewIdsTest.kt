package com.valmetor.countdownapp

import androidx.cardview.widget.CardView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The committed androidx/cardview/R.java must keep pointing at the linked resources (aapt2 --stable-ids). */
@RunWith(RobolectricTestRunner::class)
class PinnedCardViewIdsTest {
    @Test
    fun cardViewResolvesItsStyleThroughTheCommittedIds() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("$packageName:attr/cardCornerRadius", app.resources.getResourceName(androidx.cardview.R.attr.cardCornerRadius))
        assertEquals("$packageName:style/CardView.Dark", app.resources.getResourceName(androidx.cardview.R.style.CardView_Dark))

        // The CardView style read through R.styleable.CardView gives the default radius and elevation.
        val card = CardView(app, null, 0)
        assertEquals(app.resources.getDimension(androidx.cardview.R.dimen.cardview_default_radius), card.radius, 0f)
        assertEquals(app.resources.getDimension(androidx.cardview.R.dimen.cardview_default_elevation), card.cardElevation, 0f)
    }

    private val packageName = "com.valmetor.countdownapp"
}
