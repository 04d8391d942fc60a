/*
 * Adapter item for one ReportReason row. bindViewHolder writes the reason's label, which is the
 * second element of its code pair, and its description. It also sets an optional tap callback that
 * receives the reason. Without a callback the same item serves as a static header. Equality and
 * hash come from the whole code pair.
 */
package com.galvoto.support.report.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.support.R
import com.galvoto.support.report.models.ReportReason
import com.galvoto.views.components.basic.GalvoToTextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A report reason: its label and what it covers. The reasons list shows one per reason (a tap
 * picks it); the message form shows the chosen one.
 */
class ReportInfoHeaderHolder(private val reportReason: ReportReason, private val onClick: ((ReportReason) -> Unit)? = null) :
    AbstractFlexibleItem<ReportInfoHeaderHolder.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.recyclerview_report_info_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        // code.second is the label; code.first, the key, is not shown in the row.
        holder.titleTextView.text = reportReason.code.second
        holder.messageTextView.text = reportReason.message
        // When onClick is null the listener is set to null, which clears any listener a recycled
        // view kept from an earlier bind. Otherwise a tap passes this holder's reason, not the
        // tapped view.
        holder.itemView.setOnClickListener(onClick?.let { { _: View -> it(reportReason) } })
    }

    /**
     * Compares both the key and the label of the code, so two reasons with the same key but
     * different labels are distinct items. Pair hashing in hashCode matches this.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other?.javaClass == javaClass && (other as ReportInfoHeaderHolder).reportReason.code == reportReason.code)

    override fun hashCode(): Int = reportReason.code.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        // The !! makes the ViewHolder throw NullPointerException at creation if the row layout
        // lacks this id.
        val titleTextView: GalvoToTextView = view.findViewById<GalvoToTextView>(R.id.reportInfoHeaderTitleTextView)!!
        val messageTextView: GalvoToTextView = view.findViewById<GalvoToTextView>(R.id.reportInfoHeaderMessageTextView)!!
    }
}
