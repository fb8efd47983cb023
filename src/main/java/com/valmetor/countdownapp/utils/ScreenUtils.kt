/*
 * Converts dp to whole pixels by screen density. For example, 10 dp at density 2.75 gives 28.
 */
package com.valmetor.countdownapp.utils

import android.content.Context
import kotlin.math.roundToInt

object ScreenUtils {
    fun dpToPx(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }
}
