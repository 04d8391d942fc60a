/*
 * Lists four license categories and maps each one to string resources for its label and for its
 * track and album contract descriptions. getLabel and getNumberValue both resolve the same
 * categoryRes string through idToString. Parceling writes only the constant's name and reads it
 * back with valueOf, so a round trip depends on the constant names staying unchanged.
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
import java.util.LinkedHashMap

enum class Category : Parcelable, MatchFilter, LabelPresentation,
    DrawablePresentation, StatePresentation, NumberFormatPresentation {
    EXCLUSIVE,
    FREE,
    REGULAR,
    SONG;

    /**
     * Returns a new empty map on each call, so no category carries any DataState entries.
     */
    override fun getStates(): MutableMap<String, DataState> = LinkedHashMap()
    override val drawableRes: Int?
        get() = null

    /**
     * Matches by identity, so only the same constant matches. FREE.filter(FREE) is true, while
     * FREE.filter(REGULAR) and FREE.filter("FREE") are false.
     */
    override fun filter(constraint: Any): Boolean {
        return constraint === this
    }

    override fun getLabel(context: Context): String {
        return idToString(categoryRes, context)
    }

    override fun getNumberValue(context: Context): String {
        return idToString(categoryRes, context)
    }

    val categoryRes: Int
        get() = when (this) {
            EXCLUSIVE -> R.string.lb_exclusive
            FREE -> R.string.lb_free_download
            REGULAR -> R.string.lb_non_exclusive
            SONG -> R.string.lb_song
        }
    /**
     * SONG has no contract text and falls back to its lb_song label. The album mapping below does
     * the same.
     */
    val trackCategoryContractDescriptionRes: Int
        get() = when (this) {
            EXCLUSIVE -> R.string.txt_track_exclusive_contract
            FREE -> R.string.txt_free_download_contract
            REGULAR -> R.string.txt_track_non_exclusive_contract
            SONG -> R.string.lb_song
        }
    val albumCategoryContractDescriptionRes: Int
        get() = when (this) {
            EXCLUSIVE -> R.string.txt_album_exclusive_contract
            FREE -> R.string.txt_free_download_contract
            REGULAR -> R.string.txt_album_non_exclusive_contract
            SONG -> R.string.lb_song
        }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // The parcel must hold a constant's name. A null string fails at the !! operator, and
            // an unknown name makes valueOf throw IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
