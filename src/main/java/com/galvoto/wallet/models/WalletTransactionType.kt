/*
 * Lists the three wallet transaction kinds, each paired with the string value used for lookups,
 * and adapts them to several presentation interfaces. The label comes from a string resource,
 * getNumberValue reuses that label, getStates returns an empty map, and filter matches by
 * equality. For parcels, only the constant name is written and CREATOR restores it through
 * valueOf. initWith maps an external string to a constant, and getWalletTxType maps each constant
 * to the store's matching type.
 */
package com.galvoto.wallet.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation
import com.galvoto.models.R
import com.galvoto.models.enums.DataState
import com.galvoto.models.interfaces.presentation.DrawablePresentation
import com.galvoto.models.interfaces.presentation.MatchFilter
import com.galvoto.models.interfaces.presentation.StatePresentation
import com.galvoto.wallet.store.WalletTxType

/**
 * Representation of Transaction wallet type.
 *
 * @param value The string value of the Transaction wallet type.
 *
 * @see Parcelable
 * @see MatchFilter
 * @see LabelPresentation
 * @see DrawablePresentation
 * @see StatePresentation
 * @see NumberFormatPresentation
 * */

enum class WalletTransactionType(val value: String) : Parcelable,
    MatchFilter,
    LabelPresentation,
    DrawablePresentation,
    StatePresentation,
    NumberFormatPresentation {

    BEATCOINS("BEATCOINS"),

    PROMO("PROMO"),

    REVENUE("REVENUE");

    // region Parcelable

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The constant's name is written, not its value; the two are identical for every constant
        // here.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Parcelable machinery expects to
         * find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WalletTransactionType> = object : Parcelable.Creator<WalletTransactionType> {
            override fun createFromParcel(parcel: Parcel): WalletTransactionType {
                // valueOf throws IllegalArgumentException when the string does not name a
                // constant.
                return WalletTransactionType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<WalletTransactionType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The match is exact and case-sensitive on value: "PROMO" gives PROMO, while "promo", null
         * or any unknown string gives null.
         */
        fun initWith(type: String?) = when(type) {
            BEATCOINS.value -> BEATCOINS
            PROMO.value -> PROMO
            REVENUE.value -> REVENUE
            else -> null
        }
    }

    // endregion

    fun getWalletTxType() = when(this) {
        // The when is exhaustive over the enum, so adding a constant will not compile until it has
        // a branch here.
        BEATCOINS -> WalletTxType.BEATCOINS
        PROMO -> WalletTxType.PROMO
        REVENUE -> WalletTxType.REVENUE
    }

    // region LabelPresentation

    override fun getLabelRes(): Int? = when(this) {
        BEATCOINS -> R.string.lb_beatcoins
        PROMO -> R.string.lb_promo_credits
        REVENUE -> R.string.lb_revenue
    }

    /**
     * labelRes is Kotlin property syntax for getLabelRes, so the label always follows the resource
     * chosen above.
     */
    override fun getLabel(context: Context?): String? = labelRes?.idToString(context)

    // endregion

    // region StatePresentation

    override fun getStates(): MutableMap<String, DataState> = mutableMapOf()

    // endregion

    // region MatchFilter

    override fun filter(constraint: Any): Boolean = constraint == this

    // endregion

    // region NumberFormatPresentation

    override fun getNumberValue(context: Context?): String = getLabel(context) ?: ""

    // endregion
}
