/*
 * Adapter item that draws one ReportHeader into a row. createViewHolder wraps the inflated row and
 * caches its image view and title view once. bindViewHolder then writes the header's artwork and
 * label into them on every bind. Adapter identity rests on the item id alone, so two holders built
 * from headers with the same mediaId count as the same row.
 */
package com.galvoto.support.report.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.images.ImageFormat
import com.galvoto.support.R
import com.galvoto.support.report.models.ReportHeader
import com.galvoto.views.components.AvatarImageView
import com.galvoto.views.components.basic.GalvoToTextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The reported item at the top of the report screens: its artwork and its name.
 */
class ReportHeaderHolder(private val reportHeader: ReportHeader) : AbstractFlexibleItem<ReportHeaderHolder.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.recyclerview_report_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder makes the bind a no-op rather than a crash.
        holder ?: return
        // The artwork may be null. updateAvatar also receives a placeholder drawable, a side-size
        // dimension and the square format.
        holder.imageView.updateAvatar(
            reportHeader.artwork,
            R.drawable.ic_placeholder_track_88,
            R.dimen.shareHeaderImageSizeSide,
            ImageFormat.SQUARE
        )
        holder.titleTextView.text = reportHeader.label
    }

    /**
     * Equality uses only itemID, and hashCode below hashes the same string, so equal holders
     * always hash alike.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other?.javaClass == javaClass && (other as ReportHeaderHolder).reportHeader.itemID == reportHeader.itemID)

    override fun hashCode(): Int = reportHeader.itemID.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        // The !! makes construction throw NullPointerException at once if the row layout lacks
        // this id, instead of failing later on bind.
        val imageView: AvatarImageView = view.findViewById<AvatarImageView>(R.id.reportHeaderImageView)!!
        val titleTextView: GalvoToTextView = view.findViewById<GalvoToTextView>(R.id.reportHeaderTitleTextView)!!
    }
}
