/*
 * Exposes an AccountAuthenticator to the system as a bound service: onBind returns that
 * authenticator's binder, building the authenticator with MainActivity and its signInFlag only
 * when none exists or its existing binder is null.
 */
package com.galvoto.mobile.account.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.galvoto.mobile.activities.MainActivity
import com.galvoto.oauth.account.AccountAuthenticator

class AuthenticatorService : Service() {

    private var accountAuthenticator: AccountAuthenticator? = null
    override fun onBind(intent: Intent?): IBinder? {
        val binder = accountAuthenticator?.getIBinder()
        // A null binder from an existing authenticator falls through, and a new authenticator
        // replaces it.
        if (binder != null) {
            return binder
        }
        // Lazily create the authenticator on first bind
        accountAuthenticator = AccountAuthenticator(this@AuthenticatorService, MainActivity::class, MainActivity.signInFlag)
        return accountAuthenticator?.getIBinder()
    }

    companion object {
        private const val TAG = "AUTHENTICATIOR_SERVICE"
    }
}
