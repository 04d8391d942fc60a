/*
 * Shows the user's downloads as a list, loaded from DownloadsDatabaseStore and turned into one row
 * holder per download. onCreate builds the store, adapter, empty-state placeholder and broadcast
 * receiver, then starts the first load in ascending order. onViewCreated attaches the recycler
 * view, menu, receiver registration and sort subscription, and onDestroyView unregisters the
 * receiver. Broadcasts patch matching rows in place instead of reloading. Picking a different sort
 * in the filter sheet reloads the whole list, with oldest meaning ascending.
 */
package com.galvoto.downloads.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.downloads.DownloadsBroadcastReceiver
import com.galvoto.downloads.DownloadsDatabaseStore
import com.galvoto.downloads.R
import com.galvoto.downloads.holders.DownloadBundleItemHolder
import com.galvoto.downloads.holders.DownloadSingleItemHolder
import com.galvoto.downloads.models.MessageType
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToMenu
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.registerReceiver
import com.galvoto.global.extensions.unregisterReceiver
import com.galvoto.models.Placeholder
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.sheets.fragments.FilterSheetFragment
import com.galvoto.views.decorations.NoHeadersDividerItemDecoration
import com.galvoto.views.extensions.addSortToolbar
import com.galvoto.views.holders.MessagePlaceHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

class DownloadsFragment : StaticListFragment(), MenuProvider {

    override val tagName = TAG
    override val propertyName = NAME
    override val mainLayout = Layouts.SIMPLE
    override val isPrivate = false

    /**
     * Holds a string resource id rather than a flag. It starts at oldest to match the ascending
     * load in onCreate, so picking oldest again in the sheet causes no reload.
     */
    private var sortingSelected = R.string.lb_oldest

    private lateinit var messagePlaceHolder: MessagePlaceHolder
    private lateinit var downloadsBroadcastReceiver: DownloadsBroadcastReceiver
    private lateinit var downloadsDatabaseStore: DownloadsDatabaseStore

    companion object {
        private const val TAG = "DOWNLOADS_FRAG"
        private const val NAME = "DownloadsScreen"

        fun newInstance() = DownloadsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        downloadsDatabaseStore = DownloadsDatabaseStore(context)
        adapter = GalvoToAdapter(ArrayList())

        // The placeholder is built once and reused, so the contains check in the load callback
        // finds this same instance and never adds a second copy.
        messagePlaceHolder =
            MessagePlaceHolder(
                Placeholder(
                    drawableRes = R.drawable.ic_download_01_line_24,
                    title = R.string.txt_no_file_downloaded_message,
                    subtitle = R.string.txt_default_empty_placeholder.idToString(context)
                        .format(
                            R.string.lb_downloads.idToString(context)
                                .lowercase(Locale.getDefault())
                        )
                ),
                isFullHeight = true
            )

        // A warning toast is shown only for ERROR messages that carry a name. Rows are patched
        // only when both the download and the link are present, and both holder kinds are tried
        // because the link may belong to either kind of row.
        downloadsBroadcastReceiver = DownloadsBroadcastReceiver { messageType, name, download, downloadLink ->
            if (messageType == MessageType.ERROR && name != null) {
                ToastMessageManager.instance.showMessage(
                    context, view, ToastMessageBuilderHelper.warningMessageBuilder
                        .setTitle(name)
                )
            }

            if (download == null || downloadLink == null) {
                return@DownloadsBroadcastReceiver
            }

            updatedDownloadSingleItemHolder(downloadLink)
            updatedDownloadBundleItemHolder(download, downloadLink)
        }

        // Tied to onCreateCompositeDisposable, so this load follows the fragment's lifetime, not
        // the view's, and can run before any view exists.
        getDownloadsSingle(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(R.string.lb_downloads.idToString(context))

        fragmentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DownloadsFragment.adapter
            addItemDecoration(
                NoHeadersDividerItemDecoration(
                    context,
                    R.dimen.appDefaultHorizontalMargin.idToDimen(context),
                    0
                )
            )
        }

        // Registration and the sort subscription happen on each new view and pair with
        // removeBroadcastReceiver in onDestroyView.
        addMenuProvider(this)
        addBroadcastReceiver()
        addSortingObservable()
    }

    override fun onDestroyView() {
        removeBroadcastReceiver()
        super.onDestroyView()
    }

    private fun getDownloadsSingle(isAsc: Boolean) {
        onCreateCompositeDisposable?.add(
            downloadsDatabaseStore.getDownloads(isAsc).map {
                it.map { download ->
                    download.links.forEach { downloadLink ->
                        TAG.logD("State: ${downloadLink.state.name}")
                        // A link whose file is already on disk counts as downloaded
                        if (downloadLink.file?.exists() == true && downloadLink.state != DownloadLink.ItemState.DOWNLOADED) {
                            downloadLink.state = DownloadLink.ItemState.DOWNLOADED
                        }
                    }
                }
                it
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { downloadProducts ->
                        adapter.clear()

                        if (downloadProducts.isEmpty()) {
                            if (!adapter.contains(messagePlaceHolder)) {
                                adapter.addItem(messagePlaceHolder)
                            }
                        } else {
                            downloadProducts.handleObsSuccess(
                                adapter,
                                mutableSetOf(),
                                messagePlaceHolder
                            ) { downloads -> downloads.map { download ->
                                if (download.links.size == 1) {
                                    DownloadSingleItemHolder(activity, download, 0)
                                } else {
                                    DownloadBundleItemHolder(download)
                                }
                            } }
                        }
                    },
                    {
                        // Load failures appear as an error toast with a localized message, and the
                        // adapter keeps its previous contents.
                        ToastMessageManager.instance.showMessage(
                            context, view, ToastMessageBuilderHelper.errorMessageBuilder
                                .setTitle(it.getLocalizedMessage(context))
                        )
                    }
                )
        )
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The menu is cleared before inflating so that repeated menu creation does not stack
        // duplicate sort items.
        menu.clear()
        R.menu.menu_sort_text.idToMenu(menuInflater, menu)
        menu.addSortToolbar(
            context,
            ::showSort
        )
    }

    /**
     * Returns false so no item is consumed here. The sort action is reached through the toolbar
     * callback to showSort instead.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = false

    private fun addSortingObservable() {
        // Held by the view-scoped disposable, so each recreated view subscribes again and the old
        // subscription ends with the old view.
        onCreateViewCompositeDisposable?.add(
            FilterSheetFragment.onFilterSheetItemSelected
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it != sortingSelected) {
                        sortingSelected = it
                        // Newest yields false, which loads in descending order. The callback runs
                        // after observeOn(Schedulers.io()), so this reload call is made off the
                        // main thread.
                        getDownloadsSingle(it == R.string.lb_oldest)
                    }
                }
        )
    }

    private fun updatedDownloadBundleItemHolder(
        download: Download,
        downloadLink: DownloadLink
    ) {
        // The bundle row is matched by download uuid. If no bundle row matches, nothing happens,
        // so a broadcast for a single-link download falls through harmlessly here.
        adapter.currentItems
            .filterIsInstance<DownloadBundleItemHolder>()
            .firstOrNull { it.model.uuid == download.uuid }
            ?.let {
                it.updateDownload(download)
                it.updateDownloadLink(downloadLink)
                adapter.notifyItemChanged(
                    adapter.getGlobalPositionOf(it)
                )
            }
    }

    private fun updatedDownloadSingleItemHolder(downloadLink: DownloadLink) {
        // The single row is matched by comparing its model uuid with the link's uuid. A holder
        // with a null model never matches.
        adapter.currentItems
            .filterIsInstance<DownloadSingleItemHolder>()
            .firstOrNull { it.model?.uuid == downloadLink.uuid }
            ?.let {
                it.updateDownloadLink(downloadLink)
                adapter.notifyItemChanged(
                    adapter.getGlobalPositionOf(it)
                )
            }
    }

    private fun addBroadcastReceiver() {
        // Without an attached context, registration is skipped silently and no broadcasts will
        // reach this screen.
        val context = context ?: return
        downloadsBroadcastReceiver.registerReceiver(context, "com.galvoto.downloads.service.broadcast")
    }

    private fun removeBroadcastReceiver() {
        val context = context ?: return
        downloadsBroadcastReceiver.unregisterReceiver(context)
    }

    /**
     * Offers both orders with the current choice marked. The user's pick comes back through
     * onFilterSheetItemSelected, not through a return value.
     */
    internal fun showSort() {
        val sortingList = listOf(
            R.string.lb_newest,
            R.string.lb_oldest
        )
        mainCallbacks?.showBottomSheet(
            FilterSheetFragment.newInstance(
                sortingList,
                sortingSelected
            )
        )
    }

}
