package com.galvoto.mobile.creation.wallet.factories

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.WalletTransactionFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.transactions.MoneyFactory
import com.galvoto.wallet.models.TransactionOperation
import com.galvoto.wallet.models.TransactionTarget
import com.galvoto.wallet.models.WalletTransaction
import com.galvoto.wallet.models.WalletTransactionType

/**
 * Factory that creates Wallet Transactions models from WalletTransactionFragment
 */
class WalletTransactionFactory {
    companion object {

        /**
         * Create a WalletTransaction from a WalletTransactionFragment with exception handling
         * @param fragment: WalletTransactionFragment to create WalletTransaction
         * @return the WalletTransaction requested, or null if an error was thrown
         */
        fun initWithSafe(fragment: WalletTransactionFragment?): WalletTransaction? =
            AnalyticsManager.runSafelyAndLog { initWith(fragment) }

        /**
         * Create a WalletTransaction from a WalletTransactionFragment
         * @param fragment: WalletTransactionFragment
         * @return WalletTransaction
         */
        fun initWith(fragment: WalletTransactionFragment?): WalletTransaction {
            // The checks run in a fixed order: fragment, then id, then title. The first missing
            // value decides the exception message.
            val safeCheckFragment = fragment ?: throw ParsingException.decodingException(
                fragment.toString(),
                "WalletTransactionFragment is Null"
            )
            // The message includes the full fragment text, so the log shows which record had no
            // id.
            val walletTransactionId = safeCheckFragment.id ?: throw ParsingException.decodingException(
                safeCheckFragment.toString(),
                "ID is Null"
            )
            // Title is required as well. Subtitle, date, links and reference are passed through
            // even when null.
            val walletTransactionTitle =
                safeCheckFragment.title ?: throw ParsingException.decodingException(
                    safeCheckFragment.toString(),
                    "Title is Null"
                )
            // Only tax uses MoneyFactory.initWithSafe. The other amounts use initWith, so an
            // exception in any of them propagates. The fragment carries no retention, so retained
            // stays null.
            return WalletTransaction(
                id = walletTransactionId,
                title = walletTransactionTitle,
                subtitle = safeCheckFragment.subtitle,
                date = safeCheckFragment.date,
                type = WalletTransactionType.initWith(safeCheckFragment.type?.rawValue),
                operation = TransactionOperation.initWith(safeCheckFragment.operation?.rawValue),
                target = TransactionTarget.initWith(safeCheckFragment.target?.rawValue),
                amount = MoneyFactory.initWith(safeCheckFragment.amount?.moneyAmountFragment),
                fee = MoneyFactory.initWith(safeCheckFragment.fee?.moneyAmountFragment),
                gross = MoneyFactory.initWith(safeCheckFragment.grossAmount?.moneyAmountFragment),
                tax = MoneyFactory.initWithSafe(safeCheckFragment.tax?.moneyAmountFragment),
                appLink = safeCheckFragment.appTxLink,
                link = safeCheckFragment.link,
                reference = safeCheckFragment.reference,
                retained = null,
            )
        }
    }
}
