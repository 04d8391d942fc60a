/*
 * Shows one link of a Download, picked by selectedLinkPosition, as a FlexibleAdapter row with an
 * icon, title, subtitle, status and action button. On bind the item resolves the selected link and
 * hands it to each custom view. It also gives the ViewHolder the activity, download and position,
 * because the click listeners are attached only once. A tap on the row opens
 * DownloadOptionsSheetFragment as a bottom sheet, but only if the activity implements
 * MainActivityCallbacks. A tap on the button is passed to the button itself. updateDownloadLink
 * changes the selected link in place, and equality and hashing follow that link.
 */
package com.galvoto.downloads.holders

import android.app.Activity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.downloads.R
import com.galvoto.downloads.databinding.RecyclerviewDownloadSingleBinding
import com.galvoto.downloads.sheets.DownloadOptionsSheetFragment
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class DownloadSingleItemHolder(
    private var activity: Activity?,
    private var download: Download,
    private var selectedLinkPosition: Int
) : AbstractFlexibleItem<DownloadSingleItemHolder.ViewHolder>(), IHolder<DownloadLink> {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payload: MutableList<Any>
    ) {
        // getSelectedLink may return null; every view then receives null and the title text is set
        // to null.
        val downloadLink = download.getSelectedLink(selectedLinkPosition)
        holder?.let { viewHolder ->
            viewHolder.update(activity, download, selectedLinkPosition)
            with(viewHolder.binding) {
                downloadTypeImageView.setDownloadLink(downloadLink)
                downloadSingleTitleTextView.text = downloadLink?.fileName
                downloadSingleSubtitleTextView.setDownloadLink(downloadLink)
                downloadSingleStatusTextView.setDownloadLink(downloadLink)
                downloadSingleActionButton.setDownloadLink(downloadLink)
            }
        }
    }

    override fun getModel(): DownloadLink? {
        return download.getSelectedLink(selectedLinkPosition)
    }


    /**
     * Only progress and state are copied from the argument onto the selected link; its other
     * fields are ignored. Nothing happens when no link is selected. The views are not redrawn
     * here, so they show the new values only on the next bind.
     */
    fun updateDownloadLink(downloadLink: DownloadLink) {
        with(downloadLink) {
            getModel()?.let {
                it.progress = progress
                it.state = state
            }
        }
    }

    /**
     * hashCode and equals both go through the selected link, so two items whose selected links are
     * equal count as equal. An item with a null link hashes to 0.
     */
    override fun hashCode(): Int {
        return model?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else if (other is DownloadSingleItemHolder) {
            model == other.model
        } else {
            false
        }
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter),
        View.OnClickListener {

        val binding = RecyclerviewDownloadSingleBinding.bind(view)
        private var activity: Activity? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var selectedLinkPosition: Int? = null
        private var download: Download? = null

        init {
            with(binding) {
                downloadSingleItemContainer.setOnClickListener(this@ViewHolder)
                downloadSingleActionButton.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(activity: Activity?, download: Download?, selectedLinkPosition: Int) {
            // The as? cast gives null when the activity does not implement MainActivityCallbacks,
            // and row taps then open nothing.
            mainActivityCallbacks = activity as? MainActivityCallbacks
            this.selectedLinkPosition = selectedLinkPosition
            this.activity = activity
            this.download = download
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            // Before update has run both fields are null, so a click only gets the base class
            // handling.
            val download = download ?: return
            val selectedLinkPosition = selectedLinkPosition ?: return
            when (view?.id) {
                R.id.downloadSingleItemContainer -> {
                    mainActivityCallbacks?.showBottomSheet(DownloadOptionsSheetFragment.newInstance(download, selectedLinkPosition))
                }
                R.id.downloadSingleActionButton -> {
                    // The action button works out its own behaviour from the download and the
                    // selected position.
                    binding.downloadSingleActionButton.onClick(download, selectedLinkPosition)
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    companion object {
        @LayoutRes
        val LAYOUT_ID: Int = R.layout.recyclerview_download_single
        const val TAG = "DOWNLOAD_SIN_ITEM_HOL"
    }
}
