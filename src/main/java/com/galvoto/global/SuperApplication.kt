/*
 * Counts resumed activities by registering itself for activity lifecycle callbacks, so
 * isActivityVisible is true while at least one activity sits between onResume and onPause.
 */
package com.galvoto.global

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Base of the app's Application: tracks whether one of its activities is on screen.
 */
abstract class SuperApplication : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Only the resume and pause callbacks change this count.
     */
    private var resumedActivities = 0

    val isActivityVisible: Boolean
        get() = resumedActivities > 0

    override fun onCreate() {
        super.onCreate()
        // A subclass overriding onCreate must call super, or nothing is counted and
        // isActivityVisible stays false.
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivities++
    }

    override fun onActivityPaused(activity: Activity) {
        // The floor at zero keeps a pause with no counted resume from driving the count negative.
        if (resumedActivities > 0) resumedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
