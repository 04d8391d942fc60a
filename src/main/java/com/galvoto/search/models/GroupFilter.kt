/*
 * Holds one search filter category, a FilterType with its list of Filter options, and turns the
 * user's current selections into a display label and a search filter expression. initWith builds
 * the options from a JSON object of keys and counts. Both output paths branch on isFilterRange:
 * for PRICE, BPM_INVENTORY and DURATION, selected min/max filters carry rangeValue bounds; for
 * other types, the names of the selected filters are used. The filters list is changed in place by
 * clearFilters and by callers toggling isSelected, while clone gives an independent list to edit.
 */
package com.galvoto.search.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.R
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.capitalize
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.secondsToMinutesLabel
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import org.json.JSONObject

class GroupFilter(val filterType: FilterType, var filters: MutableList<Filter>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object :Parcelable.Creator<GroupFilter> {
            override fun createFromParcel(parcel: Parcel): GroupFilter {
                // The read order must match writeToParcel: the type name, then the count, then
                // each Filter. A null name fails on !!, and an unknown name makes valueOf throw.
                return GroupFilter(FilterType.valueOf(parcel.readString()!!), ArrayList<Filter>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        this.add(Filter.CREATOR.createFromParcel(parcel))
                    }
                })
            }

            override fun newArray(size: Int): Array<GroupFilter?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null for null JSON, or when no options result and the type may not be empty. For
         * example, {"rock":12,"pop":3} yields Pop(3) and Rock(12) after sorting; optInt gives 0
         * for a value that is not a number.
         */
        @Throws(ParsingException::class)
        fun initWith(filterType: FilterType, jsonObject: JSONObject?): GroupFilter? {
            if (jsonObject == null) { return null }

            val filters: MutableList<Filter> = ArrayList()
            val jsonIterator = jsonObject.keys()
            // For DURATION the JSON keys are ignored and two range options are created with bounds
            // 0 to 3599, which are seconds since labels pass them through secondsToMinutesLabel.
            if (filterType == FilterType.DURATION) {
                val filterMin = Filter("min")
                filterMin.rangeFilterMinMax = Pair(0.0, 3599.0)
                filters.add(filterMin)
                val filterMax = Filter("max")
                filterMax.rangeFilterMinMax = Pair(0.0, 3599.0)
                filters.add(filterMax)
            } else {
                while (jsonIterator.hasNext()) {
                    val key = jsonIterator.next()

                    val filterName = key.capitalize()
                    val filterCount = jsonObject.optInt(key)
                    filters.add(Filter(filterName, numberOfItems = filterCount))
                }
            }

            // DURATION always has two filters here, so this check only matters for the JSON-driven
            // types.
            if (filters.isEmpty() && !filterType.filterTypeCanBeEmpty()) {
                return null
            }

            // Sorting compares names as plain strings, so the result is case-sensitive and does
            // not depend on JSON key order.
            return GroupFilter(filterType, filters.sortedBy { it.name }.toMutableList())
        }

        /**
         * Same result as initWith, but not declared to throw ParsingException; the call goes
         * through AnalyticsManager.runSafelyAndLog.
         */
        fun initWithSafe(filterType: FilterType, jsonObject: JSONObject?): GroupFilter? {
            return AnalyticsManager.runSafelyAndLog { initWith(filterType, jsonObject) }
        }
    }

    fun getGroupFilterLabel(context: Context?, subsGroupFilter: List<GroupFilter?>?): String {
        // Collects selected option names from sub groups that are not range types; range sub
        // groups contribute nothing, and null groups add an empty list.
        val subsDisplayResult = (subsGroupFilter?.map {
            return@map it?.filters?.filter { subFilter ->
                subFilter.isSelected && !it.isFilterRange()
            }?.mapNotNull { subFilter ->
                subFilter.getFilterName(context)
            } ?: listOf()
        }?.flatten()) ?: arrayListOf()

        val resultList = ArrayList<String>()
        resultList.addAll(subsDisplayResult)

        if (this.isFilterRange()) {
            val rangeText = this.getGroupFilterRangeLabelFormat(context)
            if (rangeText != null) {
                resultList.add(rangeText)
            }
        } else {
            resultList.addAll(this.filters.filter {
                it.isSelected
            }.mapNotNull {
                return@mapNotNull it.getFilterName(context)
            })
        }

        // True only when every filter here and in every non-null sub group is selected; empty
        // lists count as all selected, so a group with no filters and no subs reads as "all".
        val isFiltersGroupAll = this.filters.all { it.isSelected } && subsGroupFilter?.all { it?.filters?.all { subFilter -> subFilter.isSelected } ?: true } ?: true

        // Checked first so a range group with bound text and no sub labels shows its bounds, for
        // example a formatted "10 – 50" for PRICE, even when every filter is selected.
        return if (resultList.isNotEmpty() && subsDisplayResult.isEmpty() && this.isFilterRange()) {
            resultList.joinToString(", ")
        } else if (isFiltersGroupAll) {
            // Any other fully selected case collapses to the "all" label even if names were
            // collected; otherwise the names are joined, or the "none" label is used.
            R.string.lb_all.idToString(context)
        } else if (resultList.isNotEmpty()) {
            resultList.joinToString(", ")
        } else {
            R.string.lb_none.idToString(context)
        }
    }

    /**
     * Min and max are found by comparing names to the localized lb_min/lb_max text and requiring
     * isSelected. Both selected gives a "low – high" pair; otherwise the first single bound with a
     * value wins.
     */
    private fun getGroupFilterRangeLabelFormat(context: Context?): String? {
        val filterMin = this.filters.firstOrNull { it.name == R.string.lb_min.idToString(context) && it.isSelected }
        val filterMax = this.filters.firstOrNull { it.name == R.string.lb_max.idToString(context) && it.isSelected }

        val rangeMinValue = filterMin?.rangeValue
        val rangeMaxValue = filterMax?.rangeValue

        return when {
            this.filterType == FilterType.PRICE && filterMin != null && filterMax != null -> {
                "%s – %s".format(rangeMinValue?.toMoneyFormatCurrency(false), rangeMaxValue?.toMoneyFormatCurrency(false))
            }
            this.filterType == FilterType.BPM_INVENTORY && filterMin != null && filterMax != null -> {
                "%s – %s".format(rangeMinValue?.toInt(), rangeMaxValue?.toInt())
            }
            this.filterType == FilterType.DURATION && filterMin != null && filterMax != null -> {
                "%s – %s".format(rangeMinValue?.toLong()?.secondsToMinutesLabel(), rangeMaxValue?.toLong()?.secondsToMinutesLabel())
            }
            // Reached only when the min and max filters are not both selected; a selected filter
            // whose rangeValue is null falls through to the next case.
            this.filterType == FilterType.PRICE && rangeMinValue != null -> {
                R.string.lb_min_price_value.idToString(context).format(rangeMinValue.toMoneyFormatCurrency(false))
            }
            this.filterType == FilterType.PRICE && rangeMaxValue != null -> {
                R.string.lb_max_price_value.idToString(context).format(rangeMaxValue.toMoneyFormatCurrency(false))
            }
            this.filterType == FilterType.BPM_INVENTORY && rangeMinValue != null -> {
                R.string.lb_min_bpm_value.idToString(context).format(rangeMinValue.toInt())
            }
            this.filterType == FilterType.BPM_INVENTORY && rangeMaxValue != null -> {
                R.string.lb_max_bpm_value.idToString(context).format(rangeMaxValue.toInt())
            }
            this.filterType == FilterType.DURATION && rangeMinValue != null -> {
                R.string.lb_min_duration_value.idToString(context).format(rangeMinValue.toLong().secondsToMinutesLabel())
            }
            this.filterType == FilterType.DURATION && rangeMaxValue != null -> {
                R.string.lb_max_duration_value.idToString(context).format(rangeMaxValue.toLong().secondsToMinutesLabel())
            }
            else -> null
        }
    }

    /**
     * Gives the same number as getAllFiltersSelected().size.
     */
    fun selections(): Int {
        return this.filters.map {
            if (it.isSelected) 1 else 0
        }.sum()
    }

    fun getAllFiltersSelected(): List<Filter> {
        return this.filters.filter { it.isSelected }
    }

    fun isAnyFilterSelected(): Boolean {
        return this.filters.any { it.isSelected }
    }

    private fun isFilterRange(): Boolean {
        return when (filterType) {
            FilterType.PRICE,
            FilterType.BPM_INVENTORY,
            FilterType.DURATION -> true
            else -> false
        }
    }

    /**
     * Resets each option in place; rangeFilterMinMax bounds stay, so range expressions can still
     * use them afterward.
     */
    fun clearFilters() {
        this.filters.forEach { filter ->
            filter.isSelected = false
            filter.isEnable = true
            filter.rangeValue = null
        }
    }

    /**
     * FREE_DOWNLOAD and EXCLUSIVE always give "field:true" whatever is selected. List types OR the
     * lowercased selected names and quote names with spaces, for example "(f:'hip hop' OR
     * f:rock)". With nothing selected, joinToString yields "()".
     */
    fun getAlgoliaFilterFormat(context: Context?, searchType: SearchType): String {
        return when {
            isFilterRange() -> this.getAlgoliaRangeFilterFormat(context, searchType)

            this.filterType == FilterType.FREE_DOWNLOAD ||
                    this.filterType == FilterType.EXCLUSIVE -> "%s:%s".format(this.filterType.getFilterTypeValue(searchType), true)

            else -> {
                this.filters.filter {
                    it.isSelected
                }.joinToString(" OR ", "(", ")") {
                    if (!it.name.contains(" ")) {
                        "${this.filterType.getFilterTypeValue(searchType)}:${it.name.lowercase()}"
                    } else {
                        "${this.filterType.getFilterTypeValue(searchType)}:'${it.name.lowercase()}'"
                    }
                }
            }
        }
    }

    /**
     * With both values set, gives "field: min TO max". With only min, the upper bound is the min
     * filter's rangeFilterMinMax.second; with only max, the lower bound is the max filter's
     * rangeFilterMinMax.first. For example, a min of 60.0 with bounds (0.0, 3599.0) gives "f: 60.0
     * TO 3599.0"; with neither, it returns "".
     */
    private fun getAlgoliaRangeFilterFormat(context: Context?, searchType: SearchType): String {
        val filterMin = this.filters.firstOrNull { it.name == R.string.lb_min.idToString(context) && it.isSelected }
        val filterMax = this.filters.firstOrNull { it.name == R.string.lb_max.idToString(context) && it.isSelected }

        val rangeMinValue = filterMin?.rangeValue
        val rangeMaxValue = filterMax?.rangeValue

        val rangeMinMinValue = filterMin?.rangeFilterMinMax
        val rangeMinMaxValue = filterMax?.rangeFilterMinMax


        return if (rangeMinValue != null && rangeMaxValue != null) {
            "%s: %s TO %s".format(
                this.filterType.getFilterTypeValue(searchType),
                this.getRangePriceValueWithoutRate(rangeMinValue),
                this.getRangePriceValueWithoutRate(rangeMaxValue))
        } else if (rangeMinValue != null && rangeMinMinValue != null) {
            "%s: %s TO %s".format(
                this.filterType.getFilterTypeValue(searchType),
                this.getRangePriceValueWithoutRate(rangeMinValue),
                this.getRangePriceValueWithoutRate(rangeMinMinValue.second))
        } else if (rangeMaxValue != null && rangeMinMaxValue != null) {
            "%s: %s TO %s".format(
                this.filterType.getFilterTypeValue(searchType),
                this.getRangePriceValueWithoutRate(rangeMinMaxValue.first),
                this.getRangePriceValueWithoutRate(rangeMaxValue))
        } else {
            ""
        }
    }

    /**
     * Returns its argument as is; every bound in the range expression passes through it.
     */
    fun getRangePriceValueWithoutRate(value: Double?): Double? {
        return value
    }

    /**
     * The list is new, so adding or removing options on the copy leaves this group's list as it
     * is.
     */
    fun clone() : GroupFilter {
        return GroupFilter(this.filterType, this.filters.map { it.clone() }.toMutableList())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order mirrors CREATOR.createFromParcel: enum name, count, then each Filter.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.filterType.name)
        parcel.writeInt(this.filters.size)
        filters.forEach { it.writeToParcel(parcel, flags) }
    }
}
