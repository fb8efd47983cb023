package com.valmetor.countdownapp.premium

import android.content.Context

/**
 * The premium flag is kept in its own SharedPreferences file. Only makeUserPremium, called after a
 * completed purchase, sets it.
 */
object PremiumHelper {
    private const val PREFS_NAME = "premium"
    private const val KEY_IS_PREMIUM = "is_premium"

    fun isUserPremium(context: Context): Boolean {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_IS_PREMIUM, false)
    }

    fun makeUserPremium(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_IS_PREMIUM, true).apply()
    }
}
