/*
 * Shows a Download as a FlexibleAdapter header item, with the title on the first line and the
 * seller's name on the second. Extending AbstractHeaderItem marks it as a header. Its ViewHolder
 * passes true as FlexibleViewHolder's sticky-header flag. Equality and hash follow the download's
 * uuid.
 */
package com.galvoto.views.holders.stickyheaders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.downloads.databinding.RecyclerviewDownloadHeaderBinding
import com.galvoto.models.downloads.Download
import com.galvoto.views.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The header that stays on top of a download's files: its title and seller.
 */
class StickyHeaderItemHolder(private val download: Download) :
    AbstractHeaderItem<StickyHeaderItemHolder.ViewHolder>() {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        val binding = holder?.binding ?: return
        binding.downloadHeaderTitleTextView.text = download.title
        binding.downloadHeaderSubtitleTextView.text = download.sellerName
        // A null or empty seller name sets the subtitle to GONE, and any other name makes it
        // visible again, which matters when a header view is recycled.
        binding.downloadHeaderSubtitleTextView.visibility = if (download.sellerName.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getLayoutRes(): Int = R.layout.recyclerview_download_header

    /**
     * Two headers for the same uuid are equal even if their title or seller differ.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is StickyHeaderItemHolder && download.uuid == other.download.uuid)

    override fun hashCode(): Int = download.uuid.hashCode()

    /**
     * The third argument is FlexibleViewHolder's stickyHeader flag.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter, true) {
        val binding: RecyclerviewDownloadHeaderBinding = RecyclerviewDownloadHeaderBinding.bind(view)
    }
}
