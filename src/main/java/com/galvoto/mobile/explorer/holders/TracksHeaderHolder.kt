/*
 * Supplies a list item that draws a header row: a horizontal list of promo entries taken from the
 * header's data, a shimmer placeholder while the state is LOADING, and a filters header tied to
 * the shared filter variable. The item creates the ViewHolder, which sets the horizontal layout
 * once. Each bind then builds a new PromoRecyclerAdapter, switches visibility by state, wires the
 * filter header and finally asks the promo adapter to update. Equality and hashing follow the
 * Header model, so two items with equal headers count as the same row.
 */
package com.galvoto.mobile.explorer.holders

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.filters.models.oldfilters.FilterGroup
import com.galvoto.global.helpers.Variable
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.common.interfaces.SideDrawerFragmentCallbacks
import com.galvoto.mobile.common.models.Header
import com.galvoto.mobile.common.views.MainFilterButton
import com.galvoto.mobile.databinding.RecyclerviewTrackHeaderBinding
import com.galvoto.mobile.feed.adapters.PromoRecyclerAdapter
import com.galvoto.mobile.feed.models.Sponsored
import com.galvoto.views.enums.ViewState

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class TracksHeaderHolder(
    private val activity: Activity?,
    private val filter: Variable<FilterGroup>,
    private val header: Header<Sponsored>,
    var state: ViewState = ViewState.LOADING
) :
    AbstractFlexibleItem<TracksHeaderHolder.ViewHolder>(), IHolder<Header<Sponsored>> {

    /**
     * Reassigned on every bind, so it refers to the promo adapter of the latest bind only; being
     * lateinit, reading it before the first bindViewHolder throws.
     */
    private lateinit var adapter: PromoRecyclerAdapter

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_track_header
        private const val TAG = "TRACK_HEADER_HOLDER"
    }

    override fun getModel() = header

    override fun getLayoutRes() = LAYOUT_ID

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The safe cast gives null when the activity does not implement the interface, and that
        // null is handed on to the filter header.
        val mainActivityCallbacks = activity as? MainActivityCallbacks

        this.adapter = PromoRecyclerAdapter(activity, header.data)

        val sideDrawerFragmentCallbacks = activity as? SideDrawerFragmentCallbacks

        // With no holder the view work is skipped, but the new promo adapter is still created and
        // updated below.
        if (holder != null) {
            with(holder.binding) {
                // Only LOADING shows the shimmer; every other state hides it and shows the promo
                // list.
                when (state) {
                    ViewState.LOADING -> {
                        headerRecyclerView.visibility = View.GONE
                        shimmerViewContainer.visibility = View.VISIBLE
                    }

                    else -> {
                        shimmerViewContainer.visibility = View.GONE
                        headerRecyclerView.visibility = View.VISIBLE
                    }
                }

                headerRecyclerView.adapter = this@TracksHeaderHolder.adapter
                filtersHeaderView.update(
                    mainActivityCallbacks,
                    header.title,
                    sideDrawerFragmentCallbacks,
                    filter,
                    MainFilterButton.Style.GREY
                )
            }
        }

        // Runs last, after the new adapter has been attached to the list whenever a holder was
        // given.
        this.adapter.updateData()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes a subclass instance unequal even when its header
        // matches.
        if (javaClass != other?.javaClass) return false
        val otherHolder = other as? TracksHeaderHolder ?: return false
        return model == otherHolder.model
    }

    /**
     * Hashes the same header that equals compares through model, keeping equal items' hashes
     * equal.
     */
    override fun hashCode(): Int {
        return header.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewTrackHeaderBinding.bind(view)

        /**
         * Runs once per created ViewHolder, so recycled holders keep the horizontal layout manager
         * across binds.
         */
        init {
            val context = binding.root.context
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding.headerRecyclerView.layoutManager = linearLayoutManager
        }
    }
}
