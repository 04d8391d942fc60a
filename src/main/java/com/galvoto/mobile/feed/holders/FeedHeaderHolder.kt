/*
 * Renders a feed header as a FlexibleAdapter item: a filter bar with the title above a horizontal
 * carousel of sponsored media. A shimmer placeholder replaces the carousel while state is LOADING.
 * Each bind builds a new PromoRecyclerAdapter over the header's data and attaches it to the
 * carousel. The ViewHolder gives the carousel its horizontal layout manager once. The activity is
 * cast to the main and side-drawer callback interfaces for the filter bar, and equality and hash
 * code come from the Header model.
 */
package com.galvoto.mobile.feed.holders

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.common.interfaces.SideDrawerFragmentCallbacks
import com.galvoto.mobile.common.models.Header
import com.galvoto.mobile.databinding.RecyclerviewFeedHeaderBinding
import com.galvoto.mobile.feed.adapters.PromoRecyclerAdapter
import com.galvoto.mobile.feed.models.Sponsored
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.enums.ViewState

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FeedHeaderHolder constructor(
    private var activity: Activity?,
    private val header: Header<Sponsored>,
    var state: ViewState = ViewState.LOADING,
    private val rxDisposer: RxDisposer
) : AbstractFlexibleItem<FeedHeaderHolder.ViewHolder>(), IHolder<Header<Sponsored>> {

    companion object {
        val LAYOUT_ID: Int = R.layout.recyclerview_feed_header
        private const val TAG = "HEADER_FEED_HOLDER"

    }

    /**
     * This is replaced on every bind, so the carousel always gets an adapter over the current
     * header data, and the previous adapter is detached.
     */
    private var adapter: PromoRecyclerAdapter? = null

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>?>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>?>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        val mainActivityCallbacks = activity as? MainActivityCallbacks
        this.adapter = PromoRecyclerAdapter(activity = activity, listData =  header.data, rxDisposer = rxDisposer)
        val sideDrawerFragment = activity as? SideDrawerFragmentCallbacks

        holder?.let { viewHolder ->
            viewHolder.binding.run {
                // Any state other than LOADING hides the shimmer and shows the carousel.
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


                filtersHeaderView.update(mainActivityCallbacks, header.title, sideDrawerFragment)

                headerRecyclerView.adapter = this@FeedHeaderHolder.adapter
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Equality relies on Header's own equals, so holders over equal headers count as the same
        // item, which matches hashCode.
        return this.javaClass == other?.javaClass && other is FeedHeaderHolder && this.model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): Header<Sponsored> = header

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFeedHeaderBinding.bind(view)

        init {
            binding.run {
                val context = root.context
                // The layout manager is set once per ViewHolder, so a rebind only swaps the
                // adapter. HORIZONTAL makes the carousel scroll sideways.
                headerRecyclerView.layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }
        }
    }
}
