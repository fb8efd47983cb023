package com.valmetor.countdownapp

object AppConstants {

    object RateUs {
        /**
         * Session numbers (PrefsManager.getSessionCount) on which the rate-us prompt is shown.
         */
        val showRateUsSessions = listOf(3, 8, 15)
    }

    object InApp {
        /**
         * Session numbers on which a free user sees the premium info dialog.
         */
        val showPremiumInfoSessions = listOf(2, 6, 12)
    }
}
