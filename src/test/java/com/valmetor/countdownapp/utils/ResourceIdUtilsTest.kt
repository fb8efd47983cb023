package com.valmetor.countdownapp.utils

import com.valmetor.countdownapp.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ResourceIdUtilsTest {
    @Test
    fun drawableAndFontNamesRoundTripAndUnknownOnesGiveZeroOrEmpty() {
        for (id in listOf(R.drawable.widget_icon_sun, R.drawable.bg_triangle)) {
            assertEquals(id, ResourceIdUtils.convertDrawableStringToResourceId(ResourceIdUtils.convertResourceIdToString(id)))
        }
        assertEquals("widget_icon_wine", ResourceIdUtils.convertResourceIdToString(R.drawable.widget_icon_wine))
        assertEquals(R.font.lobster_regular, ResourceIdUtils.convertFontStringToResourceId(ResourceIdUtils.convertFontResourceIdToString(R.font.lobster_regular)))
        assertEquals("lobster_regular", ResourceIdUtils.convertFontResourceIdToString(R.font.lobster_regular))
        assertEquals(0, ResourceIdUtils.convertDrawableStringToResourceId("no_such_drawable"))
        assertEquals(0, ResourceIdUtils.convertFontStringToResourceId(""))
        assertEquals("", ResourceIdUtils.convertResourceIdToString(0))
    }
}
