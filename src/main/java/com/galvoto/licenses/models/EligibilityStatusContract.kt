/*
 * Models whether a contract is eligible, with three states whose value string equals the constant
 * name, and adapts them to presentation interfaces for filtering, labels, drawables, states and
 * number display.
 */
package com.galvoto.licenses.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation
import com.galvoto.licenses.R
import com.galvoto.models.enums.DataState
import com.galvoto.models.interfaces.presentation.DrawablePresentation
import com.galvoto.models.interfaces.presentation.MatchFilter
import com.galvoto.models.interfaces.presentation.StatePresentation

enum class EligibilityStatusContract(val value: String) : Parcelable, MatchFilter, LabelPresentation, DrawablePresentation, StatePresentation, NumberFormatPresentation {
    NO("NO"),
    PREVIOUSLY_YES("PREVIOUSLY_YES"),
    YES("YES");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EligibilityStatusContract> = object : Parcelable.Creator<EligibilityStatusContract> {
            override fun createFromParcel(parcel: Parcel): EligibilityStatusContract {
                // Reads the constant name, not value; the two are equal for all three constants.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EligibilityStatusContract?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Matches only when the constraint is this same constant.
     */
    override fun filter(constraint: Any): Boolean = constraint == this

    /**
     * PREVIOUSLY_YES has no label of its own and resolves to R.string.empty.
     */
    override fun getLabelRes() = when (this) {
        YES -> R.string.lb_eligible
        NO -> R.string.lb_not_eligible
        else -> R.string.empty
    }

    override fun getLabel(context: Context?): String = getLabelRes().idToString(context)

    /**
     * Shows the label text as the number value.
     */
    override fun getNumberValue(context: Context?): String = getLabel(context) ?: ""

    /**
     * Returns a new empty map on each call, so these constants carry no state entries.
     */
    override fun getStates() = mutableMapOf<String, DataState>()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
