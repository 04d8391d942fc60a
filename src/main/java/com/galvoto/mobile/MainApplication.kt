package com.galvoto.mobile

import androidx.fragment.app.FragmentActivity
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.galvoto.activities.crash.CrashActivity
import com.galvoto.ads.AdsWrapper
import com.galvoto.ads.models.AdSystemRules
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.analytics.AnalyticsWrapper
import com.galvoto.analytics.AppsFlyerAnalytics
import com.galvoto.api.ads.models.AdSystemRulesAPI
import com.galvoto.countries.CountryWrapper
import com.galvoto.filters.FilterWrapper
import com.galvoto.files.FilesWrapper
import com.galvoto.global.GlobalWrapper
import com.galvoto.global.SuperApplication
import com.galvoto.global.interfaces.AnalyticsCallbacks
import com.galvoto.mobile.creation.country.CountryStoreRequestImplementation
import com.galvoto.mobile.creation.files.FileStoreImplementation
import com.galvoto.mobile.creation.filters.FilterStoreImplementation
import com.galvoto.mobile.deeplinking.DeepLinkManager
import com.galvoto.mobile.global.GalvoToSharedPreferences
import com.galvoto.mobile.global.constants.Config
import com.galvoto.mobile.global.managers.ConnectionManager
import com.galvoto.mobile.payments.PaymentsRequestStoreImplementation
import com.galvoto.payments.PaymentsWrapper
import com.galvoto.player.PlayerWrapper
import com.galvoto.sheets.SheetsWrapper
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.util.Locale

/**
 * The composition root: sets up the outside SDKs and the app's stores, then hands every module its
 * wrapper, in the order the modules read each other.
 */
class MainApplication : SuperApplication(), AnalyticsCallbacks {

    companion object {
        const val TAG = "MAIN_APP"

        lateinit var instance: MainApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Config.uuid() reads the preferences, so they come first.
        GalvoToSharedPreferences.initialize(this)

        setupAnalytics()
        setupCrashHandler()
        setupRemoteConfig()
        setupOneTrust()
        GlobalWrapper.init(
            GlobalWrapper.Builder().setConfig(Config).setAnalyticsCallbacks(this)
                .setDeepLinkManager(DeepLinkManager.instance).setApplyPurchasedVerifiedItems(GlobalVolocoItemsHandler)
        )
        SheetsWrapper.init(SheetsWrapper.Builder().setCallbacks(this))
        PlayerWrapper.loggerCallback = { logCrashlyticsEvent(it.name) }

        // The API, the signed-in user and the module wrappers that need them (MainApplicationModules.kt).
        setupModules()

        ConnectionManager.initialize(this)
        CountryWrapper.init(CountryWrapper.Builder().setCountryStoreCallbacks(CountryStoreRequestImplementation()))
        FilesWrapper.fileStoreApplied = FileStoreImplementation()
        FilterWrapper.mainFiltersStore = FilterStoreImplementation()
        PaymentsWrapper.init(
            PaymentsWrapper.Builder()
                .setRedirectUrl("galvoto-marketplace-payment-main://payments/")
                .setPaymentsRequestStore(PaymentsRequestStoreImplementation())
        )
    }

    /**
     * Firebase, Crashlytics and Facebook, from the settings in the manifest and values/strings_start.xml.
     */
    private fun setupAnalytics() {
        FirebaseApp.initializeApp(this)
        FacebookSdk.sdkInitialize(this)
        AnalyticsWrapper.init(
            AnalyticsWrapper.Builder()
                .setAppName(getString(R.string.app_name))
                .setPreferences(GalvoToSharedPreferences.getInstance())
                .setFireBaseAnalytics(FirebaseAnalytics.getInstance(this))
                .setAppsFlyerAnalytics(AppsFlyerAnalytics(this))
                .setFacebookAnalytics(AppEventsLogger.newLogger(this))
                .setFirebaseCrashlytics(FirebaseCrashlytics.getInstance())
        )
    }

    /**
     * The ad rules come from Remote Config (its activated values; empty ones give the rules' defaults).
     * No fetch is made: the Firebase settings of this build point at no project.
     */
    private fun setupRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(Config.FireBase.refreshTimeSec).build()
        )
        val keys = Config.FireBase.RemoteConfigKeys
        AdsWrapper.init(
            AdsWrapper.Builder().setAdSystemRules(
                AdSystemRules(
                    AdSystemRulesAPI.initWith(
                        remoteConfig.getString(keys.KEY_LIST_ADS),
                        remoteConfig.getString(keys.KEY_CAROUSEL_ADS),
                        remoteConfig.getString(keys.KEY_ADS_SCREEN_ENABLE),
                        remoteConfig.getString(keys.KEY_ADS_ITEMS_ENABLE)
                    )
                )
            )
        )
        // The audio ads of the player: every N played tracks, at least T seconds apart, skippable after S seconds.
        // Without an N (no value set) the player gets no rules and plays no ads.
        val playAdEveryXItems = remoteConfig.getLong(keys.KEY_AD_TRACKS_BETWEEN).toInt()
        if (!remoteConfig.getBoolean(keys.KEY_IS_AD_DISABLED) && playAdEveryXItems > 0) {
            PlayerWrapper.adRules = PlayerWrapper.AdRules(
                playAdEveryXItems,
                remoteConfig.getLong(keys.KEY_AD_TIME_BETWEEN),
                remoteConfig.getLong(keys.KEY_AD_SKIP_TIME)
            )
        }
    }

    /**
     * The privacy consent SDK; MainActivity shows its banner and listens to the consents it broadcasts.
     */
    private fun setupOneTrust() {
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(this)
        otPublishersHeadlessSDK.startSDK(
            Config.OneTrust.ONETRUST_DOMAIN_URL,
            Config.OneTrust.ONETRUST_ID,
            Locale.getDefault().language,
            null,
            MainApplicationSetupOneTrustCallback(otPublishersHeadlessSDK)
        )
    }

    /**
     * An uncaught exception opens CrashActivity (report or restart).
     */
    private fun setupCrashHandler() {
        CaocConfig.Builder.create()
            .errorActivity(CrashActivity::class.java)
            .apply()
        CustomActivityOnCrash.install(this)
    }

    // region AnalyticsCallbacks
    override fun logFirebaseScreen(activity: FragmentActivity, screen: String) {
        AnalyticsManager.logScreen(activity, screen)
    }

    override fun logCrashlyticsEvent(event: String) {
        FirebaseCrashlytics.getInstance().log(event)
    }

    override fun logNonFatalException(throwable: Throwable) {
        AnalyticsManager.logNonFatalException(throwable)
    }

    override fun logShare(contentType: String?, contentId: String?, url: String) {
        AnalyticsManager.logShare(contentType ?: AnalyticsManager.Values.UNKNOWN, contentId ?: AnalyticsManager.Values.UNKNOWN, url)
    }
    // endregion
}
