package com.galvoto.mobile.creation.wallet.factories

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.WalletFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.transactions.MoneyFactory
import com.galvoto.wallet.models.Wallet

/**
 * Factory that creates a Wallet object from a WalletFragment
 */
class WalletFactory {
    companion object {
        /**
         * Create a Wallet from a WalletFragment with exception handling
         * @param fragment: WalletFragment that contains wallet info
         * @return requested wallet object, or null on error
         */
        fun initWithSafe(fragment: WalletFragment?): Wallet? =
            AnalyticsManager.runSafelyAndLog {
                // Per this method's contract, an exception thrown by initWith, including a null
                // fragment, produces null instead of propagating.
                initWith(fragment)
            }

        /**
         * Create a Wallet from a WalletFragment
         * @param walletFragment: WalletFragment
         * @return Wallet object containing wallet information
         */
        fun initWith(walletFragment: WalletFragment?): Wallet {
            // A null fragment is a decoding failure. Only the fragment itself is required here;
            // the individual balances may be absent.
            val fragment = walletFragment ?: throw ParsingException.decodingException(
                walletFragment.toString(),
                "WalletFragment is null"
            )
            // All three balances use the non-safe MoneyFactory.initWith, so one failing balance
            // fails the whole wallet.
            return Wallet(
                beatcoinsBalance = MoneyFactory.initWith(fragment.beatcoinsBalance?.moneyAmountFragment),
                promoBalance = MoneyFactory.initWith(fragment.promoBalance?.moneyAmountFragment),
                revenueBalance = MoneyFactory.initWith(fragment.revenueBalance?.moneyAmountFragment)
            )
        }
    }
}
