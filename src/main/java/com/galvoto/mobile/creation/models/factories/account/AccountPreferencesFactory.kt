/*
 * Wraps an optional preferences fragment into AccountPreferences, keeping only the currency's
 * name.
 */
package com.galvoto.mobile.creation.models.factories.account

import com.galvoto.fragment.AccountPreferencesFragment
import com.galvoto.models.auth.AccountPreferences

class AccountPreferencesFactory {
    companion object {

        fun initWith(accountPreferencesFragment: AccountPreferencesFragment?): AccountPreferences {
            // A null fragment or currency gives preferences with a null currency name, never a
            // null result.
            return AccountPreferences(
                accountPreferencesFragment?.currency?.name
            )
        }
    }
}
