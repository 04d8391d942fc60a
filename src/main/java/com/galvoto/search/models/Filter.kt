/*
 * Models one selectable search filter option, identified by its raw name, and turns that name into
 * display text. The text is a localized track-type name, a musical key note, a min/max range label
 * for price, BPM or duration, or a cleaned-up form of the name. The class also matches text
 * against the name. It parcels its constructor values, with writeToParcel and CREATOR using the
 * same field order and a 0/1 presence flag before each nullable int.
 */
package com.galvoto.search.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.galvoto.api.app.enums.KeyNoteOld
import com.galvoto.api.extensions.getNotes
import com.galvoto.api.search.models.FilterType
import com.galvoto.global.extensions.capitalize
import com.galvoto.global.extensions.filterToString
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.secondsToMinutesLabel
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.models.enums.DataState
import com.galvoto.models.interfaces.presentation.DrawablePresentation
import com.galvoto.models.interfaces.presentation.MatchFilter
import com.galvoto.models.interfaces.presentation.StatePresentation
import com.galvoto.search.R
import java.util.Locale
import java.util.UUID
import kotlin.Pair

class Filter(var name: String, var isSelected: Boolean = false, @DrawableRes val filterIcon: Int? = null, val isDynamicFilter: Boolean = false, val numberOfItems: Int? = null): Parcelable, MatchFilter, LabelPresentation, DrawablePresentation, StatePresentation {

    /**
     * Insertion-ordered map returned by getStates, so callers see states in the order they were
     * added.
     */
    private val statesMap: MutableMap<String, DataState> = LinkedHashMap()

    override fun getStates(): MutableMap<String, DataState> = statesMap
    /**
     * The range fields are copied by clone but are not written to the parcel, so a restored Filter
     * has them null.
     */
    var rangeFilterMinMax: Pair<Double, Double>? = null
    var rangeValue: Double? = null
    var isEnable = false
    override val drawableRes: Int? = null

    /**
     * Random for each instance, so a clone or a parcel-restored Filter gets a new value.
     */
    var genericId: Int = UUID.randomUUID().hashCode()

    /**
     * Matches the name exactly and case-sensitively; any other value, including lowercase forms,
     * gets the neutral icon.
     */
    @DrawableRes
    fun getVoiceGenderRes(): Int = when (name) {
        "Female" -> R.drawable.ic_gender_female_line_24
        "Male" -> R.drawable.ic_gender_male_line_24
        "Mixed" -> R.drawable.ic_gender_mix_line_24
        else -> R.drawable.ic_gender_neutral_line_24
    }

    /**
     * For PRICE, BPM_INVENTORY and DURATION, a filter whose name equals the localized min or max
     * string is labelled with rangeValue. For example, a max BPM bound with rangeValue 128.9 is
     * formatted with 128, and a null rangeValue formats as 0 for BPM. Names that are neither
     * bound, and all other types, fall back to getFilterName or an empty string.
     */
    fun getFilterLabel(filterType: FilterType, context: Context? = null): String {
        return when {
            filterType == FilterType.PRICE && isFilterRange(context) == true -> {
                R.string.lb_min_price_value.idToString(context).format(rangeValue?.toMoneyFormatCurrency(false))
            }
            filterType == FilterType.PRICE && isFilterRange(context) == false -> {
                R.string.lb_max_price_value.idToString(context).format(rangeValue?.toMoneyFormatCurrency(false))
            }
            filterType == FilterType.BPM_INVENTORY && isFilterRange(context) == true -> {
                R.string.lb_min_bpm_value.idToString(context).format(rangeValue?.toInt() ?: 0)
            }
            filterType == FilterType.BPM_INVENTORY && isFilterRange(context) == false -> {
                R.string.lb_max_bpm_value.idToString(context).format(rangeValue?.toInt() ?: 0)
            }
            filterType == FilterType.DURATION && isFilterRange(context) == true -> {
                R.string.lb_min_duration_value.idToString(context).format(rangeValue?.toLong()?.secondsToMinutesLabel())
            }
            filterType == FilterType.DURATION && isFilterRange(context) == false -> {
                R.string.lb_max_duration_value.idToString(context).format(rangeValue?.toLong()?.secondsToMinutesLabel())
            }

            else -> getFilterName(context) ?: ""

        }
    }

    // true for the min bound, false for the max bound, null when the filter is not a range bound
    private fun isFilterRange(context: Context?): Boolean? = when (name) {
        R.string.lb_min.idToString(context) -> true
        R.string.lb_max.idToString(context) -> false
        else -> null
    }

    /**
     * The copy keeps the constructor values and range fields but starts with an empty states map,
     * isEnable false and a fresh genericId.
     */
    fun clone(): Filter {
        return Filter(this.name, this.isSelected, this.filterIcon, this.isDynamicFilter, this.numberOfItems).apply {
            this.rangeFilterMinMax = this@Filter.rangeFilterMinMax
            this.rangeValue = this@Filter.rangeValue
        }
    }

    /**
     * Checks in order: known track-type codes, then key notes, then the name passed through
     * filterToString with underscores turned into spaces, lowercased and capitalized. If
     * KeyNoteOld.initWith returns null, that still differs from NONE, so the result is null and
     * getLabel falls back to the raw name.
     */
    fun getFilterName(context: Context?): String? {
        return when {
            getFilterTrackTypeName(context) != null -> getFilterTrackTypeName(context)
            KeyNoteOld.initWith(name) != KeyNoteOld.NONE -> KeyNoteOld.initWith(name)?.getNotes()
            else -> name.filterToString("al_", context)
                .replace("_", " ")
                .lowercase(Locale.ROOT)
                .capitalize(Locale.getDefault())
        }
    }

    /**
     * Matches only these exact upper-case codes; anything else returns null, so getFilterName
     * tries the next case.
     */
    private fun getFilterTrackTypeName(context: Context?): String? = when (name) {
        "SONG" -> R.string.lb_song.idToString(context)
        "BEAT" -> R.string.lb_beat.idToString(context)
        "VOCAL" -> R.string.lb_vocal.idToString(context)
        "TOP_LINE" -> R.string.lb_top_line.idToString(context)
        "CHORUS" -> R.string.lb_with_chorus.idToString(context)
        else -> null
    }

    override fun getLabel(context: Context?): String = getFilterName(context) ?: name

    /**
     * Case-insensitive substring match on the raw name, not on the display label; a constraint
     * that is not a String never matches.
     */
    override fun filter(constraint: Any): Boolean {
        if(constraint !is String) return false
        return name.contains(constraint, true)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0, and createFromParcel treats any nonzero int as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (isSelected) 1 else 0)
        if(filterIcon == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(filterIcon)
        }
        parcel.writeInt(if (isDynamicFilter) 1 else 0)
        if(numberOfItems == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(numberOfItems)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Filter> = object : Parcelable.Creator<Filter> {
            override fun createFromParcel(pc: Parcel): Filter {
                // Reads must follow the write order exactly; the non-null assertion throws if the
                // name slot is null.
                val name = pc.readString()!!
                val isSelected = pc.readInt() != 0
                var drawRes: Int? = null
                if(pc.readInt() != 0){
                    drawRes = pc.readInt()
                }
                val isDynamicFilter = pc.readInt() != 0
                var numberOfItems: Int? = null
                if(pc.readInt() != 0){
                    numberOfItems = pc.readInt()
                }
                return Filter(name, isSelected, drawRes, isDynamicFilter, numberOfItems)
            }

            override fun newArray(size: Int): Array<Filter?> {
                return arrayOfNulls<Filter>(size)
            }
        }
    }
}
