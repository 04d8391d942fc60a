/*
 * Shows a single DownloadLink as a FlexibleAdapter row whose button opens an
 * OpenDownloadDialogFragment for that link. On each bind the item passes its link and navigation
 * callbacks into its ViewHolder. The ViewHolder stores them because its click listener is attached
 * only once, and a tap must act on the data the row currently shows. Items count as equal when
 * their links share a uuid.
 */
package com.galvoto.downloads.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.downloads.R
import com.galvoto.downloads.databinding.RecyclerviewDownloadOpenLinkBinding
import com.galvoto.downloads.dialogs.OpenDownloadDialogFragment
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.models.downloads.DownloadLink
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class DownloadOpenLinkHolder(private var navigationCallbacks: NavigationCallbacks?, private val downloadLink: DownloadLink) : AbstractFlexibleItem<DownloadOpenLinkHolder.ViewHolder>(), IHolder<DownloadLink> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.let {
            holder.update(navigationCallbacks, downloadLink)
            // The resource string serves as a format pattern, with downloadLink.type as its one
            // argument, resolved through the row's own context.
            holder.binding.downloadOpenLinkButton.text = String.format(R.string.lb_open_x_file.idToString(holder.binding.root.context), downloadLink.type)
        }
    }

    /**
     * Equality and hashCode both depend only on model.uuid, so equal items always produce the same
     * hash.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other is DownloadOpenLinkHolder -> model.uuid == other.model.uuid
            else -> false
        }
    }

    override fun hashCode(): Int {
        return model.uuid.hashCode()
    }

    /**
     * The listener is set once in init, so update must run on every bind; otherwise a recycled row
     * would open the link it showed before.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter), View.OnClickListener {
        val binding: RecyclerviewDownloadOpenLinkBinding = RecyclerviewDownloadOpenLinkBinding.bind(view)
        private var navigationCallbacks: NavigationCallbacks? = null
        private var downloadLink: DownloadLink? = null

        init {
            binding.downloadOpenLinkButton.setOnClickListener(this)
        }

        fun update(navigationCallbacks: NavigationCallbacks?, downloadLink: DownloadLink) {
            this.navigationCallbacks = navigationCallbacks
            this.downloadLink = downloadLink
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            // Until update has run there is no link, so a click only gets the base class handling.
            val download = downloadLink ?: return
            when (view?.id) {
                // When navigationCallbacks is null the tap is dropped.
                R.id.downloadOpenLinkButton -> navigationCallbacks?.showFragment(OpenDownloadDialogFragment.newInstance(download))
            }
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * This returns the constructor's link, which is where equals and hashCode get the uuid.
     */
    override fun getModel(): DownloadLink {
        return downloadLink
    }

    companion object {
        @LayoutRes val LAYOUT_ID: Int = R.layout.recyclerview_download_open_link
        private const val TAG = "DWN_OPEN_LINK_HOLDER"
    }
}
