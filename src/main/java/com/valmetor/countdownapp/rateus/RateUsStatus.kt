/*
 * Lists the states of the rating prompt and maps each one to an int for storage and back: -1 for
 * SHOW_NEVER, 0 for LATER and 1 for ALREADY_RATED.
 */
package com.valmetor.countdownapp.rateus

enum class RateUsStatus {
    SHOW_NEVER {
        override fun toInt(): Int {
            return -1
        }
    },
    LATER {
        override fun toInt(): Int {
            return 0
        }
    },
    ALREADY_RATED {
        override fun toInt(): Int {
            return 1
        }
    };

    companion object {
        val default: RateUsStatus
            get() = LATER

        /**
         * Any unknown int falls back to LATER, the same as default, so 5 reads as LATER.
         */
        fun intToRateStatus(num: Int): RateUsStatus {
            return when (num) {
                1 -> ALREADY_RATED
                0 -> LATER
                -1 -> SHOW_NEVER
                else -> LATER
            }
        }
    }

    abstract fun toInt(): Int
}
