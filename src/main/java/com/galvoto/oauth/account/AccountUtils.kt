package com.galvoto.oauth.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import com.galvoto.global.extensions.addSecondsToDate
import com.galvoto.oauth.api.responses.TokenResponse

/**
 * The signed-in account kept in Android's AccountManager, one per account type: named after the
 * user, holding the access token as its auth token and, as user data, the refresh token, the
 * expiry (ms since the epoch), the session id and the user as JSON.
 */
object AccountUtils {
    const val AUTH_TOKEN_TYPE = "access_token"
    private const val KEY_REFRESH_TOKEN = "refreshToken"
    private const val KEY_EXPIRED_IN = "expiredIn"
    private const val KEY_SESSION_ID = "sessionId"
    private const val KEY_USER_OBJECT = "userObject"

    private fun getAccount(context: Context?, accountType: String): Account? =
        context?.let { AccountManager.get(it).getAccountsByType(accountType).firstOrNull() }

    private fun getUserData(context: Context?, accountType: String, key: String): String? {
        val account = getAccount(context, accountType) ?: return null
        return AccountManager.get(context).getUserData(account, key)
    }

    fun getTokenAccount(context: Context?, accountType: String): String? {
        val account = getAccount(context, accountType) ?: return null
        return AccountManager.get(context).peekAuthToken(account, AUTH_TOKEN_TYPE)
    }

    fun getRefreshToken(context: Context?, accountType: String): String? = getUserData(context, accountType, KEY_REFRESH_TOKEN)

    fun getExpirationDate(context: Context?, accountType: String): String? = getUserData(context, accountType, KEY_EXPIRED_IN)

    fun getSessionID(context: Context?, accountType: String): String? = getUserData(context, accountType, KEY_SESSION_ID)

    fun getUserDetails(context: Context?, accountType: String): String? = getUserData(context, accountType, KEY_USER_OBJECT)

    fun getExtras(refreshToken: String, expiredIn: String, sessionId: String, userObject: String): Bundle =
        Bundle().apply {
            putString(KEY_REFRESH_TOKEN, refreshToken)
            putString(KEY_EXPIRED_IN, expiredIn)
            putString(KEY_SESSION_ID, sessionId)
            putString(KEY_USER_OBJECT, userObject)
        }

    /**
     * Keeps the account of this type under name, with the token and the extras given. An account
     * under another name (the user renamed) is replaced.
     */
    fun updateAccount(context: Context, name: String, accountType: String, authToken: String, extras: Bundle) {
        val manager = AccountManager.get(context)
        var account = getAccount(context, accountType)
        if (account != null && account.name != name) {
            manager.removeAccountExplicitly(account)
            account = null
        }
        if (account == null) {
            account = Account(name, accountType)
            manager.addAccountExplicitly(account, null, extras)
        } else {
            extras.keySet().forEach { manager.setUserData(account, it, extras.getString(it)) }
        }
        manager.setAuthToken(account, AUTH_TOKEN_TYPE, authToken)
    }

    /**
     * Keeps a renewed token in the account of this type; with no such account one is made under
     * name, unless name is empty.
     */
    fun updateToken(context: Context, accountType: String, name: String, token: TokenResponse) {
        val accessToken = token.accessToken ?: return
        val manager = AccountManager.get(context)
        val account = getAccount(context, accountType)
            ?: name.takeIf { it.isNotEmpty() }?.let { Account(it, accountType) }?.also { manager.addAccountExplicitly(it, null, null) }
            ?: return
        manager.setAuthToken(account, AUTH_TOKEN_TYPE, accessToken)
        manager.setUserData(account, KEY_REFRESH_TOKEN, token.refreshToken)
        token.expiresIn?.let { manager.setUserData(account, KEY_EXPIRED_IN, it.toInt().addSecondsToDate().time.toString()) }
        token.sessionId?.let { manager.setUserData(account, KEY_SESSION_ID, it) }
    }

    fun removeAccount(context: Context?, accountType: String, callback: () -> Unit) {
        context ?: return
        val manager = AccountManager.get(context)
        manager.getAccountsByType(accountType).forEach { manager.removeAccountExplicitly(it) }
        callback()
    }

    /**
     * Removes every account of these types that holds accessToken.
     */
    fun removeAllAccountsForToken(context: Context?, accessToken: String, accountTypes: List<String>, callback: () -> Unit) {
        context ?: return
        val manager = AccountManager.get(context)
        accountTypes.flatMap { manager.getAccountsByType(it).toList() }
            .filter { manager.peekAuthToken(it, AUTH_TOKEN_TYPE) == accessToken }
            .forEach { manager.removeAccountExplicitly(it) }
        callback()
    }
}
