package com.galvoto.mobile.creation.wallet.factories

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.PrimaryAccountFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.wallet.models.PrimaryAccount

/**
 * PrimaryAccount factory to create a PrimaryAccount object from PrimaryAccountFragment
 */
class PrimaryAccountFactory {
    companion object {
        /**
         * Create a PrimaryAccount object from a PrimaryAccountFragment with exception handling
         * @param fragment: PrimaryAccountFragment to be parsed into PrimaryAccount
         * @return PrimaryAccount object, or null if an error was thrown
         */
        fun initWithSafe(fragment: PrimaryAccountFragment?): PrimaryAccount? =
            AnalyticsManager.runSafelyAndLog { initWith(fragment) }

        /**
         * Create a PrimaryAccount object from PrimaryAccountFragment
         * @param primaryAccountFragment: PrimaryAccountFragment object to be parsed to create a PrimaryAccount object
         * @return PrimaryAccount object
         */
        fun initWith(primaryAccountFragment: PrimaryAccountFragment?): PrimaryAccount {
            // A null fragment is rejected as a decoding failure; toString() on null gives "null".
            val fragment = primaryAccountFragment ?: throw ParsingException.decodingException(
                primaryAccountFragment.toString(),
                "PrimaryAccountFragment is null"
            )
            // The arguments are positional, so their order must stay id, label, type to match the
            // constructor.
            return PrimaryAccount(
                fragment.id,
                fragment.label,
                fragment.type
            )
        }
    }
}
