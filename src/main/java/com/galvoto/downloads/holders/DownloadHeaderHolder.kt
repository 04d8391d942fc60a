/*
 * A header row that shows a download's title and seller name above its files, as a FlexibleAdapter
 * item whose model is that download. It holds the download unchanged and compares by its uuid.
 */
package com.galvoto.downloads.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.downloads.R
import com.galvoto.downloads.databinding.RecyclerviewDownloadHeaderBinding
import com.galvoto.models.downloads.Download
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The title and seller above the files of one download.
 */
class DownloadHeaderHolder(private val download: Download) :
    AbstractFlexibleItem<DownloadHeaderHolder.ViewHolder>(), IHolder<Download> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder ?: return
        with(holder.binding) {
            downloadHeaderTitleTextView.text = download.title
            downloadHeaderSubtitleTextView.text = download.sellerName
            // A null or empty seller name hides the subtitle with GONE, so no blank line keeps its
            // space under the title.
            downloadHeaderSubtitleTextView.visibility = if (download.sellerName.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun getModel(): Download = download

    override fun getLayoutRes(): Int = LAYOUT_ID

    /**
     * Two headers are equal when their downloads share a uuid, even if titles or sellers differ.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is DownloadHeaderHolder && download.uuid == other.download.uuid)

    /**
     * Uses the same uuid as equals, so equal headers hash alike.
     */
    override fun hashCode(): Int = download.uuid.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewDownloadHeaderBinding = RecyclerviewDownloadHeaderBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_download_header
    }
}
