/*
 * Shows an indeterminate progress indicator as a list item, optionally painting its container with
 * a given background resource.
 */
package com.galvoto.views.holders

import android.view.View
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewLoaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class LoaderHolder(private val backgroundColorRes: Int? = null) :
    AbstractFlexibleItem<LoaderHolder.ViewHolder>() {

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): LoaderHolder.ViewHolder {
        return LoaderHolder.ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: LoaderHolder.ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder?.binding?.apply {
            progress.isIndeterminate = true
            // A null resource leaves the container's background as it is.
            backgroundColorRes?.let {
                loaderViewContainer.setBackgroundResource(it)
            }
        }
    }

    /**
     * Only the same instance is equal, so two loaders are never merged by the adapter. The
     * constant hash stays consistent with that, because equal objects are identical.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        return LAYOUT_ID.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewLoaderBinding? = RecyclerviewLoaderBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_loader
    }
}
