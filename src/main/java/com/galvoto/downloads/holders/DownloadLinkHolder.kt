/*
 * A row for one file of a download, holding the download and the link as a pair. bindViewHolder
 * draws the check, type icon, file name and status from the link. The checked state comes from the
 * adapter's selection at that position, not from the link. Equality and hash use only the link's
 * uuid.
 */
package com.galvoto.downloads.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.downloads.R
import com.galvoto.downloads.databinding.RecyclerviewDownloadLinkBinding
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A file of a download that can be picked for downloading: its check button reaches the
 * adapter's item click listener, which toggles the selection.
 */
class DownloadLinkHolder(private val model: Pair<Download, DownloadLink>) :
    AbstractFlexibleItem<DownloadLinkHolder.ViewHolder>(), IHolder<Pair<Download, DownloadLink>> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder ?: return
        val link = model.second
        with(holder.binding) {
            // The check mirrors adapter.isSelected for this position, so a change in selection
            // shows only after the row is bound again.
            downloadOptionCheckButton.isChecked = adapter.isSelected(position)
            downloadLinkTypeImageView.setDownloadLink(link)
            downloadLinkTitleTextView.text = link.fileName
            downloadLinkStatusTextView.setDownloadLink(link)
        }
    }

    override fun getModel(): Pair<Download, DownloadLink> = model

    override fun getLayoutRes(): Int = LAYOUT_ID

    /**
     * The download half of the pair plays no part, so the same link under two download objects
     * counts as one item.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is DownloadLinkHolder && model.second.uuid == other.model.second.uuid)

    override fun hashCode(): Int = model.second.uuid.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewDownloadLinkBinding = RecyclerviewDownloadLinkBinding.bind(view)

        init {
            // The FlexibleViewHolder is passed as the listener, so a tap on the check button goes
            // to the adapter's item click handling, the same path as a tap on the row.
            binding.downloadOptionCheckButton.setOnClickListener(this)
        }
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_download_link
    }
}
