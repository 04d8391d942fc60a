/*
 * A base class for full-screen media detail screens that list comments. getBundle packs the media
 * id and the sponsored flag, which onCreate unpacks and copies into sourceId before the superclass
 * runs. onCreate then inserts detailsHolder at the top of the adapter. A scroll listener tracks
 * the total vertical offset and reports it to the toolbar. onStart and onStop switch full screen
 * on and off, and onRefresh reloads comments from the first page.
 */
package com.galvoto.mobile.details.tabs

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.comments.SuperCommentsFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToMenu
import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.FullscreenCallbacks
import com.galvoto.mobile.R
import eu.davidea.flexibleadapter.items.IFlexible

abstract class SuperMediaDetailsFragment : SuperCommentsFragment(), MenuProvider {

    companion object {
        private const val KEY_MEDIA_ID = "KEY_MEDIA_ID"
        private const val KEY_IS_SPONSORED = "IS_SPONSORED_KEY"

        fun getBundle(mediaId: String, isSponsored: Boolean) = Bundle().apply {
            putString(KEY_MEDIA_ID, mediaId)
            putBoolean(KEY_IS_SPONSORED, isSponsored)
        }
    }

    //data
    open var mediaId = ""
    var isSponsored = false

    //views
    private var fullScreenCallBacks: FullscreenCallbacks? = null
    open var detailsHolder: IFlexible<*>? = null
    private var overallYScroll = 0

    override val mainLayout: Layouts
        get() = Layouts.SIMPLE

    open var isToGetHeader = true
    override var isDetailsFragment = true

    override fun onCreate(savedInstanceState: Bundle?) {

        arguments?.run {
            mediaId = getString(KEY_MEDIA_ID) ?: ""
            isSponsored = getBoolean(KEY_IS_SPONSORED)
        }

        // sourceId is set before super.onCreate, so the value is in place when the superclass's
        // onCreate runs.
        sourceId = mediaId
        super.onCreate(savedInstanceState)

        fullScreenCallBacks = activity as? FullscreenCallbacks

        // This is a no-op when detailsHolder or the adapter is still null at this point.
        populateHeader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentLoaderProgressCircular = view.findViewById(R.id.commentLoadingProgressCircular)

        mainCallbacks?.setNavigationTitle("")

        fragmentRecyclerView?.apply {
            setPadding(0, 0, 0, idToDimen(R.dimen.fragmentDetailsTopBottomPadding, context))
            clipToPadding = false

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The offset is the running sum of the dy deltas since the list was last at
                    // the top.
                    overallYScroll += dy

                    // At the top, the sum is reset so the toolbar always gets exactly 0 there,
                    // even if the summed deltas have drifted.
                    if (!recyclerView.canScrollVertically(-1)) {
                        overallYScroll = 0
                    }

                    mainCallbacks?.setToolbarFullScreen(overallYScroll)
                }
            })
        }

        // A null adapter counts as not empty, so no loader is shown.
        val emptyData = adapter?.currentItems?.isEmpty() ?: false
        if (emptyData) {
            showFragmentLoader()
        }

        fragmentPullRefresh.enablePullToRefresh(this)

        /** Calls on menu provider methods */
        addMenuProvider(this)
    }

    override fun onStart() {
        super.onStart()
        fullScreenCallBacks?.setFullScreen()
        // The toolbar state is restored from the saved offset, so returning to the screen keeps
        // the same toolbar look.
        mainCallbacks?.setToolbarFullScreen(overallYScroll)
    }

    override fun onStop() {
        super.onStop()
        // This runs in reverse order to onStart: the toolbar gets a fixed value first, then full
        // screen is removed.
        mainCallbacks?.setToolbarFullScreen(1000)
        fullScreenCallBacks?.removeFullScreen()
    }

    fun populateHeader() {
        val holder = detailsHolder ?: return
        adapter?.addItem(0, holder)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing the menu leaves only the full-screen more-options menu, replacing any items
        // added before.
        menu.clear()
        idToMenu(R.menu.menu_more_options_fullscreen, menuInflater, menu)
    }

    /**
     * It returns true only for more options, leaving other items to other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean  =
        if (menuItem.itemId == R.id.actionMoreOptions){
            onMoreOptionsPressed()
            true
        } else false

    open fun onMoreOptionsPressed() {}

    override fun floatingActionButtonPressed() {
        writeComment(0)
    }

    override val hasLoadedData = true
    override val resetCallback = ::onRefresh

    /**
     * This marks the header to be fetched again and shows the loader.
     */
    override fun onRefresh() {

        isToGetHeader = true

        commentsIds.clear()

        showFragmentLoader()

        commentsIds.clear()

        adapter?.cancelLoadMore()

        // The reload runs only when layout ids exist. It cancels pending requests, clears data and
        // resets the page to 0, so getData starts from the first page.
        if (mainLayoutIDs.isNotEmpty()) {
            logD("FILTERED_FRAGMENT", "Entry onRefresh")
            cancelAnyRequests()
            clearData()

            superParams?.page = 0

            getData()
        }
        else logD(tagName, "Not Entry onRefresh")
    }
}
