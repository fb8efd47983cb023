// Stand-in for the analytics service, which is not available to this build. Events are only written
// to the log.
package com.valmetor.countdownapp.analytics

import android.content.Context
import android.util.Log

object AnalyticsManager {
    private const val logTag = "AnalyticsManager"

    fun init(context: Context) {
        Log.d(logTag, "init")
    }

    fun imagePhoneClicked() {
        Log.d(logTag, "imagePhoneClicked")
    }

    fun imageGalleryClicked() {
        Log.d(logTag, "imageGalleryClicked")
    }

    fun appGalleryImageSelected(imageName: String) {
        Log.d(logTag, "appGalleryImageSelected: $imageName")
    }

    fun rateClicked(rating: Int, sessionCount: Int) {
        Log.d(logTag, "rateClicked: rating $rating, session $sessionCount")
    }
}
