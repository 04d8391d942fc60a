package com.galvoto.wallet.models

import android.os.Parcelable
import com.galvoto.models.transactions.Money
import kotlinx.parcelize.Parcelize

/**
 * A withdrawal order as the backend prices it: the amounts before and after fees and tax, and
 * the ids the password confirmation refers to.
 */
@Parcelize
data class PaymentOrder(
    val orderId: String?,
    val paymentId: String?,
    val status: String?,
    val fees: Money,
    val finalBalance: Money,
    val initialBalance: Money,
    val sourceAmount: Money,
    val targetAmount: Money,
    val tax: Money
) : Parcelable
