package com.galvoto.negotiations.models

import com.galvoto.models.Musician
import com.galvoto.models.negotiations.Action

/**
 * A conversation entry ready for its card: who wrote it (userId) beside the signed-in user
 * (mySelf) and the other party, its text and date line, the deal items and the offer expiry.
 */
data class DisplayNegotiationOfferMessage(
    val offerId: Int,
    val type: OfferMessageType?,
    val actions: List<Action>?,
    val mySelf: Musician?,
    val other: Musician?,
    val userId: Int,
    val message: String?,
    val messageDateInformation: String?,
    val items: List<NegotiationDealItemForm>?,
    val expireAt: Long?
)
