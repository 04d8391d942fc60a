/*
 * Base fragment for track lists: onCreate builds a flexible adapter with a title header at the top
 * and endless scrolling, and onViewCreated attaches that adapter to the recycler with a linear
 * layout manager and a header-title scroll listener. onCreate must run before onViewCreated,
 * because the scroll listener is lateinit and is only assigned there. Pull-to-refresh uses this
 * fragment as its callback, and handleAlways stops the spinner. onDestroyView detaches the scroll
 * listener that onViewCreated attached.
 */
package com.galvoto.mobile.common.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.api.SuperParams
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.headers.DataInfoHeader
import com.galvoto.views.holders.headers.SimpleTitleHolder
import com.galvoto.views.holders.media.TrackHolder
import com.galvoto.views.listeners.HeaderNameScrollListener

import eu.davidea.flexibleadapter.items.IFlexible

abstract class SimpleTrackFragment<A: Identifiable, B: SuperParams>: FilteredFragment<A, B>(), QueueCallbacks {
    companion object {
        const val TAG = "SIMPLE_TRACKS_FRAG"
    }
    override val headerLayoutIDs = arrayOf(
        SimpleTitleHolder.LAYOUT_ID
    )
    override val mainLayoutIDs = arrayOf(
        TrackHolder.LAYOUT_ID
    )
    override val mainLayout = Layouts.PULL_REFRESH

    lateinit var headerHolder: SimpleTitleHolder
    private lateinit var headerNameScrollListener: HeaderNameScrollListener

    /**
     * Returns the resource string ID for the header title
     */
    abstract val titleHeader: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses must be able to return titleHeader by onCreate, because the header holder is
        // built from it here.
        headerHolder = SimpleTitleHolder(DataInfoHeader(titleHeader))

        // Create the adapter
        val adapter = GalvoToAdapter<IFlexible<*>>(ArrayList())
        // The header is the first item added, so it stays at position 0 above any loaded tracks.
        adapter.addItem(headerHolder)

        // Setup loading while scrolling
        adapter.setLoadingMoreAtStartUp(true)
        // Automatic loading starts when 12 or fewer items are still left to bind.
        adapter.setEndlessScrollThreshold(12)
        // Passing this means the fragment must act as the endless-scroll listener. LoaderHolder is
        // the item shown at the end while more items load.
        adapter.setEndlessScrollListener(this, LoaderHolder())

        this.adapter = adapter

        // Must come after the adapter is set, so the listener follows that adapter.
        headerNameScrollListener = HeaderNameScrollListener(
            mainCallbacks,
            adapter,
            headerHolder,
            titleHeader.idToString(context)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        // The listener and the recycler get the same layout manager instance, so the listener
        // reads the positions the recycler actually lays out.
        headerNameScrollListener.setLinearLayoutManager(layoutManager)

        // If the recycler view is null, no layout manager, adapter or listener is attached.
        fragmentRecyclerView?.apply {
            this.layoutManager = layoutManager
            adapter = this@SimpleTrackFragment.adapter
            addOnScrollListener(headerNameScrollListener)
        }

        fragmentPullRefresh.enablePullToRefresh(this)
    }

    /**
     * Handle removing listeners of views
     */
    override fun onDestroyView(){
        // This undoes the addOnScrollListener from onViewCreated, so a recycler never keeps this
        // listener after its view is torn down.
        fragmentRecyclerView?.removeOnScrollListener(headerNameScrollListener)
        super.onDestroyView()
    }

    /**
     * Stop refreshing
     */
    fun handleAlways(){
        // This does nothing when the pull-to-refresh view is null.
        fragmentPullRefresh?.stopRefreshing()
    }

}
