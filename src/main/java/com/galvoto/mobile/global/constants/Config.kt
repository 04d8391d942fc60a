/*
 * Holds the marketplace app's configuration as a singleton that overrides GlobalConfig members and
 * groups related constants into nested objects. The device identifier is read from
 * GalvoToSharedPreferences, or created and stored there when nothing is saved, so later calls
 * return the same value. Schema supplies the base and derived URL schemes that URL and signInUrl
 * build their callback strings from. FireBase holds the refresh interval and the names of the
 * remote config keys.
 */
package com.galvoto.mobile.global.constants

import com.galvoto.global.GlobalConfig
import com.galvoto.global.helpers.Utils
import com.galvoto.mobile.BuildConfig
import com.galvoto.mobile.R
import com.galvoto.mobile.global.GalvoToSharedPreferences
import java.util.UUID

object Config : GlobalConfig() {
    override val packageName: String = GlobalConfig.GalvoTo.MarketPlaceApp.packageName
    override val accountTypeRes: Int = R.string.marketplace_app_account_type

    /**
     * Returns the restored value when restoreUuid yields non-null; otherwise the lambda makes a
     * random UUID, stores it through storeUuid and returns it.
     */
    override fun uuid(): String {
        return GalvoToSharedPreferences.restoreUuid() ?: {
            UUID.randomUUID().toString()
                .also { GalvoToSharedPreferences.storeUuid(it) }
        }.invoke()
    }

    /**
     * Any one of the debug, dev or stage build flags selects the first ID, and only a build with
     * all three false gets the second.
     */
    override fun oneSignalAppId(): String {
        return if (BuildConfig.DEBUG_MODE || BuildConfig.DEV_MODE || BuildConfig.STAGE_MODE) {
            //ANDROID DEV & STAGE
            "ONESIGNAL_DEV_APP_ID"
        } else {
            //ANDROID PROD
            "ONESIGNAL_PROD_APP_ID"
        }
    }

    override val appSchema: String = "galvoto"

    /**
     * Built from Schema.APP_OAUTH on each access, so it equals URL.CALLBACK_SIGN_IN.
     */
    override val signInUrl: String
        get() = "${Schema.APP_OAUTH}://"


    object Schema {
        const val APP = "galvoto"
        /**
         * Derived schemes share the APP prefix, e.g. "galvoto" becomes
         * "galvoto-marketplace-oauth".
         */
        const val APP_OAUTH = "$APP-marketplace-oauth"
        const val APP_SOCIAL_CONNECT = "$APP-marketplace-social"
        const val APP_PAYMENT_CONNECT_MAIN = "$APP-marketplace-payment-main"
        const val HTTPS = "https"
        const val HTTP = "http"
    }

    object URL {
        /**
         * CALLBACK and CALLBACK_PAYMENT use the base scheme, while the social connect and sign-in
         * callbacks use their own derived schemes.
         */
        const val CALLBACK = "${Schema.APP}://"
        const val CALLBACK_PAYMENT = "${Schema.APP}://PAYMENT"
        const val CALLBACK_SOCIAL_CONNECT = "${Schema.APP_SOCIAL_CONNECT}://"
        const val CALLBACK_SIGN_IN = "${Schema.APP_OAUTH}://"
        const val HELP = "https://help-center.example/hc/en-us"
        const val SIGN_IN_HOST = "auth.company.example"
    }

    object Storage {
        const val folder = "Galvoto"
        const val defaultOwnerId = 0
    }

    object YouTube {
        /**
         * Declared as a getter, so decode runs again on every access rather than once.
         */
        val key get() = Utils.decode("AxoOACEKc3h1DBQXMhEZPUMBXXdebSQJFQM/K3hdWAtVHQIXLyY2")
    }

    object Rokt {
        val key get() = "ROKT_ACCOUNT_KEY"
    }

    object OneTrust {

        const val ONETRUST_ID = "ONETRUST_APP_ID"

        const val ONETRUST_DOMAIN_URL = "cdn.cookielaw.org"

    }

    object FireBase {

        /**
         * Unlike a getter, this is computed once, when FireBase is first initialized, by
         * converting the build config value to Long.
         */
        val refreshTimeSec = BuildConfig.REFRESH_TIME_SEC.toLong()

        /**
         * Parameter names that remote config values are read under, so renaming one changes which
         * remote parameter is read.
         */
        object RemoteConfigKeys {
            const val KEY_IS_AD_DISABLED = "player_ad_disabled"
            const val KEY_AD_ACCOUNTS_DISABLE = "player_ad_accounts_disable"
            const val KEY_AD_STARTS_AFTER = "player_ad_start_after_x_tracks"
            const val KEY_AD_SKIP_TIME = "player_ad_time_until_skip"
            const val KEY_AD_TIME_BETWEEN = "player_ad_minimum_time_between_ads"
            const val KEY_AD_TRACKS_BETWEEN = "player_ad_tracks_between_ads"
            const val KEY_ADS_SCREEN_ENABLE = "ads_screen_enable"
            const val KEY_ADS_ITEMS_ENABLE = "ads_items_enable"
            const val KEY_LIST_ADS = "list_ads"
            const val KEY_CAROUSEL_ADS = "carousel_ads"

            const val KEY_IS_2023_IMPACT_ACTIVE = "is_2023_impact_active"
            const val KEY_ALWAYS_SHOW_2023_IMPACT_POPUP = "always_show_2023_impact_popup"

            const val KEY_NEW_AND_NOTABLE_DECREMENT = "new_and_notable_date_decrement"
        }

    }
}
