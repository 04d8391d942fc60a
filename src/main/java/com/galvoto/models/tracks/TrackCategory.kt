/*
 * Lists the kinds of track and gives each one a label string, a subtitle string and a Parcel form,
 * so a category can be shown in filters and lists and passed between Android components. getLabel
 * resolves getLabelRes through a Context, and getNumberValue reuses that label. UNKNOWN maps to
 * the empty string resource in both label and subtitle. The enum travels as its constant name.
 */
package com.galvoto.models.tracks

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation
import com.galvoto.models.R
import com.galvoto.models.enums.DataState
import com.galvoto.models.interfaces.presentation.DrawablePresentation
import com.galvoto.models.interfaces.presentation.MatchFilter
import com.galvoto.models.interfaces.presentation.StatePresentation

enum class TrackCategory: Parcelable, MatchFilter, LabelPresentation,
    DrawablePresentation, StatePresentation, NumberFormatPresentation {
    BEAT, CHORUS, SONG, TOP_LINE, VOCAL, UNKNOWN;

    override fun describeContents(): Int { return 0 }

    /**
     * True only when the constraint is this same constant; any other object, such as the name as a
     * string, never matches.
     */
    override fun filter(constraint: Any): Boolean {
        return this == constraint
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name is written rather than the ordinal, so reordering constants does not change
        // what is read back, but a name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        parcel.writeString(this.name)
    }

    override fun getLabelRes(): Int? {
        return when(this) {
            BEAT -> R.string.lb_beat
            CHORUS -> R.string.lb_with_chorus
            SONG -> R.string.lb_song
            TOP_LINE -> R.string.lb_top_line
            VOCAL -> R.string.lb_vocals
            else -> R.string.empty
        }
    }

    @StringRes
    fun getSubtitleRes(): Int {
        return when(this) {
            BEAT -> R.string.txt_beat_album_type_description
            CHORUS -> R.string.lb_beat_chorus_description
            SONG -> R.string.txt_song_album_type_description
            TOP_LINE -> R.string.lb_top_line_description
            VOCAL -> R.string.lb_vocals_description
            else -> R.string.empty
        }
    }

    override fun getLabel(context: Context): String? {
        return getLabelRes()?.idToString(context)
    }

    override fun getNumberValue(context: Context): String {
        // A null label becomes an empty string, so callers always get a non-null value.
        return getLabel(context).orEmpty()
    }

    override fun getStates(): MutableMap<String, DataState> {
        // Returns a new, empty map on each call; no category carries any states.
        return linkedMapOf()
    }

    companion object CREATOR: Parcelable.Creator<TrackCategory> {
        override fun createFromParcel(parcel: Parcel): TrackCategory {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TrackCategory?> {
            return arrayOfNulls(size)
        }
    }
}
