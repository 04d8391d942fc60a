/*
 * Holds the signed-in user for the Android marketplace app as one shared instance built on
 * SuperMainUser. After a login it sends the user to analytics and push, then loads the user's
 * connections into connectionList and pro-kit eligibility into userConfiguration. Logout clears
 * these, resets the onboarding flow and refreshes A/B features. The onboarding check compares a
 * cached state in shared preferences before it asks the server. initialize must run once before
 * any companion accessor, or getInstance throws.
 */
package com.galvoto.mobile.global.stores

import android.accounts.Account
import android.content.Context

import com.apollographql.apollo3.api.Fragment
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.app.enums.App
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.api.app.enums.SubscriptionType
import com.galvoto.api.connections.ConnectionsRequestsAPI
import com.galvoto.api.models.TokenAPI
import com.galvoto.filters.models.oldfilters.FilterGroup
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.helpers.Variable
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.mainuser.WebSocketManager
import com.galvoto.mainuser.store.MainUserStore
import com.galvoto.marketplaceapi.onboarding.OnBoardingBuyerRequestsApollo
import com.galvoto.marketplaceapi.soundkits.SoundKitRequestsApollo
import com.galvoto.messages.store.MessagesThreadStore
import com.galvoto.mobile.R
import com.galvoto.mobile.filters.models.Connection
import com.galvoto.mobile.global.GalvoToSharedPreferences
import com.galvoto.mobile.global.constants.Config
import com.galvoto.models.auth.SoundKitConfiguration
import com.galvoto.models.auth.Token
import com.galvoto.models.auth.User
import com.galvoto.models.auth.UserConfiguration
import com.galvoto.models.auth.VolocoFromType
import com.galvoto.models.tracks.FilterItem
import com.galvoto.notifications.managers.OneSignalManager
import com.galvoto.notifications.stores.NotificationsStore
import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment
import com.galvoto.onboarding.listener.models.OnBoardingListenerState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.Pair
import kotlin.ReplaceWith

/**
 * The constructor is private, so the only way to build an instance is the companion's initialize.
 */
class MainUser private constructor(context: Context) : SuperMainUser() {

    override val accountType: String = Config.accountTypeRes.idToString(context)
    override val notificationApp: App = App.ANDROID_MARKETPLACE
    override var volocoFromType: VolocoFromType? = VolocoFromType.PLAYER

    val connectionList = Variable(FilterGroup(FilterGroup.FilterType.FEED_CONNECTION_LIST,
        mutableListOf(FilterItem(R.string.lb_people_i_follow, resTitleMenu = R.string.lb_all))))

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so accountType and
     * connectionList already hold values when initAuth runs.
     */
    init {
        logD(TAG, "Started Init")
        initAuth(context)
    }

    override val userID: String? get() = user?.memberId
    override val userIdV2: Int? get() = user?.id
    override fun getAccessToken(): String? = token?.accessToken
    override fun getSubscriptionType(): SubscriptionType? = user?.producer?.subscriptionType

    override fun loadUserExtras() {
        loadUserPersonalContent()
        loadUserCapabilities()
    }

    override fun handleLogin(mainCallbacks: MainActivityCallbacks?) {
        mainCallbacks?.showFragment(OnBoardingListenerNavDialogFragment.newInstance())
    }

    /**
     * After the superclass login, the user it stored is passed on so that analytics, push and
     * extras are set up. A/B features are then reloaded for the new user.
     */
    override fun login(context: Context?, fragment: Fragment.Data) {
        super.login(context, fragment)
        runAfterLogin(context, user)
        updateGlobalAbFeatures()
    }

    /**
     * Unlike login, this path does not reload A/B features.
     */
    override fun loginWith(context: Context?, account: Account) {
        super.loginWith(context, account)
        runAfterLogin(context, user)
    }

    /**
     * The cleanup runs only when the superclass reports a logout. Otherwise nothing is touched and
     * false is returned.
     */
    override fun logout(context: Context?, reason: String?): Boolean {
        val loggedOut = super.logout(context, reason)

        if (loggedOut) {

            connectionList.value.apply {
                resetFilters()
                filters.add(FilterItem(R.string.lb_people_i_follow))
            }
            // update() is called after the in-place changes to the list, which are made directly
            // on value.
            connectionList.update()

            OneSignalManager.unsubscribeUser()
            clearBadges()
            // The unread messages count is set to zero so that no count from the previous user
            // stays visible.
            WebSocketManager.instance.messagesUnreadTotal.value = 0
            AnalyticsManager.clearUserMetaData()
            userConfiguration = UserConfiguration()

            GalvoToSharedPreferences.resetOnBoardingFlow()

            updateGlobalAbFeatures()

            return true

        } else
            return false
    }

    override fun updateUserOnBoardingState(state: OnBoardingState) {
    }

    override fun updateUserOnBoardingStateFlow(isFinished: Boolean, state: String) {
        // Nothing is stored when there is no user.
        GalvoToSharedPreferences.storeOnBoardingStateFlow(user ?: return, state, isFinished)
    }

    private fun loadUserPersonalContent() {

        ConnectionsRequestsAPI.getMyConnections()
                .map { it.map { connectionAPI -> Connection.initWith(connectionAPI) } }
                .subscribe(SuccessAndDisposeSingleObserver(TAG, "loadUserPersonalContent", {
                    connectionList.value.apply {
                        resetFilters()
                        filters.add(FilterItem(R.string.lb_people_i_follow, resTitleMenu = R.string.lb_all))
                        filters.addAll(it)
                    }.let {
                        connectionList.update()
                    }
                }, {
                    connectionList.value.apply {

                        resetFilters()
                        filters.add(FilterItem(R.string.lb_people_i_follow, resTitleMenu = R.string.lb_all))

                    }.let {
                        connectionList.update()
                    }
                }))

    }

    /**
     * Replaces userConfiguration with one built from the pro-kit eligibility flag. Logout sets it
     * back to a default UserConfiguration.
     */
    private fun loadUserCapabilities() {
        SoundKitRequestsApollo.isEligibleForProKits()
                .subscribe(SuccessAndDisposeSingleObserver(TAG, "loadUserPersonalContent", { eligible ->
                    userConfiguration = UserConfiguration(SoundKitConfiguration(eligible))
                }))
    }

    /**
     * The cached value is a triple of user id, step name and finished flag. Example: the cache
     * holds (42, step, true) and user.id is 42, so nothing is requested. For user 43, or when the
     * flag is false, the server is asked.
     */
    private fun checkUserOnBoardingState(mainActivityCallbacks: MainActivityCallbacks?) {

        logD(TAG, "OnBoarding State Started")

        val user = user ?: return

        val oldState = GalvoToSharedPreferences.restoreOnBoardingStateFlow()

        if (oldState?.first == user.id && oldState?.third == true) {
            logD(TAG, "All Done")
        } else {

            logD(TAG, "Started OnBoarding")

            OnBoardingBuyerRequestsApollo.getCurrentOnBoardingState().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SuccessAndDisposeSingleObserver(TAG, "checkUserOnBoardingState", { data ->

                        val currentState = data.currentStep?.rawValue ?: ""

                        // The server's answer is cached before any dialog is shown. A missing step
                        // is stored as an empty string.
                        GalvoToSharedPreferences.storeOnBoardingStateFlow(user, currentState, data.finished)

                        val onBoardingState = OnBoardingListenerState.initWith(data.currentStep?.rawValue)

                        // The dialog opens only for an unfinished flow whose step maps to a known
                        // OnBoardingListenerState. An unmapped step shows nothing.
                        if (!data.finished && onBoardingState != null) {
                            mainActivityCallbacks?.showFragment(OnBoardingListenerNavDialogFragment.newInstance(onBoardingState, volocoFromType))
                        }

                    }, {

                        // In the second callback, the cached step is reused only when it belongs
                        // to the same user.
                        if (oldState != null && oldState.first == user.id) {
                            OnBoardingListenerState.initWith(oldState.second)?.let {
                                mainActivityCallbacks?.showFragment(OnBoardingListenerNavDialogFragment.newInstance(it, volocoFromType))
                            }
                        }
                    }))
        }
    }

    /**
     * Does nothing when there is no user. Otherwise the analytics metadata is set, the user is
     * subscribed for push, and then connections and capabilities load.
     */
    private fun runAfterLogin(context: Context?, user: User?) {

        if (user == null)
            return

        AnalyticsManager.setUserMetaData(user.id.toString(), user.email,
                user.displayName,
                user.profile?.location,
                user.isVerified.toString(),
                user.profile?.firstName,
                user.profile?.lastName,
                Config.uuid())

        OneSignalManager.subscribeUser(user)

        loadUserExtras()
    }

    /**
     * When forceUpdateUser is true, the user is emitted again once the features have arrived. An
     * empty User() is emitted in its place when nobody is logged in.
     */
    override fun updateGlobalAbFeatures(forceUpdateUser: Boolean) {
        MainUserStore().getAbFeatures()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SuccessAndDisposeSingleObserver(TAG, "updateCartAbFeature", {
                    globalAbFeatures = it

                    if (forceUpdateUser) userObserver.onNext(user ?: User())
                }))
    }

    override fun updateNumberUnreadNotifications() {

        // Each source falls back to 0 on error, so one failing request cannot stop the zip.
        // Example: notifications fail and messages return 5, giving the pair (0, 5). The first
        // value goes to the notification total and the second to the WebSocket message total.
        Single.zip(NotificationsStore().getUnreadNotificationMessages()
                .onErrorResumeNext { Single.just(0) },

                MessagesThreadStore().getTotalMessagesUnread()
                        .onErrorResumeNext { Single.just(0) },

                BiFunction<Int, Int, Pair<Int, Int>> { t1, t2, -> Pair(t1, t2) })
                .subscribe(SuccessAndDisposeSingleObserver(TAG, "updateNumberUnreadNotifications", {

                    onNotificationUnreadTotal.value = it.first

                    WebSocketManager.updateTotalMessagesUnread(it.second)
                }))

        NotificationsStore().getUnreadNotificationMessages()
                .subscribe(SuccessAndDisposeSingleObserver(TAG, "updateNumberUnreadNotifications", {

                    onNotificationUnreadTotal.value = it
                }))
    }

    companion object {

        /**
         * Log tag, also passed as the tag to every observer in this class.
         */
        const val TAG = "MAIN_USER"

        private var sharedInstance: MainUser? = null
        /**
         * getAndSet(true) lets only the first initialize call build the instance. Later calls
         * return at once, even with a different context.
         */
        private val initialized = AtomicBoolean()

        /**
         * Throws AppExceptions with code -2024 when initialize has not run.
         */
        fun getInstance(): MainUser =
                sharedInstance ?: throw AppExceptions(-2024, "MainUser.instance.get()",
                        message = "Error 2024, You need initialize this Global Store properly.")

        /**
         * The getter of instance would otherwise get the JVM name getInstance and clash with the
         * function above. The rename keeps both callable from Java.
         */
        @get:JvmName("instanceProperty")
        val instance: MainUser get() = getInstance()

        fun initialize(context: Context) {
            if (initialized.getAndSet(true)) return
            sharedInstance = MainUser(context)
        }

        fun logout(context: Context?, code: String?) = getInstance().logout(context, code)
        /**
         * Disposes the superclass's user, user-update and notification subscriptions, then returns
         * the same instance.
         */
        fun disposeObservables(): MainUser = getInstance().apply {
            userSubscriptionDisposable?.dispose()
            userUpdateDisposable?.dispose()
            notificationSubscriptionDisposable?.dispose()
        }

        fun checkUserOnBoardingState(mainActivityCallbacks: MainActivityCallbacks?) =
                getInstance().checkUserOnBoardingState(mainActivityCallbacks)

        fun getToken(): Token? = getInstance().token
        fun getUser(): User? = getInstance().user

        @Deprecated("Checking if the id is != null is not the best approach here, we should check for the state!", ReplaceWith("instance.user?.id != null", "MainUser.isLoggedIn()"))
        fun isLogged(): Boolean = getUser()?.id != null

        /**
         * Decides by login status, not by whether a user id exists.
         */
        fun isLoggedIn() = getInstance().loginStatus.value == LoginStatus.Connected
        /**
         * Reports false when there is no user or no account.
         */
        fun isEmailVerified() = getUser()?.account?.verified ?: false
        fun getUserID() = getUser()?.id

        fun updateOnlyToken(context: Context, tokenAPI: TokenAPI) =
                getInstance().updateOnlyToken(context, tokenAPI)
    }
}
