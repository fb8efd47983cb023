package com.valmetor.countdownapp

import android.app.Application
import androidx.work.Configuration

/**
 * Gives WorkManager its configuration on demand, so it initialises without its startup provider.
 */
class CountdownApplication : Application(), Configuration.Provider {
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder().build()
    }
}
