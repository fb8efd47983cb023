package com.valmetor.countdownapp.rateus

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.net.toUri

object RateHelper {
    /**
     * Start an activity to the google play market.
     * @param activity A required activity used to access the package name and start the market activity.
     */
    fun goToMarket(activity: Activity?) {
        // A null activity gives an empty package name, so the method returns without starting
        // anything.
        val packageName = activity?.packageName ?: ""
        if (packageName == "") return
        val uri = "market://details?id=${packageName}".toUri()
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            activity?.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // If no app handles the market scheme, the same package id is opened as a web page
            // instead.
            activity?.startActivity(Intent(Intent.ACTION_VIEW, "http://play.google.com/store/apps/details?id=${packageName}".toUri()))
        }
    }
}
