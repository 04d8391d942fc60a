package com.galvoto.models.transactions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One seller's cut of a sold item: the seller (member id) and the amount paid to them.
 */
@Parcelize
data class Payment(
    val id: String,
    val amount: Double
) : Parcelable
