/*
 * Fills a flexible adapter with rows for downloads and their links, lets the user select file
 * links, and starts downloading the chosen files. loadData appends a header and link rows per
 * download, plus an optional footer holder whose confirm action is downloadItemsSelected. The
 * disposable from addOnItemClickObservable must be kept alive for check-button clicks to toggle
 * selection, publish the enabled state on the shared onEnableFooter subject and refresh the
 * footer. downloadItemsSelected reads the adapter's selection and hands DownloadManager each
 * download with the indices of its chosen links.
 */
package com.galvoto.downloads

import android.app.Activity
import com.galvoto.downloads.R
import com.galvoto.downloads.extensions.requestPermissionAndDownloadFiles
import com.galvoto.downloads.holders.DownloadControlOptionsHolder
import com.galvoto.downloads.holders.DownloadHeaderHolder
import com.galvoto.downloads.holders.DownloadLinkHolder
import com.galvoto.downloads.holders.DownloadOpenLinkHolder
import com.galvoto.downloads.services.DownloadManager
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.selectorObservable
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.models.downloads.Download
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

class DownloadFilesHandler(private val activity: Activity?, private val navigationCallbacks: NavigationCallbacks?,
                           private val adapter: GalvoToAdapter<IFlexible<*>>,
                           private val downloadCallbackAction:()->Unit) {

    /**
     * Set only when loadData added a footer; while null, selection changes skip the footer
     * refresh.
     */
    private var confirmCancelHolderControl:DownloadControlOptionsHolder? = null


    fun loadData(downloads:List<Download>, hasHeader:Boolean? = true, hasFooter:Boolean? = true) {
        var hasLinkItems = false
        downloads.forEach {
            // Sorting by isUrl puts file links (false) before URL links (true), and sortedBy is
            // stable, so order within each group is kept.
            val list = it.links.sortedBy { link -> link.isUrl() }
            val items = list.map { link ->
                if(link.isUrl()) DownloadOpenLinkHolder(navigationCallbacks, link)
                else {
                    // Turns true if any download in the list has a non-URL link, which is what
                    // decides whether a footer is added.
                    hasLinkItems = true
                    return@map DownloadLinkHolder(Pair(it, link))
                }
            }
            // The size is read once, before insertion, so both the links and the header go to the
            // same position and the header ends up above its links: with 3 items present, the
            // links land at 3 onward, then the header at 3 pushes them to 4 onward.
            val size = adapter.currentItems.size
            adapter.addItems(size, items)
            if(hasHeader == true) adapter.addItem(size, DownloadHeaderHolder(it))
        }

        // A null hasFooter counts as false, as does a list with only URL links.
        if(hasLinkItems && hasFooter == true) {
            val holderControl = DownloadControlOptionsHolder(::downloadItemsSelected)
            adapter.addItem(holderControl)
            confirmCancelHolderControl = holderControl
        }
    }

    /**
     * The caller owns the returned disposable and must dispose it to stop handling clicks.
     */
    fun addOnItemClickObservable(): Disposable {
        return adapter.selectorObservable().subscribe{ result ->
            if(result.first.id == R.id.downloadOptionCheckButton){
                val item = adapter.getItem(result.second)
                // Only link rows toggle, but the enable state below is still recomputed for any
                // click on that button id.
                if(item is DownloadLinkHolder) adapter.toggleSelection(result.second)
                val sizeItems = adapter.selectedPositionsAsSet.size
                val isEnable = sizeItems >= 1
                // The subject lives in the companion, so every handler instance emits into the
                // same stream.
                onEnableFooter.onNext(isEnable)
                confirmCancelHolderControl?.let {
                    // The footer is rebound only when its state actually flips, not on every
                    // selection change.
                    if(isEnable != it.isConfirmEnable) {
                        it.isConfirmEnable = isEnable
                        adapter.notifyItemChanged(adapter.getGlobalPositionOf(it))
                    }
                }
            }
        }
    }

    fun downloadItemsSelected(){
        //collect the selected files, grouped by their download
        val selectedPositions = adapter.selectedPositions
        // Selected positions that are not link rows map to null and are dropped.
        val items = selectedPositions.map {
            ((adapter.getItem(it) as? DownloadLinkHolder)?.model)
        }.filterNotNull()
        // Keys are downloads, and values are each link's index in that download's links list:
        // selecting links 0 and 2 of A and link 1 of B gives {A=[0, 2], B=[1]}. indexOf returns
        // the first equal link, or -1 if none matches.
        val groupByDownload = items.groupBy({it.first},{ pair -> pair.first.links.indexOf(pair.second)})

        // One download goes through the overload taking a single download and its indices. An
        // empty selection gives size 0 and takes the map branch with an empty map.
        val single = groupByDownload.size == 1
        if(single){
            val entry = groupByDownload.entries.first()
            DownloadManager.getInstance().requestPermissionAndDownloadFiles(activity, TAG, "DownloadFilesViewModel::downloadItemsSelected",
                    entry.key,entry.value, downloadCallbackAction)
        }else {
            DownloadManager.getInstance().requestPermissionAndDownloadFiles(activity, TAG, "DownloadFilesViewModel::downloadItemsSelected",
                    groupByDownload, downloadCallbackAction)
        }
    }




    companion object {
        const val TAG = "DOWN_FILES_VM"
        /**
         * A PublishSubject only reaches current subscribers and does not replay the last value to
         * late ones.
         */
        val onEnableFooter = PublishSubject.create<Boolean>()
    }
}
