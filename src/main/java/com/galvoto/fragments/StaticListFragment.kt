package com.galvoto.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.disablePullToRefresh
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.views.ButtonsView
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToLayout
import com.galvoto.models.interfaces.StickyHeaderInterface
import com.galvoto.views.components.ContentPresentationHeaderView
import com.galvoto.views.components.PlaceholderView
import com.galvoto.views.components.StickyHeaderFilterView
import com.galvoto.views.components.basic.GalvoToProgressCircular
import com.galvoto.views.holders.LoaderHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * A screen made of one list. Every mainLayout but CUSTOM inflates fragment_recycler_view and
 * shows the parts of that kind (pull-to-refresh, sticky header, buttons, add button); a screen
 * with its own layout (or CUSTOM) sets the fragment* views itself. The adapter is set on the list
 * when the view is created.
 */
abstract class StaticListFragment : SuperFragment() {

    abstract val mainLayout: Layouts

    open var adapter: GalvoToAdapter<IFlexible<*>> = GalvoToAdapter(mutableListOf())

    /** The list the rx responses add pages to and end the load-more of. */
    override val listAdapter: FlexibleAdapter<IFlexible<*>>?
        get() = adapter

    var fragmentContainer: ViewGroup? = null
    var fragmentRecyclerView: RecyclerView? = null
    var fragmentPullRefresh: SwipeRefreshLayout? = null
    var fragmentStickyHeader: StickyHeaderFilterView<StickyHeaderInterface>? = null
    var fragmentPlaceholderView: PlaceholderView? = null
    var fragmentButtonsView: ButtonsView? = null
    var fragmentPresentationHeaderView: ContentPresentationHeaderView? = null
    var fragmentAddFloatingActionButton: FloatingActionButton? = null
    var fragmentLoaderProgressCircular: GalvoToProgressCircular? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (mainLayout == Layouts.CUSTOM) return null
        return R.layout.fragment_recycler_view.idToLayout(inflater, container, false).also { bindViews(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (mainLayout != Layouts.CUSTOM) {
            if (fragmentRecyclerView == null) bindViews(view)
            fragmentRecyclerView?.let { recyclerView ->
                if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.adapter = adapter
            }
        } else if (fragmentRecyclerView == null && view.findViewById<View>(R.id.fragmentRecyclerView) != null) {
            // a custom layout holding the list's views (the discover screen's) is bound the same way
            bindViews(view)
            fragmentRecyclerView?.let { recyclerView ->
                if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                if (recyclerView.adapter == null) recyclerView.adapter = adapter
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        fragmentRecyclerView?.adapter = null
        fragmentContainer = null
        fragmentRecyclerView = null
        fragmentPullRefresh = null
        fragmentStickyHeader = null
        fragmentPlaceholderView = null
        fragmentButtonsView = null
        fragmentPresentationHeaderView = null
        fragmentAddFloatingActionButton = null
        fragmentLoaderProgressCircular = null
        super.onDestroyView()
    }

    /**
     * Finds the list parts by their ids in fragment_recycler_view (or a screen layout that reuses
     * them) and shows those of mainLayout.
     */
    private fun bindViews(view: View) {
        fragmentContainer = view.findViewById(R.id.fragmentRecyclerViewContainer)
        fragmentRecyclerView = view.findViewById(R.id.fragmentRecyclerView)
        fragmentPullRefresh = view.findViewById(R.id.fragmentRecyclerPullRefresh)
        fragmentStickyHeader = view.findViewById(R.id.fragmentRecyclerViewStickyHeader)
        fragmentPlaceholderView = view.findViewById(R.id.fragmentRecyclerViewPlaceholderView)
        fragmentButtonsView = view.findViewById(R.id.fragmentRecyclerViewButtonsView)
        fragmentPresentationHeaderView = view.findViewById(R.id.fragmentRecyclerViewPresentationHeaderView)
        fragmentAddFloatingActionButton = view.findViewById(R.id.fragmentRecyclerViewAddFloatingActionButton)
        fragmentLoaderProgressCircular = view.findViewById(R.id.fragmentRecyclerViewLoadingProgressCircular)

        messagePlaceholderView = fragmentPlaceholderView
        messageMainContainer = fragmentPullRefresh ?: fragmentRecyclerView

        val withPullRefresh = mainLayout in listOf(Layouts.PULL_REFRESH, Layouts.PULL_REFRESH_PLUS, Layouts.STICKY_HEADER)
        if (withPullRefresh) fragmentPullRefresh.enablePullToRefresh(this) else fragmentPullRefresh.disablePullToRefresh()
        fragmentStickyHeader?.changeVisibility(mainLayout == Layouts.STICKY_HEADER)
        fragmentButtonsView?.changeVisibility(mainLayout == Layouts.BUTTONS || mainLayout == Layouts.PRESENTATION)
        fragmentPresentationHeaderView?.changeVisibility(mainLayout == Layouts.PRESENTATION)
        fragmentAddFloatingActionButton?.let { button ->
            button.changeVisibility(mainLayout == Layouts.PULL_REFRESH_PLUS)
            button.setOnClickListener { onFloatingActionClicked() }
        }
    }

    open fun onFloatingActionClicked() {}

    /** Screens that hand their add button to this listener get onFloatingActionClicked too. */
    override fun onClick(v: View?) {
        if (v?.id == R.id.fragmentRecyclerViewAddFloatingActionButton) onFloatingActionClicked() else super.onClick(v)
    }

    /** The loader row a screen may put in its list (see addLoader overrides); removeLoader takes it out. */
    open var loader: LoaderHolder = LoaderHolder()

    /** Shows the screen's loader over the list. */
    open fun addLoader() {
        fragmentLoaderProgressCircular?.show()
    }

    open fun removeLoader() {
        fragmentLoaderProgressCircular?.hide()
        if (adapter.contains(loader)) adapter.removeItem(adapter.getGlobalPositionOf(loader))
    }

    override fun showFragmentLoader() = addLoader()

    override fun hideFragmentLoader() = removeLoader()
}
