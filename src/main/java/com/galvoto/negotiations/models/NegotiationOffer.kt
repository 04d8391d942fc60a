/*
 * Turns the server's OfferAPI into the offer model that the screens use. initWith reads the
 * signed-in user's id and builds the buyer and the seller. From them it decides which party each
 * conversation entry sees as mySelf and which as other. The tracks of the offer and of each entry
 * go through dealItems, which drops tracks that fail to convert. initWithSafe wraps all this for
 * callers holding an untyped value.
 */
package com.galvoto.negotiations.models

import android.content.Context
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.negotiations.models.OfferAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.localTimeStamp
import com.galvoto.global.extensions.toDateTimeMediumFormat
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.Musician
import com.galvoto.models.negotiations.Action
import com.galvoto.models.negotiations.Status
import com.galvoto.negotiations.NegotiationsWrapper
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A negotiation between a buyer and a seller: where it stands, the deal now on the table, its
 * history (conversations) and, once paid, the invoice that opens its receipt. Times are millis.
 * otherMusician is the party that is not the signed-in user (userId).
 */
@Parcelize
class NegotiationOffer(
    val id: Int,
    val status: Status,
    val currentDeal: NegotiationDeal,
    val buyer: Musician?,
    val seller: Musician?,
    val userId: Int?,
    val conversations: List<Conversation>?,
    val encryptedInvoiceNumber: String?,
    val localExpiresTimestamp: Long?
) : Parcelable, Identifiable {

    /**
     * This property is not written to the parcel; the initializer sets it again from id when
     * Parcelize rebuilds the object through the constructor.
     */
    @IgnoredOnParcel
    override val identifier: Int = id

    /**
     * Example: if userId is 7 and the buyer's idV2 is 7, the seller is returned; otherwise the
     * buyer is returned, which may be null.
     */
    val otherMusician: Musician?
        get() = if (buyer != null && buyer.idV2 == userId) seller else buyer

    /**
     * One entry of the history. mySelf and other are the offer's parties seen from the signed-in
     * user, so a card can tell its own messages apart.
     */
    @Parcelize
    class Conversation(
        val type: OfferMessageType?,
        val userId: Int,
        val message: String?,
        val localTimestamp: Long?,
        val actions: List<Action>,
        val items: List<NegotiationDealItemForm>?,
        val mySelf: Musician?,
        val other: Musician?
    ) : Parcelable {

        /**
         * offerId and the expiry come from the enclosing offer, because an entry does not hold
         * them.
         */
        fun getDisplayNegotiation(context: Context?, offerId: Int, localExpiresTimestamp: Long?) =
            DisplayNegotiationOfferMessage(
                offerId,
                type,
                actions,
                mySelf,
                other,
                userId,
                message,
                localTimestamp?.toDateTimeMediumFormat(),
                items,
                localExpiresTimestamp
            )
    }

    companion object {
        /**
         * Returns null when tracks is null. A missing track id becomes -1. A missing licence also
         * becomes -1, which NegotiationDealItemForm reads as no licence chosen. A missing
         * percentage becomes 0.
         */
        private fun dealItems(tracks: List<OfferAPI.Item>?, dealId: Int) = tracks?.mapNotNull { item ->
            val track = TrackNegotiation.initWithSafe(item.track) ?: return@mapNotNull null
            NegotiationDealItemForm(
                track.id ?: -1,
                dealId,
                item.publishingPercent?.toInt() ?: 0,
                item.licenseId ?: -1,
                track
            )
        }

        @Throws(ParsingException::class)
        fun initWith(api: OfferAPI?): NegotiationOffer {
            // A null response throws a ParsingException rather than building an empty offer.
            api ?: throw ParsingException.decodingException("$api", "OfferAPI is Null")
            val userId = NegotiationsWrapper.mainUser.user?.id
            val buyer = Musician.initWith(api.buyer)
            val seller = Musician.initWith(api.seller)
            // This is decided once for all entries: when the user is the buyer, every entry gets
            // mySelf as the buyer and other as the seller, otherwise the reverse.
            val isBuyer = buyer != null && buyer.idV2 == userId
            // With no expiration, the deal's timestamp is 0 while localExpiresTimestamp stays
            // null. Missing tracks give an empty item list, and a missing amount gives 0.0.
            return NegotiationOffer(
                api.id,
                Status.initWith(api.status ?: ""),
                NegotiationDeal(dealItems(api.tracks, api.id).orEmpty(), api.amount ?: 0.0, api.expiration?.localTimeStamp ?: 0L),
                buyer,
                seller,
                userId,
                api.conversations?.map {
                    Conversation(
                        OfferMessageType.initWith(it.type),
                        it.userId ?: -1,
                        it.message,
                        it.timeStamp?.localTimeStamp,
                        it.actions.orEmpty().mapNotNull { action -> Action.initWith(action) },
                        dealItems(it.tracks, api.id),
                        if (isBuyer) buyer else seller,
                        if (isBuyer) seller else buyer
                    )
                },
                api.encryptedInvoiceNumber,
                api.expiration?.localTimeStamp
            )
        }

        /**
         * Any value that is not an OfferAPI becomes null in the cast, which initWith then rejects
         * with a ParsingException inside runSafelyAndLog.
         */
        fun initWithSafe(api: Any?): NegotiationOffer? = AnalyticsManager.runSafelyAndLog {
            initWith(api as? OfferAPI)
        }
    }
}
