/*
 * A footer row with one confirm button that downloads the picked files through the onConfirm
 * callback. isConfirmEnable is set from outside the item. bindViewHolder copies it into the
 * button's enabled state and installs an action that checks the flag again when the button is
 * tapped.
 */
package com.galvoto.downloads.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.downloads.R
import com.galvoto.downloads.databinding.RecyclerviewDownloadControlOptionsBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The footer under the picked files: its button downloads the selection, and is enabled only
 * while something is picked (isConfirmEnable).
 */
class DownloadControlOptionsHolder(private val onConfirm: () -> Unit) :
    AbstractFlexibleItem<DownloadControlOptionsHolder.ViewHolder>() {

    /**
     * The button reflects this flag only after the row is bound again.
     */
    var isConfirmEnable: Boolean = false

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder ?: return
        with(holder.binding.downloadControlConfirmButton) {
            setText(R.string.lb_download_files)
            setActionEnabled(isConfirmEnable)
            // The flag is read at tap time, not bind time, so a tap after it turns false calls
            // nothing, even if the button still looks enabled.
            setAction { if (isConfirmEnable) onConfirm() }
        }
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    /**
     * Identity equality: two footer instances are never equal, so each is its own adapter item.
     */
    override fun equals(other: Any?): Boolean = this === other

    /**
     * Matches the identity-based equals.
     */
    override fun hashCode(): Int = System.identityHashCode(this)

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewDownloadControlOptionsBinding = RecyclerviewDownloadControlOptionsBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_download_control_options
    }
}
