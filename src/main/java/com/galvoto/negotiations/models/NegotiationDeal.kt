package com.galvoto.negotiations.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The terms on the table: the tracks, the amount and the expiration time (millis).
 */
@Parcelize
class NegotiationDeal(
    val items: List<NegotiationDealItemForm>,
    var amount: Double,
    var timeStamp: Long
) : Parcelable
