/*
 * Holds the signed-in session (token, user, terms, configuration) and keeps it in step with the
 * stored account, token refreshes and three live subscriptions. Startup goes through initAuth,
 * which reads the stored account and then hands off to checkIfTokenIsValid; login and loginWith
 * are the other entry points, and each of them publishes a status and opens the subscriptions.
 * Changes reach the rest of the app through loginStatus, userObserver, paymentStatusObserver and
 * the companion subjects, and go back into account storage through updateAccountIfNecessary. Each
 * subscription keeps one Disposable, which is disposed before it is replaced and again on logout.
 * A failed subscription retries after a delay, but only while the token still counts as valid.
 */
package com.galvoto.mainuser

import android.accounts.Account
import android.content.Context
import android.os.Handler
import android.util.Log
import com.apollographql.apollo3.api.Fragment
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.APIWrapper
import com.galvoto.api.app.enums.App
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.api.app.enums.SubscriptionType
import com.galvoto.api.auth.AuthenticationRequests
import com.galvoto.api.models.TokenAPI
import com.galvoto.api.payments.PaymentAccountsRequests
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.logE
import com.galvoto.global.helpers.Variable
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.mainuser.store.MainUserStore
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.auth.AsyncFnState
import com.galvoto.models.auth.FeatureStatus
import com.galvoto.models.auth.Privilege
import com.galvoto.models.auth.TermsOfUse
import com.galvoto.models.auth.Token
import com.galvoto.models.auth.User
import com.galvoto.models.auth.UserConfiguration
import com.galvoto.models.auth.VolocoFromType
import com.galvoto.models.notifications.Notification
import com.galvoto.oauth.account.AccountUtils
import com.galvoto.oauth.api.responses.TokenResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses supply the account type, the ids, the access token, the notification app and the
 * extras loading. Every account-store read and write here uses accountType, so it must stay stable
 * for one installed account.
 */
abstract class SuperMainUser {

    companion object {
        /**
         * Passed to Token.isTokenValid by isTokenStatusValid, which decides what the unit means.
         */
        const val TIME_TO_RENEW_TOKEN = 1
        const val TAG = "SUPER_MAIN_USER"
        const val TAG_USER = "User"
        /**
         * When logout receives this type and an access token exists, it removes every stored
         * account holding that token instead of only this account type.
         */
        const val TAG_401 = "401"
        const val TAG_USER_REMOTELY = "User_Remotely"
        /**
         * Account name written by updateAccountIfNecessary when the user has no display name.
         */
        private const val UNKNOWN_USER = "Anonymous"
        /**
         * The companion subjects are shared by every instance. Being PublishSubjects, they give
         * new subscribers only the items emitted after they subscribe.
         */
        val userUpdateObserver: PublishSubject<User> = PublishSubject.create()
        /**
         * Emitted on an io thread from the notification subscription, so observers that touch UI
         * must switch threads themselves.
         */
        val notificationUpdateObserver: PublishSubject<Notification> = PublishSubject.create()
        /**
         * Emitted on an io thread from the async-state subscription.
         */
        val asyncFnStateObserver: PublishSubject<AsyncFnState> = PublishSubject.create()
        val onTermsOfUseUpdatedObserver: PublishSubject<Boolean> = PublishSubject.create()
    }

    val onNotificationUnreadTotal = Variable(0)
    /**
     * Set true from the io thread when a notification arrives, and reset by clearBadges.
     */
    val isNotificationBadgeShowing = Variable(false)

    open var volocoFromType: VolocoFromType? = null
    var user: User? = null
    var token: Token? = null
    var termsOfUse: MutableList<TermsOfUse> = mutableListOf()
    var userConfiguration: UserConfiguration = UserConfiguration()
    var globalAbFeatures: List<AbFeature> = listOf()

    /**
     * While true, logout returns false and changes nothing. initAuth sets it, and
     * enableForceLogout clears it two seconds after the token check.
     */
    private var isForceLogoutDisable: Boolean = false

    /**
     * One slot per live stream. Each connect method disposes the old value before storing a new
     * one, so reconnects never stack duplicate streams.
     */
    var userSubscriptionDisposable: Disposable? = null
    var userUpdateDisposable: Disposable? = null
    var notificationSubscriptionDisposable: Disposable? = null
    var asyncFnStateSubscriptionDisposable: Disposable? = null

    private var mainUserStore: MainUserStore = MainUserStore()

    /**
     * Starts at Loading, so observers that subscribe before initAuth finishes get a definite state
     * at once.
     */
    val loginStatus: BehaviorSubject<LoginStatus> =
        BehaviorSubject.createDefault(LoginStatus.Loading)

    /**
     * Has no initial value. Whenever no user is held, an empty User() is emitted instead of null.
     */
    val userObserver: BehaviorSubject<User> = BehaviorSubject.create()
    val paymentStatusObserver = BehaviorSubject.create<Boolean>()

    abstract fun handleLogin(mainCallbacks: MainActivityCallbacks?)

    abstract val userID: String?

    abstract val userIdV2: Int?

    abstract fun getAccessToken(): String?
    abstract val accountType: String
    abstract fun getSubscriptionType(): SubscriptionType?
    abstract fun updateUserOnBoardingState(state: OnBoardingState)
    abstract fun updateUserOnBoardingStateFlow(isFinished: Boolean, state: String)
    abstract val notificationApp: App
    abstract fun loadUserExtras()

    open fun updateNumberUnreadNotifications() {
    }

    open fun updateExtraUserdata() {
    }

    /**
     * Gives false whenever the user, account or privilege list is missing.
     */
    fun hasPrivilege(privilege: Privilege): Boolean =
        user?.account?.privileges?.contains(privilege) == true

    fun hasDistributionOnBoarding(): Boolean = user?.artist?.name != null

    fun isUserVerified(): Boolean =
        user?.account?.verified == true

    fun isPayingUser(): Boolean =
        user?.producer?.subscriptionType?.isPayingUser() == true

    fun hasAbFeature(abFeature: AbFeature): Boolean =
        user?.config?.abFeature?.any { it == abFeature } == true

    /**
     * Unlike hasAbFeature, this also counts features in globalAbFeatures, so a feature can be on
     * for a logged-out session.
     */
    fun hasAnyAbFeature(abFeature: AbFeature): Boolean =
        user?.config?.abFeature?.any { it == abFeature } == true || globalAbFeatures.any { it == abFeature }

    fun canOptIntOutAbFeature(abFeature: AbFeature): Boolean =
        user?.config?.abFeatureOptInOut?.any { it == abFeature } == true

    open fun hasDistributionSubscription(): Boolean = false

    fun isBeatIdStatusCompleted(): Boolean {
        return user?.feature?.beatId == FeatureStatus.COMPLETE
    }

    /**
     * Does nothing if the fragment cannot be turned into a User. It never sets token itself, so
     * the account write and the subscriptions depend on a token already held.
     */
    open fun login(context: Context?, fragment: Fragment.Data) {
        val user = MainUserWrapper.getCommonModels().getUser(fragment) ?: return

        APIWrapper.API.clearApolloCache()
        // Starts an asynchronous fetch. When its result arrives on the main thread, it replaces
        // the user assigned a few lines below.
        updateUser(context)
        updateAccountIfNecessary(context, user)
        this.user = user

        loginStatus.onNext(LoginStatus.Connected)
        token?.accessToken?.let {
            connectToUserWebSocket(context, it)
            connectToNotificationWebSocket(it, notificationApp)
            connectToAsyncFnStateSubscription(it)
        }
    }

    /**
     * Rebuilds the session only from the account store for accountType. Parts that are missing, or
     * an expiration date that does not parse as a Long, reach Token.initWith as null.
     */
    open fun loginWith(context: Context?, account: Account) {
        APIWrapper.API.clearApolloCache()
        val accessToken = AccountUtils.getTokenAccount(context, accountType)
        val refreshToken = AccountUtils.getRefreshToken(context, accountType)
        val expirationDate = AccountUtils.getExpirationDate(context, accountType)?.toLongOrNull()
        val sessionId = AccountUtils.getSessionID(context, accountType)
        val userString = AccountUtils.getUserDetails(context, accountType)

        token = Token.initWith(accessToken, refreshToken, expirationDate, sessionId)
        user = userString?.let { User.fromJson(it) }

        // A null token from Token.initWith yields Disconnected, yet the user loaded from storage
        // is still published.
        loginStatus.onNext(if (token == null) LoginStatus.Disconnected else LoginStatus.Connected)
        userObserver.onNext(user ?: User())

        accessToken?.let {
            connectToUserWebSocket(context, it)
            connectToNotificationWebSocket(it, notificationApp)
            connectToAsyncFnStateSubscription(it)
        }

        updateUser(context)
    }

    /**
     * The flag is set at once. The rest of the work is posted to the main looper, so it runs after
     * the current main-thread pass and logout stays blocked until then.
     */
    fun initAuth(context: Context) {
        disableForceLogout()
        Handler(context.mainLooper).post {
            val account = AccountUtils.getUserDetails(context, accountType)
            updateToken(context)
            user = account?.let { User.fromJson(it) }
            Log.d(TAG, " user=$user token=$token")
            // Always passes false, so startup always goes through the token-renewal branch of
            // checkIfTokenIsValid.
            checkIfTokenIsValid(context, false)
        }
    }

    private fun updateToken(context: Context) {
        val accessToken = AccountUtils.getTokenAccount(context, accountType)
        val refreshToken = AccountUtils.getRefreshToken(context, accountType)
        val expirationDate = AccountUtils.getExpirationDate(context, accountType)?.toLongOrNull()
        val sessionId = AccountUtils.getSessionID(context, accountType)

        token = Token.initWith(accessToken, refreshToken, expirationDate, sessionId)
    }

    private fun initWebSockets(context: Context, accessToken: String) {
        // Subscription WebSocket
        connectToUserWebSocket(context, accessToken)
        connectToNotificationWebSocket(
            accessToken,
            notificationApp
        )
        connectToAsyncFnStateSubscription(accessToken)
    }

    /**
     * isTokenValid has three states. true publishes the status, opens the sockets and refreshes
     * the user; null publishes the status only; false refreshes the token first and then decides.
     */
    private fun checkIfTokenIsValid(context: Context, isTokenValid: Boolean?) {
        if (isTokenValid != false) {
            Log.d(TAG, "Token is Valid, just login and continue, Check http:// requests")
            loginStatus.onNext(if (token == null) LoginStatus.Disconnected else LoginStatus.Connected)
            userObserver.onNext(user ?: User())

            // Subscription WebSocket
            val accessToken = token?.accessToken

            if (isTokenValid == true && accessToken != null) {
                initWebSockets(context, accessToken)
                updateUser(context)
                loadUserExtras()
            } else {
                // Reached when isTokenValid is null or no access token exists. In that case
                // userObserver receives the same value twice and no sockets are opened.
                userObserver.onNext(user ?: User())
            }

            enableForceLogout(context)
        } else {
            Log.d(TAG, "Token is Not Valid, just login and continue, Check http:// requests")
            // Renew Token requests
            val refreshToken = token?.tokenAPI?.refreshToken

            // Runs on the main thread, or at once if there is no refresh token. A 4xx refresh
            // failure has already set token and user to null before this callback runs.
            renewTokenStatus(refreshToken, context) { isTokenRenewed: Boolean ->
                Log.d(TAG, "Token Was Renewed, just login and continue, $isTokenRenewed")
                // The status follows whatever token remains. It may still be Connected with the
                // old token if renewal failed for a reason other than 4xx.
                loginStatus.onNext(if (token == null) LoginStatus.Disconnected else LoginStatus.Connected)
                enableForceLogout(context)

                val accessToken = token?.accessToken
                if (isTokenRenewed && accessToken != null) {
                    initWebSockets(context, accessToken)
                } else {
                    // Both are null after a 4xx refresh error, or when nothing was stored. From
                    // initAuth the flag is still set at this point, so logout returns false and
                    // the global AB features are refreshed instead.
                    if (token == null && user == null) {
                        logout(context, "refresh token fail")
                        if (isForceLogoutDisable)
                            updateGlobalAbFeatures(true)
                        return@renewTokenStatus
                    }
                }
                // Reached after a successful renewal, or after a failed one that left a token or
                // user in place.
                updateUser(context)
                loadUserExtras()
            }
        }
    }

    open fun setIsFromVoloco(volocoFromType: VolocoFromType?){
        this.volocoFromType = volocoFromType
    }

    /**
     * Returns false when blocked by the flag. Otherwise it tears down the streams, analytics data,
     * configuration, cache, stored account and in-memory session, and then publishes Disconnected,
     * an empty User and false for payment.
     */
    open fun logout(context: Context?, logoutType: String?): Boolean {

            if (isForceLogoutDisable) return false

            userSubscriptionDisposable?.dispose()
            notificationSubscriptionDisposable?.dispose()
            userUpdateDisposable?.dispose()
            asyncFnStateSubscriptionDisposable?.dispose()

            // The logout event is logged only when a full session existed. Clearing the user
            // metadata happens every time.
            if (user != null && token != null) {
                AnalyticsManager.logLogout(logoutType)
            }
            AnalyticsManager.clearUserMetaData()
            userConfiguration = UserConfiguration()

            APIWrapper.API.clearApolloCache()
            val accessToken = token?.accessToken
            if(logoutType == TAG_401 && accessToken != null){
                AccountUtils.removeAllAccountsForToken(context, accessToken, listOf(accountType)) {
                }
            }else{
                AccountUtils.removeAccount(context, accountType) {

                }
            }
            // With token now null, any pending retry coroutine sees isTokenStatusValid() as null
            // and does not reconnect.
            token = null
            user = null
            termsOfUse = mutableListOf()

            loginStatus.onNext(LoginStatus.Disconnected)
            userObserver.onNext(User())
            paymentStatusObserver.onNext(false)
        return true

    }

    open fun updateGlobalAbFeatures(forceUpdate: Boolean = false){

    }

    /**
     * With no refresh token, the callback gets false synchronously. Otherwise the result is
     * delivered on the main thread.
     */
    open fun renewTokenStatus(
        refreshToken: String?,
        context: Context?,
        callback: (isVlidUpdatedToken: Boolean) -> Unit
    ){

        if(refreshToken == null) {
            callback(false)
            return
        }

        AuthenticationRequests.refreshToken(refreshToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SuccessAndDisposeSingleObserver(
                    TAG,
                    "renewTokenStatus",
                    { tokenAPI: TokenAPI ->
                        context ?: run { callback(false); return@SuccessAndDisposeSingleObserver }
                        // If the context is null or either conversion returns null, the callback
                        // is invoked with false, so the caller's continuation still runs.
                        val token = TokenResponse.initWith(
                            tokenAPI.accessToken,
                            tokenAPI.refreshToken,
                            tokenAPI.expiresIn,
                            tokenAPI.sessionId
                        ) ?: run { callback(false); return@SuccessAndDisposeSingleObserver }
                        // The converted token is stored only if both conversions succeed. On any
                        // null, return@ exits before the assignment, so the old in-memory token
                        // and the stored account stay as they were.
                        this.token = Token.initWith(tokenAPI) ?: run { callback(false); return@SuccessAndDisposeSingleObserver }
                        AccountUtils.updateToken(context, accountType, "", token)
                        // Get User Token Status after renew process
                        val isTokenEvaluation = isTokenStatusValid()
                        Log.d(TAG, "Success: $isTokenEvaluation")
                        callback(true)
                    },
                    {
                        // Only a GalvoToException cause with a code from 400 to 499 ends the
                        // session; for example a 401 sets user, terms and token to null. Network
                        // errors and 5xx keep the session so a later retry can still work.
                        val cause = it.cause
                        if (cause is GalvoToException) {
                            val errorInRange = (400..499).contains(cause.code)
                            if(errorInRange){
                                this.user = null
                                this.termsOfUse = mutableListOf()
                                this.token = null
                            }
                        }
                        Log.e(TAG, "Error: ${it.message}")
                        callback(false)
                    }
                )
            )
    }


    fun logoutRemotely(
        context: Context?,
        successCallback: (() -> Unit)? = null,
        errorCallback: (() -> Unit)? = null
    ) {
        // On success, successCallback runs before the local logout, and that logout may still be
        // refused by the flag. On error the local session is kept.
        AuthenticationRequests.logout()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SuccessAndDisposeSingleObserver(
                    TAG,
                    "logoutRemotely",
                    {
                        // In case the backend didn't return an error and all it's correct
                        successCallback?.let { it() }
                        logout(context, TAG_USER_REMOTELY)
                    },
                    {
                        errorCallback?.let { it() }
                    }
                )
            )
    }

    /**
     * Does nothing when no user is held. It changes the held instance in place and re-emits that
     * same object.
     */
    fun updateUser(context: Context?, displayName: String, firstName: String, lastName: String, location: String, biography: String?) {
        val userData = user ?: return
        userData.update(displayName, firstName, lastName, location, biography)
        userObserver.onNext(userData)

        Log.d(TAG, "updateUser")

        updateAccountIfNecessary(context, userData)
    }

    /**
     * Publishes the given user rather than this.user. When this.user is null it stays null, yet
     * observers and the stored account still receive the new user.
     */
    fun updateUser(context: Context?, user: User) {
        this.user?.update(user)
        userObserver.onNext(user)

        Log.d(TAG, "updateUser user")

        updateAccountIfNecessary(context, user)
    }

    fun hasOtherValidAccount(context: Context?): Boolean = false

    fun getOtherAccount(context: Context?): Account? = null

    fun getOtherAccountUser(context: Context?): User? = null

    /**
     * Needs both a token and a context. The stored account is written under the display name, with
     * the token fields and the user JSON kept as extras, and a missing session id is stored as an
     * empty string.
     */
    private fun updateAccountIfNecessary(context: Context?, newUser: User) {
        val authToken = token ?: return
        context ?: return

        val display_name = newUser.displayName ?: UNKNOWN_USER
        val accountType = accountType
        val accessToken = authToken.accessToken
        val expiresIn = authToken.expirationDate.toString()
        val refreshToken = authToken.refreshToken
        val sessionId = authToken.sessionId ?: ""

        val extras = AccountUtils.getExtras(
            refreshToken = refreshToken,
            expiredIn = expiresIn,
            sessionId = sessionId,
            userObject = newUser.toJson()
        )

        AccountUtils.updateAccount(
            context,
            name = display_name,
            accountType = accountType,
            authToken = accessToken,
            extras = extras
        )
    }

    /**
     * Returns null for "no token", which keeps it apart from false for "expired or close to
     * expiry". The retry methods reconnect only on true.
     */
    internal fun isTokenStatusValid(): Boolean? {
        if (token == null)
            return null

        return token?.isTokenValid(TIME_TO_RENEW_TOKEN)
    }

    private fun connectToUserWebSocket(context: Context?, accessToken: String) {
        Log.d(TAG, "connectToUserWebSocket::executed")
        Log.d(TAG, "accessToken:: <redacted>")
        // WebSocket - Update user
        userSubscriptionDisposable?.dispose()
        // Debouncing by one second means a burst of pushed updates triggers one refresh, for the
        // last of them. The pushed user is only a trigger, because updateUserFromSubscription
        // fetches a fresh copy.
        userSubscriptionDisposable = mainUserStore.subscribeUser(accessToken)
            .debounce(1, TimeUnit.SECONDS)
            .subscribe(
                { userToUpdate: User ->
                    updateUserFromSubscription(context, userToUpdate)
                },
                {
                    Log.e(TAG, "Error: ${it.message}")
                    // Each failure schedules one delayed retry. If reconnecting keeps failing,
                    // this repeats every five seconds while the token stays valid.
                    retryToUserWebSocket(context)
                },
                { Log.d(TAG, "onComplete") }
            )
    }

    /**
     * Re-fetches the user, writes it to the account store, replaces the held user, updates the
     * extras, and then refreshes the token. As a result, every pushed update also triggers a
     * refresh-token request.
     */
    private fun updateUserFromSubscription(context: Context?, userToUpdate: User) {
        userUpdateDisposable?.dispose()
        mainUserStore.getUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SuccessAndDisposeSingleObserver(
                    TAG,
                    "Mainuser::updateUserFromSubscription",
                    { userFromInfo: User ->
                        Log.d(TAG, "userToUpdate: ${userFromInfo.id}")
                        updateAccountIfNecessary(context, userFromInfo)
                        user = userFromInfo
                        userObserver.onNext(user ?: User())
                        updateExtraUserdata()
                        updateUserToken(context)
                    },
                    {
                        Log.e(TAG, "Error: ${it.message}")
                    }
                )
            )
    }

    /**
     * Disposing the previous fetch means only the latest call's result is applied. On error the
     * current user is re-emitted so that waiting observers still get a value.
     */
    fun updateUser(context: Context?) {
        userUpdateDisposable?.dispose()
        userUpdateDisposable = mainUserStore.getUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userToUpdate: User ->
                    Log.d(TAG, "userToUpdate: ${userToUpdate.id}")
                    updateAccountIfNecessary(context, userToUpdate)
                    user = userToUpdate
                    userObserver.onNext(user ?: User())
                },
                {
                    userObserver.onNext(user ?: User())
                    Log.e(TAG, "Error: ${it.message}")
                }
            )
    }

    fun getPaymentsStatus() {

        // There is no observeOn, so paymentStatusObserver emits on the thread where the request
        // completes. Any failure is reported as false.
        PaymentAccountsRequests.getPaymentAccountsStatus()
            .subscribe(
                SuccessAndDisposeSingleObserver(
                    TAG,
                    "getPaymentsStatus",
                    { bool ->
                        paymentStatusObserver.onNext(bool)
                    },
                    {
                        paymentStatusObserver.onNext(false)
                    }
                )
            )

    }

    private fun retryToUserWebSocket(context: Context?) {
        // The coroutine runs on GlobalScope's default dispatcher. The token is read again after
        // the delay, so a logout or expiry in the meantime stops the retry.
        GlobalScope.launch {
            delay(5000)
            val accessToken = token?.accessToken
            if (isTokenStatusValid() == true && accessToken != null) {
                connectToUserWebSocket(context, accessToken)
            }
        }
    }

    private fun retryNotificationWebSocket(app: App) {
        GlobalScope.launch {
            delay(5000)
            val accessToken = token?.accessToken
            if (isTokenStatusValid() == true && accessToken != null) {
                connectToNotificationWebSocket(accessToken, app)
            }
        }
    }

    private fun retryAsyncFnState() {
        GlobalScope.launch {
            // Waits three seconds here, instead of the five used by the other two retries.
            delay(3000)
            val accessToken = token?.accessToken
            if (isTokenStatusValid() == true && accessToken != null) {
                connectToAsyncFnStateSubscription(accessToken)
            }
        }
    }

    private fun connectToNotificationWebSocket(
        accessToken: String,
        app: App
    ) {
        // The unread count is refreshed before connecting, and again after each notification, so
        // the badge total stays current across reconnects.
        updateNumberUnreadNotifications()

        notificationSubscriptionDisposable?.dispose()
        // Subscribes and observes on io, so the badge Variable and the unread update are changed
        // off the main thread.
        notificationSubscriptionDisposable = mainUserStore.subscribeNotification(accessToken, app)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { notification ->
                    Log.d(TAG, "subscribeNotification::Updated")
                    Log.d(TAG, "Testing....")
                    notificationUpdateObserver.onNext(notification)
                    isNotificationBadgeShowing.value = true
                    updateNumberUnreadNotifications()
                },
                {
                    Log.e(TAG, "Error: ${it.message}")
                    retryNotificationWebSocket(app)
                }
            )
    }

    private fun connectToAsyncFnStateSubscription(
        accessToken: String
    ) {
        asyncFnStateSubscriptionDisposable?.dispose()
        asyncFnStateSubscriptionDisposable = mainUserStore.subscribeAsyncFnState(accessToken)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { asyncFnState ->
                    asyncFnStateObserver.onNext(asyncFnState)
                },
                {
                    logE(TAG, "Error: ${it.message}")
                    retryAsyncFnState()
                }
            )
    }

    private fun disableForceLogout() {
        isForceLogoutDisable = true
    }

    // Allows forced logout again after a short grace period
    private fun enableForceLogout(context: Context) {
        // The reset runs later on the main looper, so any logout requested during the same
        // main-thread pass still returns false.
        Handler(context.mainLooper).postDelayed({
            isForceLogoutDisable = false
        }, 2000)
    }

    /**
     * Resets both badge values together, so the badge flag and the unread total cannot disagree.
     */
    fun clearBadges() {
        isNotificationBadgeShowing.value = false
        onNotificationUnreadTotal.value = 0
    }

    /**
     * Needs a context and both conversions to succeed. The in-memory token is replaced before the
     * account store is written, and a null from Token.initWith leaves both unchanged.
     */
    fun updateOnlyToken(context: Context?, tokenApi: TokenAPI) {

        context ?: return
        val token = TokenResponse.initWith(
            tokenApi.accessToken,
            tokenApi.refreshToken,
            tokenApi.expiresIn,
            tokenApi.sessionId
        ) ?: return
        this.token = Token.initWith(tokenApi) ?: return

        AccountUtils.updateToken(context, accountType, "", token)

    }

    /**
     * Does nothing without a refresh token. Unlike renewTokenStatus, a failure here is ignored and
     * never clears the session.
     */
    fun updateUserToken(context: Context?) {
        val refreshToken: String = token?.refreshToken ?: return
        AuthenticationRequests.refreshToken(refreshToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SuccessAndDisposeSingleObserver(
                    TAG,
                    "",
                    { updateOnlyToken(context, it) },
                    { cause -> cause.cause }
                )
            )

    }

}
