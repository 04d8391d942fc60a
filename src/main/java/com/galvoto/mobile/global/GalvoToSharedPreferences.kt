/*
 * Keeps app flags, rating timing, onboarding progress, a uuid and four SDK consent choices in one
 * private SharedPreferences file named by TAG. initialize must run once before any other call,
 * because every static helper goes through getInstance, which reads a lateinit INSTANCE. Each
 * write opens an editor and calls apply, which updates memory at once and saves to disk in the
 * background. Each read passes a default that is used when the key is absent. The instance
 * overrides implement CategorySharedPreferences by delegating to private consent readers in the
 * companion.
 */
package com.galvoto.mobile.global

import android.content.Context
import android.content.SharedPreferences
import com.galvoto.global.models.onetrust.CategorySharedPreferences
import com.galvoto.models.auth.User
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Triple

class GalvoToSharedPreferences private constructor(context: Context) : CategorySharedPreferences {

    /**
     * Uses the application context, so the single stored instance does not hold on to a
     * shorter-lived context.
     */
    private var preferences: SharedPreferences = context.applicationContext.getSharedPreferences(TAG, Context.MODE_PRIVATE)

    companion object {
        const val TAG = "GALVOTO_PREF"

        // Makes sure only the first initialize call builds INSTANCE; later calls, even with other
        // contexts, are ignored.
        private val initialized = AtomicBoolean()
        // Set only inside initialize; reading it before then throws
        // UninitializedPropertyAccessException.
        private lateinit var INSTANCE: GalvoToSharedPreferences

        fun initialize(context: Context) {
            // getAndSet reads and flips the flag in one atomic step, so concurrent first calls
            // still create just one instance.
            if (!initialized.getAndSet(true)) {
                INSTANCE = GalvoToSharedPreferences(context)
            }
        }

        fun getInstance(): GalvoToSharedPreferences {
            return INSTANCE
        }

        fun storeFirstTime(isFirstTime: Boolean) {
            val editor = getInstance().preferences.edit()
            editor.putBoolean(Keys.FIRST_TIME, isFirstTime)
            editor.apply()
        }

        fun restoreFirstTime() : Boolean {
            // Defaults to true, so a fresh install reads as first time until storeFirstTime(false)
            // is saved.
            return getInstance().preferences.getBoolean(Keys.FIRST_TIME, true)
        }

        fun restoreIsToNotShowAgainSubscribeSheet() : Boolean {
            // Reads the same key that storeIsToNotShowAgainSubscribeSheet writes; it is false when
            // nothing was stored.
            return getInstance().preferences.getBoolean(Keys.IS_TO_SHOW_SUBSCRIBE_SHEET, false)
        }

        fun restoreIsToShowFirstTimeSubscribeSheet(): Boolean {
            // Stays false until storeIsFirstTimeToSHowSubscribeSheet sets it, and no method here
            // clears it.
            return getInstance().preferences.getBoolean(
                Keys.IS_TO_SHOW_SUBSCRIBE_SHEET_FIRST_TIME,
                false
            )
        }

        fun restoreIsProKitSheetAlreadyShowed() : Boolean {
            // These one-way flags default to false, and their store methods only ever write true,
            // so once set they stay set unless the preferences are cleared elsewhere.
            return getInstance().preferences.getBoolean(
                Keys.IS_PRO_KIT_SHEET_ALREADY_SHOWED,
                false
            )
        }

        fun restoreIsCartBannerProKitAlreadyClosed() : Boolean {
            return getInstance().preferences.getBoolean(
                Keys.IS_CART_BANNER_PRO_KIT_ALREADY_CLOSED,
                false
            )
        }

        fun restoreIsServiceFeeTaxesSheetShowed() : Boolean {
            return getInstance().preferences.getBoolean(
                Keys.IS_SERVICE_FEE_TAXES_ALREADY_SHOWED, false
            )
        }

        // Saves whatever time value the caller passes; restoreRatingAttempt returns -1 when
        // nothing was stored.
        fun storeRatingAttempt(time: Long) {
            val editor = getInstance().preferences.edit()
            editor.putLong(Keys.RATE_RETRY_TIME, time)
            editor.apply()
        }

        fun storeRatingIsFirstTime(isFirstTime: Boolean) {
            val editor = getInstance().preferences.edit()
            editor.putBoolean(Keys.RATE_IS_FIRST_TIME, isFirstTime)
            editor.apply()
        }

        fun storeIsToNotShowAgainSubscribeSheet(isToNotShowAgain: Boolean) {
            val editor = getInstance().preferences.edit()
            editor.putBoolean(Keys.IS_TO_SHOW_SUBSCRIBE_SHEET, isToNotShowAgain)
            editor.apply()
        }

        fun storeIsFirstTimeToSHowSubscribeSheet() {
            val editor = getInstance().preferences.edit()
            editor.putBoolean(Keys.IS_TO_SHOW_SUBSCRIBE_SHEET_FIRST_TIME, true)
            editor.apply()
        }

        fun storeIsProKitSheetAlreadyShowed() {
            val editor = getInstance().preferences.edit()
            editor.putBoolean(Keys.IS_PRO_KIT_SHEET_ALREADY_SHOWED, true)
            editor.apply()
        }

        fun storeIsServiceFeeTaxesSheetShowed() {
            val editor = getInstance().preferences.edit()
            editor.putBoolean(Keys.IS_SERVICE_FEE_TAXES_ALREADY_SHOWED, true)
            editor.apply()
        }

        fun storeIsCartBannerProKitAlreadyClosed() {
            val editor = getInstance().preferences.edit()
            editor.putBoolean(Keys.IS_CART_BANNER_PRO_KIT_ALREADY_CLOSED, true)
            editor.apply()
        }

        fun restoreRatingFirstTime() : Boolean {
            // Defaults to true, so rating counts as first time until storeRatingIsFirstTime(false)
            // is saved.
            return getInstance().preferences.getBoolean(Keys.RATE_IS_FIRST_TIME, true)
        }

        fun restoreRatingAttempt() : Long {
            // -1 is the default for a missing value, so callers can tell that no attempt was
            // recorded.
            return getInstance().preferences.getLong(Keys.RATE_RETRY_TIME, -1)
        }

        // All three onboarding values go through one editor, so a single apply saves them
        // together.
        fun storeOnBoardingStateFlow(user: User, state: String, isFinished: Boolean) {
            val editor = getInstance().preferences.edit()
            editor.putString(Keys.ON_BOARDING_FLOW_STATE, state)
            editor.putInt(Keys.ON_BOARDING_FLOW_USER_ID, user.id)
            editor.putBoolean(Keys.ON_BOARDING_FLOW_IS_FINISHED, isFinished)
            editor.apply()
        }

        fun restoreOnBoardingStateFlow() : Triple<Int, String?, Boolean>? {
            // Returns (userId, state, isFinished) only when both the state key and the user id key
            // exist, and returns null otherwise; a missing finished flag reads as false. Example:
            // after storeOnBoardingStateFlow for a user with id 7, state "s" and true, this
            // returns Triple(7, "s", true).
            if (getInstance().preferences.contains(Keys.ON_BOARDING_FLOW_STATE) && getInstance().preferences.contains(
                    Keys.ON_BOARDING_FLOW_USER_ID)) {
                return Triple(getInstance().preferences.getInt(Keys.ON_BOARDING_FLOW_USER_ID, -1) ,
                    getInstance().preferences.getString(Keys.ON_BOARDING_FLOW_STATE, ""),
                    getInstance().preferences.getBoolean(Keys.ON_BOARDING_FLOW_IS_FINISHED, false))
            }

            return null
        }

        fun resetOnBoardingFlow() {
            // Removes all three onboarding keys, so restoreOnBoardingStateFlow returns null
            // afterwards.
            val editor = getInstance().preferences.edit()
            editor.remove(Keys.ON_BOARDING_FLOW_USER_ID)
            editor.remove(Keys.ON_BOARDING_FLOW_STATE)
            editor.remove(Keys.ON_BOARDING_FLOW_IS_FINISHED)
            editor.apply()
        }

        fun storeUuid(uuid: String) {
            val editor = getInstance().preferences.edit()
            editor.putString(Keys.UUID, uuid)
            editor.apply()
        }

        fun restoreUuid() : String? {
            // Returns null rather than creating a uuid when none is stored. The random default
            // given to getString is used only if the key is absent at read time, and it is never
            // written back.
            if (getInstance().preferences.contains(Keys.UUID)) {
                return getInstance().preferences.getString(Keys.UUID, UUID.randomUUID().toString())
            }

            return null
        }

        // Each consent store writes one category flag; the matching private reader defaults to
        // true, so a category counts as consented until false is stored.
        fun storePerformanceSDKConsent(isConsentGiven: Boolean) {
            val editor = getInstance().preferences.edit()
            editor.putBoolean(Keys.PERFORMANCE_SDKS_CONSENT, isConsentGiven)
            editor.apply()
        }

        private fun restorePerformanceSDKConsent() : Boolean {
            return getInstance().preferences.getBoolean(Keys.PERFORMANCE_SDKS_CONSENT, true)
        }

        fun storeFunctionalSDKConsent(isConsentGiven: Boolean) {
            val editor = getInstance().preferences.edit()
            editor.putBoolean(Keys.FUNCTIONAL_SDKS_CONSENT, isConsentGiven)
            editor.apply()
        }

        private fun restoreFunctionalSDKConsent() : Boolean {
            return getInstance().preferences.getBoolean(Keys.FUNCTIONAL_SDKS_CONSENT, true)
        }

        fun storeTargetingSDKConsent(isConsentGiven: Boolean) {
            val editor = getInstance().preferences.edit()
            editor.putBoolean(Keys.TARGETING_SDKS_CONSENT, isConsentGiven)
            editor.apply()
        }

        private fun restoreTargetingSDKConsent() : Boolean {
            return getInstance().preferences.getBoolean(Keys.TARGETING_SDKS_CONSENT, true)
        }

        fun storeSocialMediaSDKConsent(isConsentGiven: Boolean) {
            val editor = getInstance().preferences.edit()
            editor.putBoolean(Keys.SOCIAL_MEDIA_SDKS_CONSENT, isConsentGiven)
            editor.apply()
        }

        private fun restoreSocialMediaSDKConsent() : Boolean {
            return getInstance().preferences.getBoolean(Keys.SOCIAL_MEDIA_SDKS_CONSENT, true)
        }

        // Defaults to false in restoreVolocoSheetShown until a value is stored here.
        fun storeVolocoSheetShown(wasShown: Boolean) {
            val editor = getInstance().preferences.edit()
            editor.putBoolean(Keys.VOLOCO_SHEET_SHOWN, wasShown)
            editor.apply()
        }

        fun restoreVolocoSheetShown() : Boolean {
            return getInstance().preferences.getBoolean(Keys.VOLOCO_SHEET_SHOWN, false)
        }
    }

    /**
     * These strings are the on-disk key names; renaming one leaves values saved under the old name
     * unread.
     */
    object Keys {
        const val RATE_IS_FIRST_TIME: String = "rateIsFirstTime"
        const val RATE_RETRY_TIME: String = "rateRetryTime"
        const val FIRST_TIME: String = "isFirstTime"
        const val IS_TO_SHOW_SUBSCRIBE_SHEET: String = "isToShowSubscribeSheet"
        const val IS_TO_SHOW_SUBSCRIBE_SHEET_FIRST_TIME: String = "isToShowSubscribeFirstTimeSheet"
        const val IS_PRO_KIT_SHEET_ALREADY_SHOWED: String = "isProKitSheetAlreadyShowed"
        const val IS_CART_BANNER_PRO_KIT_ALREADY_CLOSED: String = "isCartBannerProKitAlreadyClosed"
        const val IS_SERVICE_FEE_TAXES_ALREADY_SHOWED: String = "isServiceFeeTaxesSheetShowed"
        const val ON_BOARDING_FLOW_STATE: String = "onBoardingFlowState"
        const val ON_BOARDING_FLOW_USER_ID: String = "onBoardingUserFlowId"
        const val ON_BOARDING_FLOW_IS_FINISHED: String = "onBoardingFlowFinished"
        const val UUID: String = "uuid"
        const val PERFORMANCE_SDKS_CONSENT: String = "performanceSDKsConsent"
        const val FUNCTIONAL_SDKS_CONSENT: String = "functionalSDKsConsent"
        const val TARGETING_SDKS_CONSENT: String = "targetingSDKsConsent"
        const val SOCIAL_MEDIA_SDKS_CONSENT: String = "socialMediaSDKsConsent"
        const val VOLOCO_SHEET_SHOWN = "volocoSheetShown"
    }

    /**
     * Each override delegates to a private companion reader, which reads through getInstance, so a
     * category with no stored choice reports true.
     */
    override fun getPerformanceSDKConsent(): Boolean {
        return restorePerformanceSDKConsent()
    }

    override fun getFunctionalSDKConsent(): Boolean {
        return restoreFunctionalSDKConsent()
    }

    override fun getTargetingSDKConsent(): Boolean {
        return restoreTargetingSDKConsent()
    }

    override fun getSocialMediaSDKConsent(): Boolean {
        return restoreSocialMediaSDKConsent()
    }


}
