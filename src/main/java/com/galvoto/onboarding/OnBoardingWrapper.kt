/*
 * Builds the onboarding module's dependencies once per process and serves them through
 * static-style accessors on the companion object. A caller fills a Builder through its chained
 * setters and passes it to init with a Context and a list of ints. build checks the six required
 * fields, creates the wrapper, initializes DistributionSubscriptionsStore, and init then stores
 * the result as the single instance. Every companion accessor reads from that instance, so any
 * call before init fails because the lateinit instance is unset. Optional stores and strings throw
 * AppExceptions when absent, while preferencesStoreCallbacks, downloadsFileDirectory and the
 * subscription fragment return null instead.
 */
package com.galvoto.onboarding

import android.content.Context
import android.util.Log

import androidx.fragment.app.Fragment

import com.galvoto.global.GlobalConfig
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.interfaces.AnalyticsCallbacks
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.mainuser.WebSocketManager
import com.galvoto.onboarding.distribution.OnboardingSubscriptionRequestInitialization
import com.galvoto.onboarding.distribution.stores.DistributionSubscriptionsStore
import com.galvoto.onboarding.distribution.stores.OnboardingDistributionRequestInitialization
import com.galvoto.onboarding.interfaces.PreferenceStoreCallbacks
import com.galvoto.onboarding.listener.interfaces.OnBoardingListenerRequests
import com.galvoto.onboarding.publishing.OnboardingPublishingInitialization
import com.galvoto.onboarding.seller.interfaces.OnBoardingSellerRequests

import java.io.File

/**
 * The constructor is private, so Builder.build is the only way to create a wrapper.
 * isCompleteOnPublishingState is the only mutable field and starts false;
 * setCompleteOnPublishingState changes it.
 */
class OnBoardingWrapper private constructor(
    private val globalConfig: GlobalConfig,
    private val mainUser: SuperMainUser,
    private val webSocketManager: WebSocketManager,
    private val analyticsCallbacks: AnalyticsCallbacks,
    private val signInCallback: String,
    private val paymentSchema: String?,
    private val signAgreementCallback: String?,
    private val signPartnerAgreementCallback: String?,
    private val downloadsFileDirectory: File?,
    private var isCompleteOnPublishingState: Boolean = false,

    private val updateUserRequestStore: OnboardingRequestUserInitialization,
    private val onboardingPublishingRequestStore: OnboardingPublishingInitialization?,
    private val onboardingDistributionRequestStore: OnboardingDistributionRequestInitialization?,
    private val onboardingSubscriptionRequestStore: OnboardingSubscriptionRequestInitialization?,
    private val onBoardingListenerRequestStore: OnBoardingListenerRequests?,
    private val onBoardingSellerRequestStore: OnBoardingSellerRequests?,
    private val onBoardingSubscriptionFragment: (()-> Fragment)? = null,
    private val preferencesStoreCallbacks: PreferenceStoreCallbacks? = null
) {

    /**
     * Required values are lateinit, and optional ones are nullable and default to null. Each
     * setter returns the Builder through apply, so calls can be chained in any order before build.
     * The properties have private setters, so outside code must use the setter functions.
     */
    class Builder {
        lateinit var globalConfig: GlobalConfig
            private set
        lateinit var mainUser: SuperMainUser
            private set
        lateinit var webSocketManager: WebSocketManager
            private set
        lateinit var analyticsCallbacks: AnalyticsCallbacks
            private set
        lateinit var signInCallback: String
            private set
        var paymentSchema: String? = null
            private set
        var signAgreementCallback: String? = null
            private set
        var signPartnerAgreementCallback: String? = null
            private set
        var downloadsFileDirectory: File? = null
            private set

        lateinit var updateRequestStore: OnboardingRequestUserInitialization
            private set
        var onboardingPublishingRequestStore:
                OnboardingPublishingInitialization? = null
            private set
        var onboardingDistributionRequestStore:
                OnboardingDistributionRequestInitialization? = null
            private set
        var onboardingSubscriptionRequestStore:
                OnboardingSubscriptionRequestInitialization? = null
            private set
        var onBoardingListenerRequestStore:
                OnBoardingListenerRequests? = null
            private set
        var onBoardingSellerRequestStore:
                OnBoardingSellerRequests? = null
            private set
        /**
         * Unlike the other fields, this one has a public setter, so it can be assigned directly as
         * well as through setOnBoardingSubscriptionFragment.
         */
        var onBoardingSubscriptionFragment: (()-> Fragment )? = null
        var preferencesStoreCallbacks: PreferenceStoreCallbacks? = null
            private set

        fun setPreferencesStoreCallbacks(preferencesStoreCallbacks: PreferenceStoreCallbacks) =
            apply { this.preferencesStoreCallbacks = preferencesStoreCallbacks }

        fun setGlobalConfig(globalConfig: GlobalConfig) =
            apply { this.globalConfig = globalConfig }

        fun setMainUser(mainUser: SuperMainUser) =
            apply { this.mainUser = mainUser }

        /**
         * This is the only function that assigns webSocketManager, which build requires.
         */
        fun setAblyCallbacks(webSocketManager: WebSocketManager) =
            apply { this.webSocketManager = webSocketManager }

        fun setAnalyticsCallbacks(analyticsCallbacks: AnalyticsCallbacks) =
            apply { this.analyticsCallbacks = analyticsCallbacks }

        fun setSignInCallback(signInCallback: String) =
            apply { this.signInCallback = signInCallback }

        fun setSignAgreementCallback(signAgreementCallback: String) =
            apply { this.signAgreementCallback = signAgreementCallback }

        fun setSignPartnerAgreementCallback(signPartnerAgreementCallback: String) =
            apply { this.signPartnerAgreementCallback = signPartnerAgreementCallback }

        /**
         * It accepts null, so calling it after an earlier value clears it, and getPaymentSchema
         * would then throw.
         */
        fun setPaymentSchema(paymentSchema: String?) =
            apply { this.paymentSchema = paymentSchema }

        /**
         * It accepts null, so a directory set earlier can be cleared.
         */
        fun setDownloadsFileDirectory(downloadsFileDirectory: File?) =
            apply { this.downloadsFileDirectory = downloadsFileDirectory }

        /**
         * updateRequestStore is the only request store that build requires; the other stores are
         * optional.
         */
        fun setUpdateRequestStore(updateRequestStore: OnboardingRequestUserInitialization) =
            apply { this.updateRequestStore = updateRequestStore }

        fun setOnboardingPublishingRequestStore(
            onboardingPublishingRequestStore: OnboardingPublishingInitialization
        ) =
            apply { this.onboardingPublishingRequestStore = onboardingPublishingRequestStore }

        fun setOnboardingDistributionRequestStore(
            onboardingDistributionRequestStore: OnboardingDistributionRequestInitialization
        ) =
            apply { this.onboardingDistributionRequestStore = onboardingDistributionRequestStore }

        fun setOnboardingSubscriptiongRequestStore(
            onboardingSubscriptionRequestStore: OnboardingSubscriptionRequestInitialization
        ) =
            apply { this.onboardingSubscriptionRequestStore = onboardingSubscriptionRequestStore }

        fun setOnBoardingListenerRequestStore(
            setOnBoardingListenerRequestStore: OnBoardingListenerRequests
        ) =
            apply { this.onBoardingListenerRequestStore = setOnBoardingListenerRequestStore }

        fun setOnBoardingSellerRequestStore(
            setOnBoardingSellerRequestStore: OnBoardingSellerRequests
        ) =
            apply { this.onBoardingSellerRequestStore = setOnBoardingSellerRequestStore }

        fun setOnBoardingSubscriptionFragment(onBoardingSubscriptionFragment: (()-> Fragment )?) =
            apply { this.onBoardingSubscriptionFragment = onBoardingSubscriptionFragment }

        /**
         * Validation runs first, so a missing required value throws before any wrapper exists and
         * before DistributionSubscriptionsStore is touched. The store is initialized only after
         * the constructor call succeeds. If initialize throws, no wrapper is returned and init
         * leaves instance unset, so init can be called again.
         */
        fun build(context: Context, distributionSubscriptions: List<Int>): OnBoardingWrapper {

            // Only these six lateinit fields are checked. A missing optional store shows up later,
            // when its accessor is called, not here.
            if (
                !::globalConfig.isInitialized ||
                !::mainUser.isInitialized ||
                !::webSocketManager.isInitialized ||
                !::analyticsCallbacks.isInitialized ||
                !::signInCallback.isInitialized ||
                !::updateRequestStore.isInitialized
            ) {

                // -2023 with ERROR_MODULE_NOT_INITIALIZED is the same code and message used by
                // every missing-value error in this file. Only the location string tells them
                // apart.
                throw AppExceptions(
                    code = -2023,
                    location = "OnBoardingWrapper",
                    message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
                )
            }

            val wrapper = OnBoardingWrapper(
                globalConfig = globalConfig,
                mainUser = mainUser,
                webSocketManager = webSocketManager,
                analyticsCallbacks = analyticsCallbacks,
                signInCallback = signInCallback,
                paymentSchema = paymentSchema,
                signAgreementCallback = signAgreementCallback,
                signPartnerAgreementCallback = signPartnerAgreementCallback,
                downloadsFileDirectory = downloadsFileDirectory,
                updateUserRequestStore = updateRequestStore,
                onboardingPublishingRequestStore = onboardingPublishingRequestStore,
                onboardingDistributionRequestStore = onboardingDistributionRequestStore,
                onboardingSubscriptionRequestStore = onboardingSubscriptionRequestStore,
                onBoardingListenerRequestStore = onBoardingListenerRequestStore,
                onBoardingSellerRequestStore = onBoardingSellerRequestStore,
                onBoardingSubscriptionFragment = onBoardingSubscriptionFragment,
                preferencesStoreCallbacks = preferencesStoreCallbacks
            )

            // The list passed to init, which defaults to empty, is forwarded here unchanged with
            // the Context.
            DistributionSubscriptionsStore.initialize(
                context,
                distributionSubscriptions
            )

            return wrapper
        }
    }

    companion object {
        /**
         * Assigned by init. Reading it, or any accessor below, before init has succeeded throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: OnBoardingWrapper
        const val TAG = "ONBOARDING_WRAPPER"

        /**
         * The first successful call wins. A later call logs a warning and returns, so its builder
         * is never built, its required fields are never checked, and
         * DistributionSubscriptionsStore is not initialized again with its list.
         */
        fun init(
            builder: Builder,
            context: Context,
            distributionSubscriptions: List<Int> = emptyList()
        ) {
            if (::instance.isInitialized) {
                Log.w(TAG, "ONBOARDING_WRAPPER was already created.")
                return
            }

            instance = builder.build(context, distributionSubscriptions)
        }

        fun getMainUser() = instance.mainUser
        @get:JvmName("mainUserProperty")
        val mainUser: SuperMainUser
            get() = instance.mainUser
        /**
         * The same JVM rename as mainUser, because this property's default getter would clash with
         * getConfig().
         */
        @get:JvmName("configProperty")
        val config: GlobalConfig
            get() = instance.globalConfig
        fun getConfig() = instance.globalConfig

        fun getUpdateRequestStore() = instance.updateUserRequestStore

        /**
         * Delegates to onBoardingListenerRequestStore(), so it throws the same AppExceptions when
         * no listener store was set.
         */
        fun getOnBoardingListenerRequestStore() = onBoardingListenerRequestStore()

        /**
         * The Elvis operator turns an unset optional store into an AppExceptions at the point of
         * use rather than at build time.
         */
        fun onBoardingListenerRequestStore(): OnBoardingListenerRequests =
            instance.onBoardingListenerRequestStore ?: throw AppExceptions(
                code = -2023,
                location = "OnBoardingWrapper.onBoardingListenerRequestStore()",
                message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
            )

        /**
         * The property simply calls the function below, so both paths throw the same way. The
         * JvmName annotation only fixes the getter name Java callers see.
         */
        @get:JvmName("onBoardingSellerRequestStoreProperty")
        val onBoardingSellerRequestStore: OnBoardingSellerRequests
            get() = onBoardingSellerRequestStore()

        fun onBoardingSellerRequestStore(): OnBoardingSellerRequests =
            instance.onBoardingSellerRequestStore ?: throw AppExceptions(
                code = -2023,
                location = "OnBoardingWrapper.onBoardingSellerRequestStore()",
                message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
            )

        /**
         * Same pattern: the property forwards to the function, which throws when the publishing
         * store was not supplied to the Builder.
         */
        @get:JvmName("onboardingPublishingRequestStoreProperty")
        val onboardingPublishingRequestStore: OnboardingPublishingInitialization
            get() = onboardingPublishingRequestStore()

        fun onboardingPublishingRequestStore(): OnboardingPublishingInitialization =
            instance.onboardingPublishingRequestStore ?: throw AppExceptions(
                code = -2023,
                location = "OnBoardingWrapper.onboardingPublishingRequestStore()",
                message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
            )

        /**
         * Throws AppExceptions unless setOnboardingDistributionRequestStore was called before
         * build.
         */
        @get:JvmName("onboardingDistributionRequestStoreProperty")
        val onboardingDistributionRequestStore: OnboardingDistributionRequestInitialization
            get() = onboardingDistributionRequestStore()

        fun onboardingDistributionRequestStore(): OnboardingDistributionRequestInitialization =
            instance.onboardingDistributionRequestStore ?: throw AppExceptions(
                code = -2023,
                location = "OnBoardingWrapper.onboardingDistributionRequestStore()",
                message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
            )

        /**
         * Throws AppExceptions unless setOnboardingSubscriptiongRequestStore was called before
         * build.
         */
        @get:JvmName("onboardingSubscriptionRequestStoreProperty")
        val onboardingSubscriptionRequestStore: OnboardingSubscriptionRequestInitialization
            get() = onboardingSubscriptionRequestStore()

        fun onboardingSubscriptionRequestStore(): OnboardingSubscriptionRequestInitialization =
            instance.onboardingSubscriptionRequestStore ?: throw AppExceptions(
                code = -2023,
                location = "OnBoardingWrapper.onboardingSubscriptionRequestStore()",
                message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
            )

        /**
         * Backed by a required Builder field, so after init this never fails.
         */
        val webSocketManager: WebSocketManager
            get() = instance.webSocketManager

        /**
         * Also required by build, so it is always present once init has succeeded.
         */
        val analyticsCallbacks: AnalyticsCallbacks
            get() = instance.analyticsCallbacks

        /**
         * Nullable and returned as is. Callers must handle null here, unlike the store accessors,
         * which throw.
         */
        val preferencesStoreCallbacks: PreferenceStoreCallbacks?
            get() = instance.preferencesStoreCallbacks

        fun getSignInCallback() = instance.signInCallback

        /**
         * Returns null when no directory was given. It never throws after init.
         */
        val downloadsFileDirectory: File?
            get() = instance.downloadsFileDirectory

        /**
         * The property forwards to getSignAgreementCallback(), and the JvmName rename keeps its
         * getter from clashing with that function on the JVM.
         */
        @get:JvmName("signAgreementCallbackProperty")
        val signAgreementCallback: String
            get() = getSignAgreementCallback()

        fun getSignAgreementCallback() = instance.signAgreementCallback ?: throw AppExceptions(
            code = -2023,
            location = "OnBoardingWrapper.getSignAgreementCallback()",
            message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
        )

        /**
         * Throws AppExceptions when setSignPartnerAgreementCallback was never called. No function
         * form of this accessor exists.
         */
        val signAgreementPartnerCallback: String
            get() = instance.signPartnerAgreementCallback ?: throw AppExceptions(
            code = -2023,
            location = "OnBoardingWrapper.getSignAgreementCallback()",
            message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
        )

        /**
         * Renamed for the JVM because its default getter would clash with getPaymentSchema().
         */
        @get:JvmName("paymentSchemaProperty")
        val paymentSchema: String
            get() = getPaymentSchema()

        /**
         * Throws both when setPaymentSchema was never called and when it was called with null.
         */
        fun getPaymentSchema() = instance.paymentSchema ?: throw AppExceptions(
            code = -2023,
            location = "OnBoardingWrapper.getPaymentSchema()",
            message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
        )

        /**
         * Reads the flag held on the current instance. It is false until
         * setCompleteOnPublishingState(true) is called.
         */
        val completeOnPublishingState: Boolean
            get() = instance.isCompleteOnPublishingState

        /**
         * Changes the shared instance, so the new value is seen by every caller that reads
         * completeOnPublishingState afterward.
         */
        fun setCompleteOnPublishingState(state: Boolean){
            instance.isCompleteOnPublishingState = state
        }

        /**
         * Invokes the factory on each call and returns its result, or null without throwing when
         * no factory was supplied to the Builder.
         */
        fun openGalvoToSubscriptionFragment() = instance.onBoardingSubscriptionFragment?.invoke()
    }
}
