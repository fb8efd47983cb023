// Stand-in for the ad network, which is not available to this build. It shows no banner and no
// interstitial; it only logs the calls the app makes.
package com.valmetor.countdownapp.ads

import android.app.Activity
import android.util.Log
import android.view.ViewGroup

object AdManager {
    private const val logTag = "AdManager"

    enum class CheckInterstitialCaller { AddUpdateEvent }

    fun init(activity: Activity, bannerContainer: ViewGroup?) {
        Log.d(logTag, "init: no ads are shown")
    }

    fun checkInterstitial(activity: Activity, caller: CheckInterstitialCaller) {
        Log.d(logTag, "checkInterstitial from $caller: no interstitial is shown")
    }
}
