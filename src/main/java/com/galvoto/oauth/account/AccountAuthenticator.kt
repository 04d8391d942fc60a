/*
 * Plugs the app's account type into Android's AccountManager. Adding an account returns an intent
 * for signInActivity, which carries signInFlag and the caller's response so that activity can
 * report back. A token request returns the access token already kept for the account, or the same
 * sign-in intent when none is kept. Editing, confirming and updating credentials return null, and
 * no feature is ever reported as present.
 */
package com.galvoto.oauth.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.reflect.KClass

/**
 * The app's account type as the system sees it: adding an account opens signInActivity with
 * signInFlag as its extras, and the token asked for is the one the app keeps.
 */
class AccountAuthenticator(
    private val context: Context,
    private val signInActivity: KClass<out Activity>,
    private val signInFlag: Bundle
) : AbstractAccountAuthenticator(context) {

    /**
     * AccountManager starts the activity in KEY_INTENT itself. accountType, authTokenType,
     * requiredFeatures and options are not read.
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle = Bundle().apply {
        putParcelable(
            AccountManager.KEY_INTENT,
            Intent(context, signInActivity.java)
                .putExtras(signInFlag)
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        )
    }

    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account, authTokenType: String?, options: Bundle?): Bundle {
        // Always reads the token stored under AccountUtils.AUTH_TOKEN_TYPE, whatever authTokenType
        // the caller asked for. peekAuthToken returns only what is cached and never contacts the
        // server.
        val token = AccountManager.get(context).peekAuthToken(account, AccountUtils.AUTH_TOKEN_TYPE)
        return if (token != null) {
            Bundle().apply {
                putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                putString(AccountManager.KEY_AUTHTOKEN, token)
            }
        } else {
            // With no cached token, the caller gets the sign-in intent instead of a token, so it
            // must show that screen to obtain one.
            addAccount(response, account.type, authTokenType, null, options)
        }
    }

    /**
     * The label shown for a token type is just its name, and a null type gives a null label.
     */
    override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? = null

    /**
     * Reports false for any feature list, including an empty one.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
        Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
}
