/*
 * Builds Money values from two fragment shapes, reading an amount and the currency's rawValue from
 * each. The MoneyAmountFragment overload checks the fragment, its amount and its currency for
 * null, and throws ParsingException on the first one that is missing. The MoneyFragment overload
 * checks only the fragment itself. initWithSafe runs the throwing path through
 * AnalyticsManager.runSafelyAndLog and returns that call's nullable result.
 */
package com.galvoto.mobile.creation.models.factories.transactions

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.MoneyAmountFragment
import com.galvoto.fragment.MoneyFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.transactions.Money

class MoneyFactory {
    companion object {

        /**
         * Use this instead of initWith where a ParsingException must not reach the caller.
         */
        fun initWithSafe(moneyAmountFragment: MoneyAmountFragment?): Money? {
            return AnalyticsManager.runSafelyAndLog { initWith(moneyAmountFragment) }
        }

        @Throws(ParsingException::class)
        fun initWith(moneyAmountFragment: MoneyAmountFragment?): Money {
            val nonNullMoneyAmountFragment = moneyAmountFragment
                    ?: throw ParsingException.decodingException(moneyAmountFragment.toString(), "MoneyAmountFragment is Null")
            val amount = (nonNullMoneyAmountFragment.amount
                    ?: throw ParsingException.decodingException(nonNullMoneyAmountFragment.toString(), "amount is Null"))
            val currency = (nonNullMoneyAmountFragment.currency?.rawValue
                    ?: throw ParsingException.decodingException(nonNullMoneyAmountFragment.toString(), "currency is Null"))

            return Money(amount, currency)
        }

        @Throws(ParsingException::class)
        fun initWith(moneyAmountFragment: MoneyFragment?): Money {
            val nonNullMoneyAmountFragment = moneyAmountFragment
                    ?: throw ParsingException.decodingException(moneyAmountFragment.toString(), "MoneyAmountFragment is Null")
            val amount = nonNullMoneyAmountFragment.amount.toDouble()
            val currency = nonNullMoneyAmountFragment.currency.rawValue

            return Money(amount, currency)
        }
    }

}
