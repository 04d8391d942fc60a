/*
 * Defines the three contract states, each mapped to one string resource that serves as both its
 * label and its number-format text. Each state is parcelled by its name and rebuilt with valueOf,
 * so renaming a constant stops older parcels from being read. getFilters lists the label resources
 * in published, draft, archived order, which is the reverse of the declaration order.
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

enum class ContractStatus : Parcelable, MatchFilter, LabelPresentation, DrawablePresentation,
        StatePresentation, NumberFormatPresentation {

    ARCHIVED, DRAFT, PUBLISHED;

    /**
     * No state has a drawable.
     */
    override val drawableRes: Int? = null

    fun getCategoryRes(): Int = when (this) {
        ARCHIVED -> R.string.lb_archived
        DRAFT -> R.string.lb_draft
        PUBLISHED -> R.string.lb_published
    }

    override fun getLabel(context: Context): String = getCategoryRes().idToString(context)
    /**
     * Returns the same text as getLabel.
     */
    override fun getNumberValue(context: Context): String = getCategoryRes().idToString(context)

    /**
     * True only when the constraint is this very constant; a string with the same name does not
     * match.
     */
    override fun filter(constraint: Any): Boolean = constraint == this

    // A fresh map on every access, so states are never kept
    override fun getStates(): MutableMap<String, DataState> = mutableMapOf()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ContractStatus> {
            // valueOf throws IllegalArgumentException if the stored name matches no constant.
            override fun createFromParcel(parcel: Parcel): ContractStatus = ContractStatus.valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<ContractStatus?> = arrayOfNulls(size)
        }

        fun getFilters(): List<Int> = arrayListOf(R.string.lb_published, R.string.lb_draft, R.string.lb_archived)

    }

}
