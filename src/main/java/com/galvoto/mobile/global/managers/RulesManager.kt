/*
 * Decides, from values kept in GalvoToSharedPreferences, when MainActivity shows the Google Play
 * rating prompt or the onboarding dialog, and hands the activity to VersioningManager for an
 * update check. Static companion functions forward to one lazily created instance held by Holder.
 */
package com.galvoto.mobile.global.managers

import com.galvoto.api.common.extensions.getTimeNow
import com.galvoto.global.extensions.getTimeIntervalDaysServer
import com.galvoto.global.extensions.postDelayed
import com.galvoto.mobile.activities.MainActivity
import com.galvoto.mobile.global.GalvoToSharedPreferences
import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment
import com.galvoto.rating.RateUsGooglePlayService
import com.galvoto.versioning.manager.VersioningManager
import java.util.Date

class RulesManager private constructor() {

    companion object {
        val instance: RulesManager by lazy { Holder.instance }
        const val TAG = "RULES_MAN"

        fun checkAskForRating(activity: MainActivity?) = instance.checkAskForRating(activity)
        fun checkIsFirstTime(activity: MainActivity?) = instance.checkIsFirstTime(activity)
        fun checkUpdateRequired(activity: MainActivity?) = instance.checkUpdateRequired(activity)
    }

    /**
     * Only one branch applies, checked in order. A stored attempt of -1 just records now. With the
     * first-time flag set, an interval of 3 or more clears the flag and prompts. Otherwise the
     * interval must exceed 60, so with the flag false an interval of 45 shows nothing.
     */
    private fun checkAskForRating(activity: MainActivity?) {
        val timeNow = Date().getTimeNow()
        val restoreRatingAttempt = GalvoToSharedPreferences.restoreRatingAttempt()
        val restoreRatingFirstTime = GalvoToSharedPreferences.restoreRatingFirstTime()


        val intervalDaysServer = timeNow.getTimeIntervalDaysServer(restoreRatingAttempt)
        if (restoreRatingAttempt == -1L) {
            GalvoToSharedPreferences.storeRatingAttempt(timeNow)
        } else if (intervalDaysServer >= 3 && restoreRatingFirstTime) {
            GalvoToSharedPreferences.storeRatingIsFirstTime(false)
            showRatingPopup(activity, timeNow)
        } else if (intervalDaysServer > 60) {
            showRatingPopup(activity, timeNow)
        }
    }

    private fun showRatingPopup(activity: MainActivity?, timeNow: Long) {
        // Storing first restarts the interval, even when activity is null and nothing is posted.
        GalvoToSharedPreferences.storeRatingAttempt(timeNow)
        activity?.postDelayed(2500, {
            RateUsGooglePlayService.rateUs(activity)
        })
    }

    /**
     * The flag is cleared before the delayed post, so onboarding is requested at most once.
     */
    private fun checkIsFirstTime(activity: MainActivity?) {
        if (GalvoToSharedPreferences.restoreFirstTime()) {
            GalvoToSharedPreferences.storeFirstTime(false)
            activity?.postDelayed(500, {
                activity.showFragment(OnBoardingListenerNavDialogFragment.newInstance())
            })
        }
    }

    private fun checkUpdateRequired(activity: MainActivity?) {
        activity?.let {
            // A null activity skips the check; otherwise it passes a fixed version string and the
            // package name.
            VersioningManager.checkUpdateRequired(it, "4.13.4", it.packageName)
        }
    }

    //region Holder
    private object Holder {
        val instance = RulesManager()
    }
    //endregion
}
