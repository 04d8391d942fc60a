/*
 * Holds app-wide configuration: an abstract part that each app variant must provide (schema,
 * sign-in URL, package name, ids and an account-type array resource), plus nested objects of
 * shared constants. The constants cover debounce timers, job ids, image export settings, links,
 * deep-link actions, intent parameter keys and request codes. Package names are chosen at runtime
 * from BuildConfig flags, and some URLs are built from other constants at compile time.
 */
package com.galvoto.global

import androidx.annotation.ArrayRes
import com.galvoto.global.helpers.Utils

/**
 * Subclasses supply these values; nothing in this class gives a default.
 */
abstract class GlobalConfig {
    abstract val appSchema: String
    abstract val signInUrl: String
    abstract val packageName: String
    abstract fun uuid(): String

    abstract fun oneSignalAppId(): String

    /**
     * The get: target puts ArrayRes on the generated getter, so lint checks that the returned Int
     * is an array resource id.
     */
    @get:ArrayRes
    abstract val accountTypeRes: Int

    companion object {
        const val TAG = "COMMON_CONFIG"
    }

    /**
     * Durations are Long constants so they can be passed straight to APIs that take Long delays.
     */
    object Timers {
        // Delay time used to display the keyboard
        const val showKeyboard = 300L

        const val focusDebounce = 500L

        // filter debounce timer
        const val filtersDebounce = 500L

        const val notificationDebounce = 500L

        const val searchDebounce = 500L
    }

    /**
     * Job ids only need to differ from one another; Requests has its own codes in a separate
     * object.
     */
    object Jobs {
        const val FILE_MANAGER_JOB_ID = 901
        const val DOWNLOAD_MANAGER_JOB_ID = 902
        const val OVERVIEW_MANAGER_JOB_ID = 905
    }

    object Images {
        /**
         * The stored value of JPG is "jpeg", so code that needs the format string should read
         * value rather than the enum name.
         */
        enum class Format(val value: String) {JPG("jpeg"), PNG("png") }
        /**
         * format is a plain val because an enum entry cannot be a const.
         */
        val format = Format.JPG
        const val quality = 80
    }

    object ReCaptcha {
        /**
         * The getter calls Utils.decode on every read; the result is not cached.
         */
        val reCaptchaV2Key: String
            get() = Utils.decode("dB8RUzREe2VweGADEjsYKzgBWUh6QioQOCM9EnhUAFBQMh4+ODwyHw==")
    }

    /**
     * The first group holds fixed ids and link constants shared by both apps; the nested objects
     * split the settings per app.
     */
    object GalvoTo {
        const val ID = 11267
        const val feedbackEmail = "feedback@company.example"
        const val galvoToTermsOfService = "https://www.company.example/terms-of-service"
        const val galvoToPrivacyPolicy = "https://www.company.example/privacy-policy"
        const val galvoToRefundPolicy = "https://help.company.example/hc/en-us/articles/206090118-Refund-Policy"
        const val veriffPrivacyPolicy = "https://www.veriff.com/privacy-notice"
        const val blogGalvoToWorld = "https://www.companyworld.example/blog"
        const val name = "Example Music"
        const val dsaLink = "https://eur-lex.europa.eu/eli/reg/2022/2065/oj"
        const val serviceFeeLearnMoreLink = "https://help.company.example/hc/en-us/articles/17747783078171-What-is-the-Service-Fee-in-my-Cart-"

        object MarketPlaceApp {
            const val appSchema = "galvoto"

            /**
             * DEV_MODE is checked before STAGE_MODE, so if both flags are true the dev package
             * wins; if neither is true the release package name is used.
             */
            val packageName: String
                get() = when {
                    BuildConfig.DEV_MODE -> "com.galvoto.mobile.dev"
                    BuildConfig.STAGE_MODE -> "com.galvoto.mobile.stage"
                    else -> "com.galvoto.mobile"
                }

            /**
             * These actions are full strings with the package prefix, while StudioApp.Navigation
             * uses a shorter "action." prefix.
             */
            object Navigation {
                const val ACTION_PUSH_PROFILE = "com.galvoto.action.push_profile"
                const val ACTION_PUSH_TRACK_DETAILS = "com.galvoto.action.push_track_details"
                const val ACTION_PUSH_SOUND_KIT_DETAILS = "com.galvoto.action.push_soundkit_details"
                const val ACTION_PUSH_ALBUM_DETAILS = "com.galvoto.action.push_album_details"
            }

            /**
             * Intent extra keys that pass an id to the marketplace app's screens.
             */
            object Params {
                const val KEY_MUSICIAN_ID = "MUSICIAN_ID_KEY"
                const val KEY_ALBUM_ID = "ALBUM_ID_KEY"
                const val KEY_TRACK_ID = "TRACK_ID_KEY"
                const val KEY_SOUND_KIT_ID = "SOUND_KIT_ID_KEY"
            }
        }

        object StudioApp {
            const val appSchema = "galvoto-studio"

            /**
             * Same order of checks as MarketPlaceApp.packageName: dev, then stage, then release.
             */
            val packageName: String
                get() = when {
                    BuildConfig.DEV_MODE -> "com.galvoto.studio.dev"
                    BuildConfig.STAGE_MODE -> "com.galvoto.studio.stage"
                    else -> "com.galvoto.studio"
                }

            object Navigation {
                const val ACTION_PUSH_SUBSCRIPTIONS = "action.push_subscriptions"
                const val ACTION_PUSH_PAYMENT_ACCOUNT = "action.push_payment_account"
            }

            object Schema {
                /**
                 * Derived from appSchema as "galvoto-studio-payment-main".
                 */
                const val APP_PAYMENT_CONNECT_MAIN = "$appSchema-payment-main"
            }

            object URL {
                const val CALLBACK_PAYMENT_CONNECT_MAIN = "${Schema.APP_PAYMENT_CONNECT_MAIN}://"
            }

            object SoundKit {
                const val LEARN_PROKIT_MORE_URL = "https://www.company.example/studio/prokits"
            }

            /**
             * Path segments, not full URLs, so callers must join them to a base address.
             */
            object Account {
                const val SUBSCRIPTION = "manage-subscription"
            }

            object Distribution {
                const val TERMS_AND_CONDITIONS = "agreement"
                const val HOME = "distribution"
                const val FIND_MY_APPLE_ARTIST_ID_URL = "https://help.company.example/hc/en-us/articles/360046508793-How-do-I-locate-my-Apple-Artist-URL"
            }

            /**
             * Unlike Distribution, these entries are full URLs that can be opened directly.
             */
            object Publishing {
                const val PUBLISHING_POLICIES = "https://www.company.example/policies/publishing"
                const val TERMS_AND_CONDITIONS = "https://studio.company.example/distribution/agreement"
                const val DONT_HAVE_AN_IPI_NUMBER_URL = "https://help.company.example/hc/en-us/articles/360049415093-What-is-an-IPI-number-"
                const val MANUAL_REGISTRATION_FORM = "https://wkf.ms/3NohNQg"
            }
        }
    }

    /**
     * URL and WEB_URL hold one %s slot for a package name, for example String.format(URL,
     * packageName).
     */
    object GooglePlay {
        const val SUBSCRIPTIONS = "http://play.google.com/store/account/subscriptions"
        const val MARKET_SUBSCRIPTIONS = "market://account/subscriptions"
        const val URL = "market://details?id=%s"
        const val WEB_URL = "https://play.google.com/store/apps/details?id=%s"
    }

    /**
     * Request codes only need to be distinct within this object, since each one identifies which
     * result callback is answering.
     */
    object Requests {
        const val REQUEST_PICK_FILE = 900
        const val REQUEST_STORAGE_PERMISSIONS = 901
        const val REQUEST_CROP_IMAGE = 69
        const val REQUEST_CAPTURE_IMAGE = 906
        const val REQUEST_PICK_IMAGE = 907
    }
}
