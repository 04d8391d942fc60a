package com.galvoto.marketplaceapi.account

import com.galvoto.PostSetCurrencyMutation
import com.galvoto.fragment.AccountPreferencesFragment
import com.galvoto.global.exceptions.ParsingException

/**
 * Walks from setCurrency through the account preference fragment and its preferences down to the
 * account preferences fragment; a null at any step of that chain throws a ParsingException
 * carrying the full result text.
 */
object SetCurrencyDefaultMapper : (PostSetCurrencyMutation.Data) -> AccountPreferencesFragment {
    override fun invoke(result: PostSetCurrencyMutation.Data): AccountPreferencesFragment =
            result.setCurrency?.accountPreferenceFragment?.preferences?.accountPreferencesFragment
                    ?: throw ParsingException.decodingException(result.toString(), "accountPreferenceFragment is null")
}
