package com.galvoto.mobile

import android.app.Application

/**
 * The composition root: sets up the outside SDKs and the app's stores, then hands every module its
 * wrapper, in the order the modules read each other.
 */
class MainApplication : Application() {

    companion object {
        const val TAG = "MAIN_APP"

        lateinit var instance: MainApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
