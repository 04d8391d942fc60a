/*
 * Defines the transaction status filter. Each constant has a wire value, a localized title and the
 * action string used for that status. Parcelling is written by hand: only the constant's name is
 * stored, and it is restored through valueOf. Pending and abandoned carts share the pending title
 * and action.
 */
package com.galvoto.transactions.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import com.galvoto.models.interfaces.FilterList
import com.galvoto.transactions.R

enum class StatusType(val value: String) : Parcelable, FilterList {
    ALL("ALL"),
    COMPLETED("COMPLETED"),
    /**
     * The wire value covers voided, cancelled and refunded transactions in one status.
     */
    CANCELLED("VOIDED_OR_CANCELLED_OR_REFUNDED"),
    PENDING("PENDING"),
    ABANDONED_CART("ABANDONED_CART");

    val titleRes: Int
        get() = when (this) {
            ALL -> R.string.lb_all
            COMPLETED -> R.string.lb_completed
            CANCELLED -> R.string.lb_canceled
            PENDING -> R.string.lb_pending
            ABANDONED_CART -> R.string.lb_pending
        }

    override fun getTitle(context: Context?): String {
        return titleRes.idToString(context)
    }

    /**
     * Joins the title and the lowercased sales label with a space. Example: a title of "Completed"
     * and a label of "Sales" give "Completed sales".
     */
    fun getTransactionsTitle(context: Context?): String {
        return String.format(
            "%s %s",
            getTitle(context),
            R.string.lb_sales.idToString(context).lowercase()
        )
    }

    val endpointAction: String
        get() = when (this) {
            ALL -> "all"
            COMPLETED -> "successful"
            CANCELLED -> "cancelled"
            PENDING -> "pending"
            ABANDONED_CART -> "pending"
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        /**
         * The ABANDONED_CART value also maps to PENDING, so this method never returns
         * ABANDONED_CART. Null or unknown strings give ALL.
         */
        fun initWith(value: String?): StatusType {
            return when (value) {
                COMPLETED.value -> COMPLETED
                CANCELLED.value -> CANCELLED
                ABANDONED_CART.value, PENDING.value -> PENDING
                else -> ALL
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<StatusType> =
            object : Parcelable.Creator<StatusType> {
                override fun createFromParcel(`in`: Parcel): StatusType {
                    // Reads back the name written by writeToParcel. valueOf throws for a name that
                    // is not a constant, and the non-null assertion throws if the string is
                    // missing.
                    return valueOf(`in`.readString()!!)
                }

                override fun newArray(size: Int): Array<StatusType?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
