package com.galvoto.models.transactions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An amount in a currency (ISO 4217 code, e.g. "USD").
 */
@Parcelize
data class Money(
    val amount: Double = 0.0,
    val currency: String = DEFAULT_CURRENCY
) : Parcelable {
    companion object {
        const val DEFAULT_CURRENCY = "USD"

        /** Zero dollars, for totals not computed yet. */
        val moneyEmpty: Money
            get() = Money(0.0, DEFAULT_CURRENCY)
    }
}
