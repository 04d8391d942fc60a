/*
 * Shows a single tag string as a FlexibleAdapter row; TagsHolder builds one of these per tag.
 * bindViewHolder gives the tag to the row's tagView and wires the tap. Equality and hash follow
 * the tag text.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewTagBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * One tag; a tap hands the tag to onTagSelectionCallback.
 */
class TagHolder(
    private val mainCallbacks: MainActivityCallbacks?,
    private val tag: String,
    private val onTagSelectionCallback: ((String) -> Unit)? = null
) : AbstractFlexibleItem<TagHolder.ViewHolder>(), IHolder<String> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_tag
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = tag

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        val tagName = tag
        // When the holder or its binding is null, nothing is bound.
        holder?.binding?.tagView?.apply {
            setView(tagName)
            // With no callback the tap does nothing. The lambda captures this holder's tag, so a
            // recycled view reports the tag it now shows.
            setOnClickListener { onTagSelectionCallback?.invoke(tagName) }
        }
    }

    /**
     * Holders with the same tag text compare equal even when their callbacks differ.
     */
    override fun equals(other: Any?) = this === other || other is TagHolder && tag == other.tag

    override fun hashCode() = tag.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewTagBinding.bind(view)
    }
}
