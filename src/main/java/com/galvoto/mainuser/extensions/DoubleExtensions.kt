package com.galvoto.mainuser.extensions

import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.mainuser.CurrencyManager

/**
 * A dollar amount in the currency the user chose: converted at its rate (unless isToApplyRate is
 * false, for amounts already in it) and formatted with its symbol.
 */
fun Double?.toMoneyFormatCurrency(isToApplyRate: Boolean = true): String {
    val currency = CurrencyManager.onSupportedCurrency.value
    val amount = if (isToApplyRate) this?.times(currency.rate ?: 1.0) else this
    return amount.toMoneyFormat(currency.currencyCode)
}
