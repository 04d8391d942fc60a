/*
 * Wires the app modules that depend on the API client or the signed-in user, and maps notification
 * items to screens. setupModules first creates the API and gives it to both API wrappers. It then
 * creates MainUser and passes that one instance to each module wrapper, together with the function
 * objects and request stores each needs. notificationFragmentAction chooses a detail fragment from
 * a notification item's kind and id. MainUserApiCallbacks answers the API's questions about the
 * current user by reading MainUser.instance at each call.
 */
package com.galvoto.mobile

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.galvoto.activities.ActivitiesWrapper
import com.galvoto.api.APIWrapper
import com.galvoto.api.ApiCallbacks
import com.galvoto.api.SuperAPI
import com.galvoto.api.app.enums.ActionType
import com.galvoto.api.app.enums.ItemNotificationTypeId
import com.galvoto.api.common.interfaces.MainUserCallbacks
import com.galvoto.api.promote.PromoteRequestsV2
import com.galvoto.cart.CartWrapper
import com.galvoto.cart.models.PaymentConfiguration
import com.galvoto.cart.payments.PaymentManager
import com.galvoto.collaborations.CollaborationsWrapper
import com.galvoto.comments.CommentsWrapper
import com.galvoto.dialogs.DialogsWrapper
import com.galvoto.downloads.DownloadsWrapper
import com.galvoto.fragments.FragmentsWrapper
import com.galvoto.global.BuildConfig
import com.galvoto.global.GlobalConfig
import com.galvoto.impact.ImpactWrapper
import com.galvoto.licenses.LicensesWrapper
import com.galvoto.mainuser.CurrencyManager
import com.galvoto.mainuser.MainUserWrapper
import com.galvoto.mainuser.WebSocketManager
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.messages.MessageWrapper
import com.galvoto.mobile.activities.MainActivity
import com.galvoto.mobile.api.API
import com.galvoto.mobile.creation.cart.CartRequestImplementation
import com.galvoto.mobile.creation.cart.PlayableTrackRequestImplementation
import com.galvoto.mobile.creation.collaborator.CollaboratorPlaylistStoreImplementation
import com.galvoto.mobile.creation.impact.ImpactStoreImplementation
import com.galvoto.mobile.creation.license.ContractsStoreImplementation
import com.galvoto.mobile.creation.models.CommonModelsImplementation
import com.galvoto.mobile.creation.notification.NotificationsRequestsImplementation
import com.galvoto.mobile.creation.onboarding.OnBoardingRequestListenerImplementation
import com.galvoto.mobile.creation.onboarding.OnboardingRequestUserImplementation
import com.galvoto.mobile.creation.payments.PaymentRequestImplementation
import com.galvoto.mobile.creation.profile.AccountRequestImplementation
import com.galvoto.mobile.creation.profile.ProfileRequestImplementation
import com.galvoto.mobile.creation.support.SupportStoreRequestImplementation
import com.galvoto.mobile.creation.transaction.TransactionsRequestsImplementation
import com.galvoto.mobile.creation.views.AlgoliaEventStoreImplementation
import com.galvoto.mobile.creation.views.SocialInteractionStoreImplementation
import com.galvoto.mobile.creation.wallet.WalletRequestImplementation
import com.galvoto.mobile.deeplinking.DeepLinkManager
import com.galvoto.mobile.details.album.AlbumDetailsFragment
import com.galvoto.mobile.details.photo.PhotoDetailsFragment
import com.galvoto.mobile.details.playlist.PlaylistDetailsFragment
import com.galvoto.mobile.details.track.TrackDetailsFragment
import com.galvoto.mobile.details.video.VideoDetailsFragment
import com.galvoto.mobile.global.constants.Config
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.licenses.LicenseV3NavDialogFragment
import com.galvoto.mobile.profile.ProfileDetailsFragment
import com.galvoto.mobile.sound_kits.SoundKitDetailsFragment
import com.galvoto.mobile.transaction.TransactionDetailsFragment
import com.galvoto.models.notifications.ItemNotificationType
import com.galvoto.negotiations.NegotiationFragment
import com.galvoto.negotiations.NegotiationsWrapper
import com.galvoto.notifications.NotificationsWrapper
import com.galvoto.notifications.managers.OneSignalManager
import com.galvoto.oauth.OAuth
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.player.PlayerWrapper
import com.galvoto.playerviews.fragments.PlayerSliderFragment
import com.galvoto.profile.ProfileWrapper
import com.galvoto.search.SearchWrapper
import com.galvoto.social.SocialWrapper
import com.galvoto.support.SupportWrapper
import com.galvoto.transactions.TransactionWrapper
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.holders.BigOptionHolder
import com.galvoto.wallet.WalletWrapper
import com.paypal.checkout.PayPalCheckout
import com.paypal.checkout.config.CheckoutConfig
import com.paypal.checkout.config.Environment
import com.paypal.checkout.createorder.CurrencyCode
import com.paypal.checkout.createorder.UserAction

/**
 * The modules that need the API and the signed-in user, in the order they read each other: the API
 * first (its clients), then the user (its constructor checks the stored session through the API),
 * then every module wrapper with the function objects of this package and the request stores of
 * mobile/creation as its values. Called from MainApplication.onCreate.
 */
internal fun MainApplication.setupModules() {
    // API.instance is read right below by the APIWrapper builder, so the API object has to exist
    // first.
    API.initialize(this)
    APIWrapper.init(
        APIWrapper.Builder()
            .setAPI(API.instance)
            .setConfig(Config)
            .setAnalyticsCallbacks(this)
            .setMainUserCallbacks(MainUserApiCallbacks)
            .setAppContext(this)
    )
    // The marketplace API gets its SuperAPI through a callback object rather than the instance
    // itself.
    MarketplaceApiWrapper.init(
        MarketplaceApiWrapper.Builder()
            .setConfig(Config)
            .setApiCallbacks(object : ApiCallbacks {
                // A getter, not a stored value. Each access reads API.instance again, so it
                // returns whatever API.initialize left there.
                override val superAPI: SuperAPI get() = API.instance
            })
            .setVerifyNewItemsIfIsPurchased(MarketplaceVolocoItemsHandler)
    )

    // MainUser.instance is read on the next line and the result is passed to every builder below.
    // MainUserApiCallbacks, already handed to APIWrapper, reads it only when called.
    MainUser.initialize(this)
    val mainUser = MainUser.instance
    // One AccountRequestImplementation fills three roles: the subscribe store and the currency
    // requests of MainUserWrapper, and the account store of ProfileWrapper further down. All three
    // use the same object.
    val accountRequests = AccountRequestImplementation()
    MainUserWrapper.init(
        MainUserWrapper.Builder()
            .setMainUser(mainUser)
            .setSubscribeAccountRequestStore(accountRequests)
            .setCommonModels(CommonModelsImplementation())
            .setCurrencyRequestImplementation(accountRequests)
    )
    CurrencyManager.initialize()
    // These four wrappers only need the user, and each gets the same mainUser object.
    ActivitiesWrapper.init(ActivitiesWrapper.Builder().setMainUser(mainUser))
    FragmentsWrapper.init(FragmentsWrapper.Builder().setMainUser(mainUser).setAnalyticsCallbacks(this))
    DialogsWrapper.init(DialogsWrapper.Builder().setMainUser(mainUser))
    SearchWrapper.init(SearchWrapper.Builder().setMainUser(mainUser))

    // Each load or check setter takes a function object of this package, such as LyricsPadFactory,
    // which turns an index into a LyricsPadFragment. The views module opens app screens and
    // queries the cart through these functions. The license lambda passes id, queryId and position
    // through unchanged. CartItemAddedObservableFactory maps every emission of the cart store's
    // details to whether the given item is in the cart.
    ViewsWrapper.init(
        ViewsWrapper.Builder()
            .setMainUser(mainUser)
            .setConfig(Config)
            .setLoadAuthFragment(OnBoardingDialogFactory)
            .setLoadSearchFragment(SearchFragmentFactory)
            .setLoadLyricFragment(LyricsPadFactory)
            .setLoadAlbumFragment(AlbumDetailsFactory)
            .setLoadSoundKitFragment(SoundKitDetailsFactory)
            .setLoadPlaylistFragment(PlaylistDetailsFactory)
            .setLoadProfileFragment(ProfileByMemberIdFactory)
            .setLoadTrackFragment(TrackDetailsFactory)
            .setLoadSelectLicense { id, queryId, position -> LicenseV3NavDialogFragment.newInstance(id, queryId, position) }
            .setIsItemInCart(MediaInCartCheck)
            .setHandleCart(MediaCartActionHandler)
            .setIsItemInCartObservable(CartItemAddedObservableFactory)
            .setLoadMoreOptionFragment(TrackMoreOptionsFactory)
            .setLoadFreeDownloadFragment(FreeDownloadFactory)
            .setOpenVideo(YouTubeLauncher)
            .setSocialInteractionStore(SocialInteractionStoreImplementation())
            .setAlgoliaEventStoreApplied(AlgoliaEventStoreImplementation())
    )
    // The two form-field lambdas use requireNotNull, so a null argument throws
    // IllegalArgumentException when the profile module asks for that field, not during setup.
    // accountRequests is the same object given to MainUserWrapper above.
    ProfileWrapper.init(
        ProfileWrapper.Builder()
            .setMainUser(mainUser)
            .setIsMarketplaceApp(true)
            .setProfileFragment(ProfileFragmentBuilder)
            .setInputFormField { ProfileFormFieldBuilder(requireNotNull(it)) }
            .setCityAndPostalFormField { city, code -> ProfileInputFieldsBuilder(requireNotNull(city), requireNotNull(code)) }
            .setAccountRequestStore(accountRequests)
            .setProfileRequestStore(ProfileRequestImplementation())
            .setMainUserCallbacks(MainUserApiCallbacks)
            .setAppContext(this)
            .setSimpleOptionHolder(ProfileOptionItemBuilder)
            .setValueOptionHolder { BigOptionHolder(it) }
            .setSectionHolder(ProfileSectionItemFactory)
    )
    // The terms and privacy URLs come from GlobalConfig.GalvoTo, while the request store is
    // created fresh here.
    SupportWrapper.init(
        SupportWrapper.Builder()
            .setMainUser(mainUser)
            .setOptionItem(SupportOptionItemFactory)
            .setInputFormField(SupportFormFieldFactory)
            .setSectionItem(SupportSectionItemFactory)
            .setContactFormDecoration(SupportMenuDecorationFactory)
            .setTermsAndConditionsUrl(GlobalConfig.GalvoTo.galvoToTermsOfService)
            .setPrivacyPolicyUrl(GlobalConfig.GalvoTo.galvoToPrivacyPolicy)
            .setSupportStoreRequest(SupportStoreRequestImplementation())
    )

    // The cart's license picker passes only a product id, with null for queryId and position. The
    // reader and writer pairs give the cart module read and write access to two flags: whether the
    // service-fee sheet was shown and whether the pro-kit banner was closed.
    CartWrapper.init(
        CartWrapper.Builder()
            .setMainUser(mainUser)
            .setConfig(Config)
            .setLoadSelectLicense { productId -> LicenseV3NavDialogFragment.newInstance(productId, null, null) }
            .setDetailsContentScreen(CartItemFragmentFactory)
            .setShowMessage(CartInfoAction)
            .setTrackPlayableAction(TrackActionsFactory)
            .setCartRequestImplementationInterface(CartRequestImplementation())
            .setPaymentRequestImplementationInterface(PaymentRequestImplementation())
            .setPlayableTrackImplementationInterface(PlayableTrackRequestImplementation())
            .setIsServiceFeeTaxesSheetShowed(ServiceFeeSheetShownReader)
            .setUpdateIsServiceFeeTaxesSheetShowed(ServiceFeeSheetShownWriter)
            .setIsCartBannerProKitAlreadyClosed(CartBannerProKitClosedReader)
            .setUpdateIsCartBannerProKitAlreadyClosed(CartBannerProKitClosedWriter)
            .setProKitSubscriptionSheet(UpgradeProKitSheetProvider)
    )
    PaymentManager.initialize()
    // DEV_MODE picks the client id and the environment together: a dev build uses the dev id with
    // SANDBOX, any other build uses the prod id with LIVE. The currency is fixed at USD, and the
    // buyer pays at once (PAY_NOW).
    PayPalCheckout.setConfig(
        CheckoutConfig(
            this,
            if (BuildConfig.DEV_MODE) PaymentConfiguration.PAYPAL_CLIENT_ID_DEV else PaymentConfiguration.PAYPAL_CLIENT_ID_PROD,
            if (BuildConfig.DEV_MODE) Environment.SANDBOX else Environment.LIVE,
            CurrencyCode.USD,
            UserAction.PAY_NOW,
            returnUrl = PaymentConfiguration.REDIRECT_PAYPAL_SCHEMA
        )
    )
    // Negotiation offers get their own in-cart check, in-cart stream and add-to-cart action,
    // separate from the media ones given to ViewsWrapper.
    NegotiationsWrapper.init(
        NegotiationsWrapper.Builder()
            .setMainUser(mainUser)
            .setIsItemInCart(NegotiationInCartCheck)
            .setIsItemInCartObservable(NegotiationInCartObservable)
            .setHandleAddToCart(NegotiationOfferAction)
            .setHandleTransaction(NegotiationFragmentBuilder)
    )
    // Transactions and the wallet each get the user plus a request implementation created fresh
    // for them alone.
    TransactionWrapper.init(
        TransactionWrapper.Builder()
            .setMainUser(mainUser)
            .setTransactionRequestInterface(TransactionsRequestsImplementation())
    )
    WalletWrapper.init(WalletWrapper.Builder().setMainUser(mainUser).setWalletRequestCallbacks(WalletRequestImplementation()))

    // Comments open sign-in through a listener dialog provider. They open profiles through one of
    // two factories, by permalink or by member id.
    CommentsWrapper.init(
        CommentsWrapper.Builder()
            .withMainUser(mainUser)
            .setLoadAuthFragment(OnBoardingListenerDialogProvider)
            .setLoadProfileByPermalinkFragment(ProfileByPermalinkFactory)
            .setLoadProfileByIdFragment(ProfileByIdFactory)
    )
    // The messages module gets WebSocketManager.instance, the same object onboarding receives
    // below as its Ably callbacks.
    MessageWrapper.init(
        MessageWrapper.Builder()
            .setMainUser(mainUser)
            .setWebSocketManager(WebSocketManager.instance)
            .setLoadProfileFragment(MessagesFragmentBuilder)
    )
    // Notifications open the app through MainActivity's class and build screens through a
    // NotificationFragmentBuilder that holds this application.
    NotificationsWrapper.init(
        NotificationsWrapper.Builder()
            .setMainUser(mainUser)
            .setMainAPP(this)
            .setDeepLinkManager(DeepLinkManager.instance)
            .setMainActivityClass(MainActivity::class)
            .setConfig(Config)
            .setNotificationRequestStore(NotificationsRequestsImplementation())
            .setNotificationFragmentAction(NotificationFragmentBuilder(this))
            .setIsMarketplace(true)
            .setSectionHolder(NotificationSectionItemBuilder)
            .setOptionHolder(NotificationOptionItemBuilder)
    )
    OneSignalManager.initialize(this)

    // Social and licenses both get the same social-connect callback URL from Config.
    SocialWrapper.init(SocialWrapper.Builder().setMainUser(mainUser).setSocialNetworksCallback(Config.URL.CALLBACK_SOCIAL_CONNECT))
    LicensesWrapper.init(
        LicensesWrapper.Builder().setMainUser(mainUser).setSocialNetworksCallback(Config.URL.CALLBACK_SOCIAL_CONNECT)
            .setContractsStoreCallbacks(ContractsStoreImplementation())
    )
    DownloadsWrapper.init(
        DownloadsWrapper.Builder().setMainUser(mainUser).setDownloadManagerJobId(GlobalConfig.Jobs.DOWNLOAD_MANAGER_JOB_ID)
    )
    CollaborationsWrapper.init(
        CollaborationsWrapper.Builder().setMainUser(mainUser).setCollaboratorPlaylistStore(CollaboratorPlaylistStoreImplementation())
    )
    // Impact and onboarding both receive the app's private filesDir as their file directory.
    ImpactWrapper.init(
        ImpactWrapper.Builder().setMainUser(mainUser).setImpactStore(ImpactStoreImplementation()).setFilesDirectory(filesDir)
    )
    // Unlike the other wrappers, init here takes the application as a second argument next to the
    // builder.
    OnBoardingWrapper.init(
        OnBoardingWrapper.Builder()
            .setGlobalConfig(Config)
            .setMainUser(mainUser)
            .setAblyCallbacks(WebSocketManager.instance)
            .setAnalyticsCallbacks(this)
            .setSignInCallback(Config.URL.CALLBACK_SIGN_IN)
            .setPaymentSchema(Config.URL.CALLBACK_PAYMENT)
            .setDownloadsFileDirectory(filesDir)
            .setUpdateRequestStore(OnboardingRequestUserImplementation())
            .setOnBoardingListenerRequestStore(OnBoardingRequestListenerImplementation()),
        this
    )
    // OAuth signs in against Config.URL.SIGN_IN_HOST and uses the same app_name string that
    // setupAnalytics passes to analytics.
    OAuth.init(OAuth.Builder(this).setAuthority(Config.URL.SIGN_IN_HOST).setAppName(getString(R.string.app_name)))

    // The player is set up by assigning properties rather than through a builder. Its activity
    // class is MainActivity, the same class given to notifications.
    PlayerWrapper.openActivityClass = MainActivity::class
    PlayerSliderFragment.playerFragmentBuilder = PlayerFragmentBuilder
    // The ad loader's request parameters are built once here from PromoteAdParamsBuilder. Whether
    // and how often ads play is set by PlayerWrapper.adRules in setupRemoteConfig.
    PlayerWrapper.adLoader = PlayerAdLoader(PromoteRequestsV2.Params.build(PromoteAdParamsBuilder))
}

/**
 * The screen a notification points to, by the kind of item it is about (the same detail screens
 * the deep links open); null for a kind no screen shows.
 */
fun MainApplication.notificationFragmentAction(
    activity: Activity?,
    itemNotificationType: ItemNotificationType,
    actionType: ActionType
): Fragment? {
    // The item's raw id. Most kinds get it behind a two-letter prefix: for example, a TRACK with
    // id 42 opens TrackDetailsFragment with "TK42".
    val id = itemNotificationType.id
    // With no else branch, the branches must cover every ItemNotificationTypeId, so any new one
    // needs a branch here before this compiles.
    return when (itemNotificationType.type) {
        ItemNotificationTypeId.TRACK -> TrackDetailsFragment.newInstance("TK$id")
        ItemNotificationTypeId.MEMBER -> ProfileDetailsFragment.newInstance("MR$id")
        ItemNotificationTypeId.ALBUM -> AlbumDetailsFragment.newInstance("AM$id")
        ItemNotificationTypeId.VIDEO -> VideoDetailsFragment.newInstance("VO$id")
        ItemNotificationTypeId.PHOTO -> PhotoDetailsFragment.newInstance("PO$id")
        ItemNotificationTypeId.PLAYLIST -> PlaylistDetailsFragment.newInstance("PL$id")
        ItemNotificationTypeId.SOUNDKIT -> SoundKitDetailsFragment.newInstance("SK$id")
        // The negotiation screen takes an Int. An id of "17" opens negotiation 17, while an id
        // that is not a whole number, such as "17a", gives null and no screen.
        ItemNotificationTypeId.NEGOTIATION -> id.toIntOrNull()?.let { NegotiationFragment.newInstance(it) }
        // Sales pass the id unchanged, with no prefix.
        ItemNotificationTypeId.SALE -> TransactionDetailsFragment.newInstance(id)
        // These kinds have no screen, so the caller gets null.
        ItemNotificationTypeId.SERVICE, ItemNotificationTypeId.UNKNOWN -> null
    }
}

/**
 * The signed-in user as the API and profile modules read it.
 */
internal object MainUserApiCallbacks : MainUserCallbacks {
    /**
     * Each getter reads MainUser.instance at call time, not at setup, so every call sees the
     * current userID and token.
     */
    override fun getUserID(): String? = MainUser.instance.userID

    /**
     * A user with no token gives null here through the safe call.
     */
    override fun getAuthorizationToken(): String? = MainUser.instance.token?.authorizationToken

    /**
     * Hands the code from the API to MainUser.logout with the given context and returns its
     * Boolean result unchanged.
     */
    override fun forceLogout(context: Context, code: String): Boolean = MainUser.instance.logout(context, code)
}
