/*
 * Lists the transaction status filters, each with a server value, a localized title and an
 * endpoint action word, and parcels them by enum name. initWith turns a server string into a
 * status, folding ABANDONED_CART into PENDING and unknown or null strings into ALL. The deprecated
 * Moshi Adapter decodes JSON through that same mapping.
 */
package com.galvoto.models.transactions

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.models.SuperAdapter
import com.galvoto.global.exceptions.NetworkException
import com.galvoto.global.extensions.idToString
import com.galvoto.models.R
import com.galvoto.models.interfaces.FilterList
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class StatusType(val value: String) : Parcelable, FilterList {
    ALL("ALL"),
    COMPLETED("COMPLETED"),
    /**
     * This one server value covers voided, cancelled and refunded transactions alike.
     */
    CANCELLED("VOIDED_OR_CANCELLED_OR_REFUNDED"),
    PENDING("PENDING"),
    ABANDONED_CART("ABANDONED_CART");

    /**
     * @return Returns the string resource id of the status title
     */
    val titleRes: Int
        get() = when (this) {
            ALL -> R.string.lb_all
            COMPLETED -> R.string.lb_completed
            CANCELLED -> R.string.lb_canceled
            // PENDING and ABANDONED_CART share a title, so both show the same label.
            PENDING, ABANDONED_CART -> R.string.lb_pending
        }

    override fun getTitle(context: Context?) = titleRes.idToString(context)

    /**
     * Joins the status title with the transactions label
     *
     * @return "<status title> <transactions label>"
     */
    fun getTransactionsTitle(context: Context): String {
        // For COMPLETED this gives the completed title, then a space, then the transactions label.
        return String.format("%s %s", getTitle(context), R.string.lb_transactions.idToString(context))
    }


    val endpointAction: String
        get() {
            return when (this) {
                ALL -> "all"
                COMPLETED -> "successful"
                CANCELLED -> "cancelled"
                PENDING, ABANDONED_CART -> "pending"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the name rather than value because createFromParcel restores with valueOf, which
        // matches names; for example, CANCELLED is parceled as "CANCELLED".
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusType> = object : Parcelable.Creator<StatusType> {
            override fun createFromParcel(parcel: Parcel): StatusType {
                // valueOf throws IllegalArgumentException for any string that is not a constant
                // name.
                return StatusType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<StatusType?> {
                return arrayOfNulls(size)
            }
        }

        fun initWith(value: String?): StatusType {
            return when {
                value == COMPLETED.value -> COMPLETED
                value == CANCELLED.value -> CANCELLED
                // Both pending strings return PENDING, so initWith never produces ABANDONED_CART;
                // "ALL", null and any unlisted string fall through to ALL.
                value == ABANDONED_CART.value || value == PENDING.value -> PENDING
                else -> ALL
            }
        }
    }

    @Deprecated(message = "Delete After Removing Json Decoding of StudioTransaction")
    class Adapter : SuperAdapter<StatusType>() {
        @ToJson
        @Throws(NetworkException::class)
        fun toJson(statusType: StatusType): String = defaultToJsonParsing()

        @FromJson
        fun fromJson(statusTypeString: String) = initWith(statusTypeString)
    }
}
