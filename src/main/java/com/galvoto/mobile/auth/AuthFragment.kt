/*
 * Shows the sign-in screen of the onboarding flow and, once token data is present, passes it to
 * MainUser to log in and work out the onboarding state. Tokens arrive either as fragment arguments
 * read in onCreate or later through login(). Both paths run loginAndCheckStatus, which acts only
 * when the access token, refresh token and expiration date are all set. The login and register
 * buttons open an OAuth tab held as a GalvoToTab, which is unbound before a new one opens and
 * again in onDestroy. The view binding exists only between onCreateView and onDestroyView, so
 * every view access goes through safe calls.
 */
package com.galvoto.mobile.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.getCutOffEdgesHeight
import com.galvoto.global.extensions.statusBarHeight
import com.galvoto.global.extensions.bottomBarHeight
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.asConstraintLayoutParams
import com.galvoto.mobile.R
import com.galvoto.mobile.auth.onboarding.OnBoardingFragment
import com.galvoto.mobile.databinding.FragmentAuthBinding
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.oauth.GalvoToTab
import com.galvoto.oauth.OAuth

import eu.davidea.flexibleadapter.utils.Log

import me.gujun.android.span.span
import me.gujun.android.span.style

class AuthFragment : OnBoardingFragment(), View.OnClickListener {

    /**
     * These stay null until set from arguments or through login(); if any of the first three is
     * null, loginAndCheckStatus does nothing.
     */
    private var accessToken: String? = null
    private var refreshToken: String? = null
    private var expirationDate: Long? = null
    private var sessionID: String? = null

    override val tagName: String = TAG
    override val propertyName: String = NAME

    override val isPrivate: Boolean = false

    private var galvoToTab: GalvoToTab? = null
    private var binding: FragmentAuthBinding? = null

    companion object {

        private const val NAME = "AuthPopup"
        private const val TAG = "AUTH_FRAG"

        /**
         * With null extras, onCreate skips reading, so all token fields stay null and no login is
         * attempted.
         */
        fun newInstance(extras: Bundle?) = AuthFragment().apply {
            arguments = extras
        }

        /**
         * Writes the same keys onCreate reads; session_id is added only when non-null, so onCreate
         * then leaves sessionID null.
         */
        fun newInstance(accessToken: String, refreshToken: String, expirationDate: Long, sessionId: String?): AuthFragment {
            return newInstance(Bundle().apply {
                putString("access_token", accessToken)
                putString("refresh_token", refreshToken)
                putLong("expiration_date", expirationDate)
                sessionId?.let { putString("session_id", it) }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            accessToken = if (it.containsKey("access_token")) it.getString("access_token") else null
            refreshToken = if (it.containsKey("refresh_token")) it.getString("refresh_token") else null
            // The containsKey check matters here, because getLong returns 0 for a missing key;
            // without it a bundle lacking the date would give 0 instead of null and pass the null
            // check in loginAndCheckStatus.
            expirationDate = if (it.containsKey("expiration_date")) it.getLong("expiration_date") else null
            sessionID = if (it.containsKey("session_id")) it.getString("session_id") else null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAuthBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index 0, or no callbacks at all, picks the women background; any other index picks the
        // men background.
        val index = (this.onBoardingCallbacks?.getImageIndex() ?: 0)
        navigationCallbacks?.apply {
            setFullScreen()
            setBackgroundResImage(if (index == 0) R.drawable.bg_auth_women_intro else R.drawable.bg_auth_men_intro)
        }
        // The spinner shows under the same three-value condition that loginAndCheckStatus tests,
        // so it appears exactly when a login will be attempted below.
        binding?.signInProgress?.visibility = if (accessToken != null && refreshToken != null && expirationDate != null) View.VISIBLE else View.GONE
        val continueTextSpan = style {
            textColor = R.color.white.idToColor(context)
            typeface = R.font.poppins_medium.idToFont(context)
            textDecorationLine = "underline"
            textSize = R.dimen.default_author_text_size.idToDimen(context)
            span {
                text = R.string.lb_continue_without_login.idToString(context)
            }
        }

        // The cut-off and status bar heights are added to the icon's top margin so it clears them
        // in full-screen mode; without an activity the extra is 0.
        val topMarginPadding = activity?.run { getCutOffEdgesHeight() + statusBarHeight } ?: 0
        val bottomMarginPadding = activity?.run { (bottomBarHeight) } ?: 0

        binding?.apply {
            continueTextView.text = continueTextSpan
            /**
             * Top Margin
             */
            galvoToIconImageView.layoutParams.asConstraintLayoutParams()?.topMargin = topMarginPadding + R.dimen.authTopMargin.idToDimen(galvoToIconImageView.context)
            /**
             * Bottom Margin
             */
            continueTextView.layoutParams.asConstraintLayoutParams()?.bottomMargin = bottomMarginPadding + R.dimen.authBottomMargin.idToDimen(continueTextView.context)

            continueTextView.setOnClickListener(this@AuthFragment)
            registerButton.setOnClickListener(this@AuthFragment)
            loginButton.setOnClickListener(this@AuthFragment)
        }
        // This runs after the view is set up so that the failure callback can hide the spinner
        // through the binding.
        loginAndCheckStatus(accessToken, refreshToken, expirationDate, sessionID)
    }

    override fun onDestroyView() {
        navigationCallbacks?.removeFullScreen()
        // Once binding is null, late login callbacks skip their view updates through the safe
        // calls.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The tab is unbound here rather than in onDestroyView, so an open OAuth tab outlives a
        // rebuilt view.
        galvoToTab?.unBindService()
        galvoToTab = null
        super.onDestroy()
    }

    /**
     * A null view has a null id and falls through to the warning branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.continueTextView -> navigationCallbacks?.dismissNavFragment()
            R.id.registerButton -> signUp()
            R.id.loginButton -> signIn()
            else -> Log.w(TAG, "Unknown click event")
        }
    }

    /**
     * The tokens are kept in fields, so a later onViewCreated for a new view runs the login again
     * with them.
     */
    fun login(accessToken: String, refreshToken: String, expirationDate: Long, sessionID: String?) {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        this.expirationDate = expirationDate
        this.sessionID = sessionID
        binding?.signInProgress?.visibility = View.VISIBLE
        loginAndCheckStatus(accessToken, refreshToken, expirationDate, sessionID)
    }

    private fun signIn() {
        // The previous tab's service is unbound before it is replaced, so at most one binding is
        // held at a time.
        galvoToTab?.unBindService()
        galvoToTab = null
        galvoToTab = OAuth.signIn(activity, "galvoto-marketplace-oauth://")
    }

    private fun signUp() {
        galvoToTab?.unBindService()
        galvoToTab = null
        galvoToTab = OAuth.signUp(activity, "galvoto-marketplace-oauth://")
    }

    private fun loginAndCheckStatus(accessToken: String?, refreshToken: String?, expirationDate: Long?, sessionId: String?) {
        if (accessToken != null && refreshToken != null && expirationDate != null) {
            Log.d(TAG, "expirationDate: $expirationDate")
            // Success hands the state to handleOnBoardingState on the UI thread; failure hides the
            // spinner on the UI thread and shows the exception message as an error through
            // CommonMessagesManager, a call made directly from the callback.
            MainUser.loginAndCheckState(activity?.applicationContext, accessToken, refreshToken, expirationDate, sessionId, { state ->
                activity?.runOnUiThread {
                    handleOnBoardingState(state)
                }
            }, { exception ->
                activity?.runOnUiThread {
                    binding?.signInProgress?.visibility = View.GONE
                }
                CommonMessagesManager.show(activity, this@AuthFragment, exception.message, CommonMessagesManager.Type.ERROR)
            })
        } else {
            // With a token value missing, nothing else happens here; onViewCreated has already
            // hidden the spinner in that case.
            Log.d(TAG, "Not Entered")
        }
    }
}
