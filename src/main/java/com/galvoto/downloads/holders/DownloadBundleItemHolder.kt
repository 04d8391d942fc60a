/*
 * A list row for a download made of several files, built as a FlexibleAdapter item with its view
 * holder. bindViewHolder writes the title, subtitle and status from the download and hands the
 * same download to the ViewHolder. The ViewHolder's click listener reads it later to push
 * DownloadDetailsFragment. updateDownload and updateDownloadLink change only the held model; the
 * row shows the change once it is bound again. Equality and hash go by the download's uuid, so a
 * new holder for the same download counts as the same adapter item.
 */
package com.galvoto.downloads.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.downloads.R
import com.galvoto.downloads.databinding.RecyclerviewDownloadBundleBinding
import com.galvoto.downloads.fragments.DownloadDetailsFragment
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * List row of a download with several files: its title, what the files are and how far they got.
 * A tap opens the download's files.
 */
class DownloadBundleItemHolder(
    private var download: Download
) : AbstractFlexibleItem<DownloadBundleItemHolder.ViewHolder>(), IHolder<Download> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payload: MutableList<Any>
    ) {
        // A null holder means there is nothing to bind.
        holder ?: return
        // The listener is set once in init while views are reused for other rows. Storing the
        // download here makes a tap open whichever download was bound last.
        holder.download = download
        with(holder.binding) {
            downloadBundleTitleTextView.text = download.title
            downloadBundleSubtitleTextView.setDownload(download)
            downloadBundleStatusTextView.setDownload(download)
        }
    }

    override fun getModel(): Download = download

    fun updateDownload(download: Download) {
        this.download = download
    }

    /**
     * Copies the progress and state of one file into the same file of this download.
     */
    fun updateDownloadLink(downloadLink: DownloadLink) {
        // Matches the link by uuid; a link that is not in this download is ignored. Only progress
        // and state are copied, and no view is refreshed here.
        download.links.firstOrNull { it.uuid == downloadLink.uuid }?.let {
            it.progress = downloadLink.progress
            it.state = downloadLink.state
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is DownloadBundleItemHolder && download.uuid == other.download.uuid)

    /**
     * Kept in step with equals: both read only download.uuid.
     */
    override fun hashCode(): Int = download.uuid.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewDownloadBundleBinding.bind(view)
        var download: Download? = null

        init {
            binding.downloadBundleItemContainer.setOnClickListener {
                // Before the first bind, download is null and a tap does nothing. The push is also
                // skipped when the context is not a MainActivityCallbacks.
                val download = download ?: return@setOnClickListener
                (itemView.context as? MainActivityCallbacks)?.pushFragment(DownloadDetailsFragment.newInstance(download))
            }
        }
    }

    companion object {
        @LayoutRes
        val LAYOUT_ID: Int = R.layout.recyclerview_download_bundle
    }
}
