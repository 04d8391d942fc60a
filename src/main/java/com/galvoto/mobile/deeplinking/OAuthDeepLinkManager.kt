/*
 * Finishes sign-in or sign-up from an OAuth redirect URI. A "validate" authority carries a base64
 * url parameter, which is opened through OAuth only when it is https and on OAuth's own authority.
 * Any other authority must carry tokens in its query. These are logged to analytics by method and
 * then, after a delay, either handed to a visible onboarding or VolocoGetStartedNavFragment dialog
 * or used to open a new onboarding dialog. Errors show a generic toast, and the method returns
 * true whatever happens.
 */
package com.galvoto.mobile.deeplinking

import android.app.Activity
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.decodeBase64
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.postDelayed
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.voloco.VolocoGetStartedNavFragment
import com.galvoto.oauth.OAuth
import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment

class OAuthDeepLinkManager {

    companion object {

        private const val TAG = "OAUTH_DEEP_LINK"

        fun handleSignInOrSignUp(
            activity: Activity?,
            data: Uri?
        ): Boolean {
            // A null Uri gives a null authority and falls to the token branch, where the missing
            // tokens raise the error toast.
            val authority = data?.authority
            logD(TAG, "Authority: $authority")
            var isLogin = false
            if (authority == "validate") {
                // A missing parameter, or a decoded value whose scheme is not https or whose
                // authority differs from OAuth's, leaves url null.
                val url = data?.getQueryParameter("url")?.decodeBase64()?.takeIf {
                    Uri.parse(it).let { page -> page.scheme == "https" && page.authority == OAuth.getInstance().getAuthority() }
                }
                if (url != null) {
                    OAuth.openUrl(
                        activity = activity,
                        url = url
                    )
                } else {
                    ToastMessageManager.instance.showMessage(
                        activity?.applicationContext,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.getErrorMessageBuilder()
                            .setTitle(R.string.txt_something_went_wrong)
                    )
                }
            } else {
                val accessToken = data?.getQueryParameter("access_token")
                val refreshToken = data?.getQueryParameter("refresh_token")
                // A non-numeric expiration counts as missing, since toLongOrNull gives null.
                val expirationDate = data?.getQueryParameter("expiration_date")?.toLongOrNull()
                val sessionId = data?.getQueryParameter("session_id")
                val method = data?.getQueryParameter("method")

                // Only these three are required; session_id and method may be absent.
                if (accessToken == null || refreshToken == null || expirationDate == null) {
                    ToastMessageManager.instance.showMessage(
                        activity?.applicationContext,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.getErrorMessageBuilder()
                            .setTitle(R.string.txt_something_went_wrong)
                    )
                } else {
                    logD(
                        tag = TAG,
                        message = "expirationDate:$expirationDate"
                    )
                    logD(tag = TAG, message = "method:$method")

                    method?.let { meth ->
                        val parts = meth.split("_")
                        // "login_google" splits into two parts and gives "google", while "login"
                        // or "sign_up_google" give "email".
                        val provider = if (parts.size == 2) {
                            parts.lastOrNull() ?: ""
                        } else {
                            "email"
                        }

                        when {
                            // Order matters: a method containing both words counts as a sign-in,
                            // and only this branch sets isLogin. A method with neither word logs
                            // nothing.
                            method.contains("login") -> {
                                isLogin = true
                                AnalyticsManager.logSignIn(
                                    method = provider,
                                    isSuccess = true
                                )
                            }
                            method.contains("sign") -> {
                                AnalyticsManager.logSignUp(
                                    method = provider,
                                    isSuccess = true
                                )
                            }
                        }
                    }

                    // The handoff is deferred, so the activity is checked again inside. Unless it
                    // is an AppCompatActivity that is at least RESUMED and implements
                    // MainActivityCallbacks, the tokens are dropped without a message.
                    activity?.postDelayed(500) {
                        val activity = activity
                        if (activity is AppCompatActivity) {
                            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                if (activity is MainActivityCallbacks) {
                                    val currentDialog = activity.getCurrentDialog()
                                    // An already visible onboarding dialog takes the tokens
                                    // directly. VolocoGetStartedNavFragment is checked next and is
                                    // the only receiver of isLogin.
                                    if (currentDialog is OnBoardingListenerNavDialogFragment && currentDialog.isVisible) {
                                        logD(TAG, "login::executed")
                                        currentDialog.login(
                                            accessToken = accessToken,
                                            refreshToken = refreshToken,
                                            expires = expirationDate,
                                            sessionId = sessionId
                                        )
                                    } else if (currentDialog is VolocoGetStartedNavFragment && currentDialog.isVisible) {
                                        logD(TAG, "VOLOCO LOGIN HAPPENED")
                                        currentDialog.handleLogin(
                                            accessToken = accessToken,
                                            refreshToken = refreshToken,
                                            expirationDate = expirationDate,
                                            sessionId = sessionId,
                                            isLogin = isLogin
                                        )
                                    } else {
                                        // Neither dialog is visible, so a new onboarding dialog is
                                        // created carrying the tokens.
                                        logD(TAG, "showFragment::executed")

                                        activity.showFragment(
                                            fragment = OnBoardingListenerNavDialogFragment.newInstance(
                                                accessToken = accessToken,
                                                refreshToken = refreshToken,
                                                expires = expirationDate,
                                                sessionId = sessionId
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // True in every path, including the error toasts and the dropped handoff.
            return true
        }
    }
}
