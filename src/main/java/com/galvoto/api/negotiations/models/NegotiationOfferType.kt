package com.galvoto.api.negotiations.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which side of the negotiations to list: the ones the user started as a buyer, or received as a
 * seller.
 */
@Parcelize
enum class NegotiationOfferType(val value: String) : Parcelable {
    BUYER("buyer"),
    SELLER("seller")
}
