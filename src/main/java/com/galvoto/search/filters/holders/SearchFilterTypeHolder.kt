/*
 * Shows one filter type as a row and opens the filter screen for that type when the row is tapped.
 * bindViewHolder adds up the chosen values of the main GroupFilter and of each non-null
 * sub-filter, sets the icon and title from the filter type and the search type, and installs a
 * click listener. On a tap, the listener puts the main type and then the sub-filter types into a
 * bundle and asks fragmentOf for the matching screen. That screen is pushed through the navigation
 * callbacks only when both the screen and the callbacks exist.
 */
package com.galvoto.search.filters.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.NavigationDialogCallbacks
import com.galvoto.search.R
import com.galvoto.search.extensions.getFilterDrawableRes
import com.galvoto.search.extensions.getTitleRes
import com.galvoto.search.filters.BpmFragment
import com.galvoto.search.filters.DurationFragment
import com.galvoto.search.filters.EnergyFragment
import com.galvoto.search.filters.FilterItemFragment
import com.galvoto.search.filters.GenreFragment
import com.galvoto.search.filters.InstrumentFragment
import com.galvoto.search.filters.KeyFragment
import com.galvoto.search.filters.LocationFragment
import com.galvoto.search.filters.MoodFragment
import com.galvoto.search.filters.PriceFragment
import com.galvoto.search.filters.TagFragment
import com.galvoto.search.filters.TrackTypeFragment
import com.galvoto.search.filters.VocalFragment
import com.galvoto.search.models.GroupFilter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A filter type row of the filter screen: its icon, name and how many of its values (and of its
 * sub-filters') are chosen. A tap opens the screen of that type with its sub-filters.
 */
class SearchFilterTypeHolder(
    private val navigationCallbacks: NavigationDialogCallbacks?,
    private val groupFilter: GroupFilter,
    private val subFilters: List<GroupFilter?> = emptyList(),
    private val searchType: SearchType
) : AbstractFlexibleItem<SearchFilterTypeHolder.ViewHolder>(), IHolder<GroupFilter> {

    override fun getLayoutRes(): Int = R.layout.recyclerview_search_filter_type

    override fun getModel(): GroupFilter = groupFilter

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val type = groupFilter.filterType
        // Null sub-filters count as zero. Example: 2 chosen in the main group and sub-filters with
        // 1 and null give 3.
        val selections = groupFilter.selections() + subFilters.sumOf { it?.selections() ?: 0 }
        holder.imageView.setImageResource(type.getFilterDrawableRes(searchType))
        holder.titleTextView.text = type.getTitleRes().idToString(holder.itemView.context)
        // A count of zero shows an empty counter rather than "0".
        holder.countTextView.text = if (selections > 0) selections.toString() else ""
        holder.itemView.setOnClickListener {
            // The main type is first in the list, followed by the types of the non-null
            // sub-filters in their given order.
            val bundle = FilterItemFragment.getBundle(listOf(type) + subFilters.mapNotNull { it?.filterType })
            // Nothing is pushed when the type has no screen or no navigation callbacks were given.
            fragmentOf(type, bundle)?.let { navigationCallbacks?.pushFragment(it) }
        }
    }

    /**
     * Maps each of twelve filter types to a new screen built with the same bundle; any other type
     * returns null.
     */
    private fun fragmentOf(type: FilterType, bundle: android.os.Bundle): Fragment? = when (type) {
        FilterType.TRACK_TYPE -> TrackTypeFragment.newInstance(bundle)
        FilterType.GENRE -> GenreFragment.newInstance(bundle)
        FilterType.INSTRUMENT -> InstrumentFragment.newInstance(bundle)
        FilterType.MOOD -> MoodFragment.newInstance(bundle)
        FilterType.TAGS -> TagFragment.newInstance(bundle)
        FilterType.LOCATION -> LocationFragment.newInstance(bundle)
        FilterType.BPM_INVENTORY -> BpmFragment.newInstance(bundle)
        FilterType.ENERGY -> EnergyFragment.newInstance(bundle)
        FilterType.KEY -> KeyFragment.newInstance(bundle)
        FilterType.PRICE -> PriceFragment.newInstance(bundle)
        FilterType.DURATION -> DurationFragment.newInstance(bundle)
        FilterType.VOCAL_GENDER -> VocalFragment.newInstance(bundle)
        else -> null
    }

    /**
     * Rows are the same item when their filter types match, whatever their selections or
     * sub-filters; hashCode uses the same key.
     */
    override fun equals(other: Any?): Boolean = other is SearchFilterTypeHolder && other.groupFilter.filterType == groupFilter.filterType

    override fun hashCode(): Int = groupFilter.filterType.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        // The !! makes a layout that lacks any of these views fail as soon as the holder is
        // created, rather than later during binding.
        val imageView: ImageView = view.findViewById<ImageView>(R.id.searchFilterTypeImageView)!!
        val titleTextView: TextView = view.findViewById<TextView>(R.id.searchFilterTypeTitleTextView)!!
        val countTextView: TextView = view.findViewById<TextView>(R.id.searchFilterTypeCountTextView)!!
    }
}
