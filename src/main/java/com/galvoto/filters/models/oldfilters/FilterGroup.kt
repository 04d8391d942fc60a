/*
 * Holds one filter category together with its options and the position of the chosen option.
 * selectedFilter reads through selectedIndex, and resetFilters empties the options and rewinds
 * that position. Each category in the nested enum carries a string resource id for its title.
 */
package com.galvoto.filters.models.oldfilters

import android.content.Context
import com.galvoto.filters.R
import com.galvoto.global.extensions.idToString
import com.galvoto.models.tracks.Filter
import com.galvoto.models.tracks.FilterItem

class FilterGroup (
    val type: FilterType,
    val filters: MutableList<FilterItem>,
    var selectedIndex: Int = 0,
) : Filter() {

    /**
     * Returns null when selectedIndex is past the end. For example, an index of 3 with 3 filters
     * gives null.
     */
    fun selectedFilter() : FilterItem? {
        if (this.filters.count() > this.selectedIndex) {
            return this.filters[this.selectedIndex]
        } else {
            return null
        }
    }

    fun resetFilters() {
        this.filters.clear()
        this.selectedIndex = 0
    }

    fun clone() : FilterGroup {
        // The copy gets the same list object, not a new one. Clearing or editing filters through
        // either group changes both.
        return FilterGroup(type = this.type, filters = this.filters, selectedIndex = this.selectedIndex)
    }

    enum class FilterType(val value: Int) {
        BPM(R.string.lb_bpm),
        MOOD(R.string.lb_mood),
        GENRE(R.string.lb_genre),
        SUB_GENRE(R.string.lb_sub_genre),
        SORT(R.string.lb_sort_by),
        TRACK_TYPE(R.string.lb_track_type),
        FEED_CONNECTION_LIST(R.string.lb_connection_list),
        FEED_TYPE(R.string.lb_feed_type),
        SEARCH(R.string.lb_filters);

        /**
         * Turns the stored resource id into text through idToString with the given context.
         */
        fun title(context: Context) = this.value.idToString(context)
    }
}
