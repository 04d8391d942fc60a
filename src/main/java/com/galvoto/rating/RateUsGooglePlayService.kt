/*
 * Asks Google Play's in-app review API for a review flow. When that request succeeds, it launches
 * the flow over the given activity and runs an optional callback once the flow completes. Callers
 * go through the companion's rateUs, which builds a new instance, with its own ReviewManager, on
 * every call. A failed request is logged and reported to analytics as a non-fatal
 * NetworkException, and in that case the callback is never run.
 */
package com.galvoto.rating

import android.app.Activity
import android.content.Context
import android.util.Log
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.exceptions.NetworkException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task

/**
 * Private, so instances come only from rateUs.
 */
class RateUsGooglePlayService private constructor(
    context: Context,
) {

    private val manager: ReviewManager = ReviewManagerFactory.create(context)

    fun requestAppReview(activity: Activity, callback: (() -> Unit)?) {
        manager.requestReviewFlow()
            .addOnCompleteListener { task: Task<ReviewInfo> ->
                if (task.isSuccessful) {
                    // We can get the ReviewInfo object
                    val reviewInfo = task.result
                    // The review flow is shown over the activity, so it needs the caller's
                    // activity rather than the application context used to create the manager.
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    // The callback runs when the flow completes, whether or not the user left a
                    // review.
                    flow.addOnCompleteListener {
                        // The review flow has finished, whatever its result.
                        callback?.invoke()
                    }
                } else {
                    // There was some problem requesting the review flow.
                    Log.e(TAG, "Error", task.exception)
                    AnalyticsManager.logNonFatalException(
                        NetworkException(
                            message = GalvoToException.ERROR_GOOGLE_RATING_MESSAGE,
                            throwable = task.exception,
                            method = "RateUsGooglePlayService::requestAppReview",
                            code = -2033
                        )
                    )
                }
            }
    }

    companion object {

        private const val TAG = "RATE_US_GPS"

        fun rateUs(activity: Activity?, callback: (() -> Unit)? = null) {
            // With no activity, nothing is requested and the callback is not invoked.
            if (activity == null) {
                return
            }
            // The manager is built from the application context, while the activity itself is
            // passed on only to launch the flow.
            val applicationContext: Context = activity.applicationContext
            RateUsGooglePlayService(applicationContext).requestAppReview(activity, callback)
        }

    }

}
