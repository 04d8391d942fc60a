/*
 * Hosts the sign-in and onboarding flow inside a navigation dialog and picks the first child
 * screen from a state string in its arguments. The companion builds those arguments either from an
 * onboarding state with an optional tab, or from login tokens that mark the state as auth
 * completed. During an onboarding step, back and dismiss go through a logout confirmation dialog.
 * That dialog's shared confirmation stream is subscribed in onCreate and disposed in onDestroy.
 * login posts work to a handler that retries until the fragment is added, then hands the tokens to
 * the current AuthFragment or starts a new one.
 */
package com.galvoto.mobile.auth

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.global.extensions.mainLooperOrDefault
import com.galvoto.mobile.R
import com.galvoto.mobile.auth.onboarding.GenresFragment
import com.galvoto.mobile.auth.onboarding.MusiciansFragment
import com.galvoto.mobile.auth.onboarding.OnBoardingFragment
import com.galvoto.mobile.auth.onboarding.ProfileDialogFragment
import com.galvoto.mobile.auth.onboarding.TagsFragment
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.onboarding.auth.LogoutDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Implements the onboarding callbacks so child screens can report the step they reached through
 * updateOnBoardingState.
 */
class AuthNavDialogFragment : NavigationDialogFragment(), OnBoardingFragment.OnBoardingCallbacks {

    companion object {

        const val TAG = "AUTH_NAV_FRAG"
        const val KEY_STATE = "STATE_KEY"
        const val KEY_TAB_SELECTED = "TAB_SELECTED_KEY"
        private const val KEY_PROVIDER = "PROVIDER_KEY"

        private const val NAME = "AuthNavigationPopup"

        /**
         *  Creates [AuthNavDialogFragment] with the following [extras]
         */
        fun newInstance(extras: Bundle?): AuthNavDialogFragment {
            return AuthNavDialogFragment().apply { arguments = extras }
        }

        fun newInstance(state: OnBoardingState, tabSelectedCallback: Int? = null):
                AuthNavDialogFragment {
            return newInstance(getExtras(state, tabSelectedCallback))
        }

        /**
         *  Creates [AuthNavDialogFragment] with the following tokens to login authenticated
         *
         *  @param accessToken the access token
         *  @param refreshToken the refresh token
         *  @param expirationDate the expiration date
         *  @param sessionId the optional session id
         *
         *  @return [AuthNavDialogFragment] with the built extras.
         */
        fun newInstance(accessToken: String, refreshToken: String,
                        expirationDate: Long, sessionId: String?): AuthNavDialogFragment {
            return newInstance(getExtras(accessToken, refreshToken, expirationDate, sessionId))
        }

        fun newInstance(state: OnBoardingState): AuthNavDialogFragment {
            return newInstance(getExtras(state))
        }

        /**
         *  Sets Bundle with following information needed to load [AuthFragment]
         *
         *  @param accessToken the access token
         *  @param refreshToken the refresh token
         *  @param expirationDate the expiration date
         *  @param sessionId the optional session id
         *
         *  @return [Bundle] [bundle].
         */
        private fun getExtras(accessToken: String, refreshToken: String, expirationDate: Long, sessionId: String?) =
                Bundle().apply {
                    // The state is always AUTH_COMPLETED, so onViewCreated takes its else branch
                    // and getAuthFragment passes this same bundle, tokens included, on to
                    // AuthFragment.
                    putString(KEY_STATE, OnBoardingState.AUTH_COMPLETED.value)
                    putString("access_token", accessToken)
                    putString("refresh_token", refreshToken)
                    putLong("expiration_date", expirationDate)

                    // The session id key is written only when non-null, so a reader finds the key
                    // absent rather than holding null.
                    sessionId?.let { sessionTracking ->
                        putString("session_id", sessionTracking)
                    }
                }

        private fun getExtras(state: OnBoardingState, tabSelectedCallback: Int? = null) =
                Bundle().apply {
                    putString(KEY_STATE, state.value)
                    // As with the session id, the tab key is left out entirely when no tab is
                    // given.
                    tabSelectedCallback?.let {
                        putInt(KEY_TAB_SELECTED, it)
                    }
                }
    }

    override val tagName = TAG

    override val propertyName: String
        get() = NAME

    /**
     * Assigned in onViewCreated and read by onBackPressed and dismissNavFragment; reading it
     * before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedState: OnBoardingState
    override val isPrivate: Boolean = false
    private var disposable: Disposable? = null
    private var loginHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing in onCreate ties the subscription to the fragment's lifetime, matching the
        // dispose in onDestroy rather than the view's lifetime.
        addLogoutObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearToolbar()

        var fragment: Fragment? = null

        arguments?.let { bundle ->
            selectedState = OnBoardingState.initWith(bundle.getString(KEY_STATE, "AUTH"))

            fragment = when (selectedState) {
                OnBoardingState.PROFILE -> ProfileDialogFragment.newInstance(MainUser.user)
                OnBoardingState.GENRES -> GenresFragment.newInstance()
                OnBoardingState.TAGS -> TagsFragment.newInstance()
                OnBoardingState.FOLLOWS -> MusiciansFragment.newInstance()
                else -> getAuthFragment()
            }
        }

        // Reached only when arguments is null: the state becomes AUTH and the AuthFragment is
        // built from null arguments.
        if (fragment == null) {
            selectedState = OnBoardingState.AUTH
            fragment = getAuthFragment()
        }

        initFragment(fragment ?: return)
    }

    override fun onDestroy() {
        disposable?.dispose()
        // Passing null removes every pending post, including a queued login retry, so none runs
        // after the fragment is destroyed.
        loginHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The setter also pushes the new icon to the toolbar view straight away when that view exists.
     */
    override var defaultRootIconRes: Int = R.drawable.ic_circle_close_32
        set(value) {
            field = value
            toolbarView?.setNavigationIcon(value)
        }

    override fun onBackPressed() {
        // Back is ignored while the loading view is showing.
        if (loadingView?.isShowing == true) return
        // The child back stack is popped first; once it is empty the navigation icon is cleared,
        // so the root screen shows none.
        if (childFragmentManager.popBackStackImmediate()) {
            if (childFragmentManager.backStackEntryCount == 0) {
                toolbar?.navigationIcon = null
            }
        } else {
            // With nothing left to pop, onboarding steps ask for logout confirmation instead of
            // closing; any other state dismisses.
            when (selectedState) {
                OnBoardingState.PROFILE, OnBoardingState.GENRES,
                OnBoardingState.TAGS, OnBoardingState.FOLLOWS -> showFragment(LogoutDialogFragment.newInstance())
                else -> dismiss()
            }
        }
    }

    override fun dismissNavFragment() {
        when (selectedState) {
            OnBoardingState.PROFILE, OnBoardingState.GENRES,
            OnBoardingState.TAGS, OnBoardingState.FOLLOWS ->
                MainUser.instance.loginStatus.value.takeIf {
                    it == LoginStatus.Connected
                }?.run { showFragment(LogoutDialogFragment.newInstance()) } ?: super.dismissNavFragment()
            else -> super.dismissNavFragment()
        }
    }

    override fun getImageIndex(): Int {
        return selectedImageIndex
    }

    /**
     * Set once per instance to 0 or 1 at random; getImageIndex returns it.
     */
    var selectedImageIndex: Int = (0..1).random()

    override fun updateOnBoardingState(state: OnBoardingState) {
        // Updates both the global user state and the local state, so back and dismiss routing
        // follow the step the user reached.
        MainUser.updateUserState(state)
        selectedState = state
    }

    /**
     *  Logs in with the given tokens, reusing the shown [AuthFragment] if present,
     *  and retries later while this fragment is not added
     *
     * @param accessToken the access token
     * @param refreshToken the refresh token
     * @param expirationDate the expiration date
     * @param sessionId the optional session id
     *
     */
    fun login(accessToken: String, refreshToken: String, expirationDate: Long, sessionId: String?) {
        // The handler is created lazily and reused, so onDestroy can clear every post made through
        // it.
        val handler = loginHandler ?: Handler(context.mainLooperOrDefault).also { loginHandler = it }
        handler.post(object : Runnable {
            override fun run() {
                Log.d(TAG, "runnable::executed")
                // The child fragment manager is only used once the fragment is added; otherwise
                // the same runnable is posted again after 10,000 ms, repeating until the fragment
                // is added or destroyed.
                if (isAdded) {
                    val fragment = childFragmentManager.findFragmentById(R.id.navigationDialogContainer)

                    // A shown AuthFragment receives the tokens directly; any other child is
                    // replaced by a new AuthFragment built from them.
                    if (fragment is AuthFragment) {
                        Log.d(TAG, "login::executed")
                        fragment.login(accessToken, refreshToken, expirationDate, sessionId)
                    } else {
                        Log.d(TAG, "pushChildFragment::executed")
                        initFragment(AuthFragment.newInstance(
                                accessToken, refreshToken, expirationDate, sessionId))
                    }
                } else {
                    Log.d(TAG, "postDelayed::executed")
                    handler.postDelayed(this, 10 * 1000L)
                }
            }
        })
    }

    /**
     * Makes the toolbar visually empty: no title, no icon, a transparent background and no
     * elevation.
     */
    private fun clearToolbar() {
        toolbar?.also {
            it.title = ""
            it.navigationIcon = null
            it.setBackgroundResource(R.color.transparent)
            it.elevation = 0f
        }
    }

    private fun addLogoutObservable() {
        disposable = LogoutDialogFragment.logoutConfirmed
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { logoutConfirmed ->
                    if (logoutConfirmed) {
                        // Calls the parent implementation directly, because this class's override
                        // would show the logout dialog again for onboarding states.
                        super.dismissNavFragment()
                    }
                }
    }

    /**
     * Passes this fragment's own arguments through, so tokens set by the token factory reach
     * AuthFragment.
     */
    private fun getAuthFragment(): Fragment = AuthFragment.newInstance(arguments)
}
