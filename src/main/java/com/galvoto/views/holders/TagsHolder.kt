/*
 * Shows a list of tags as one row that holds its own nested RecyclerView. The constructor builds
 * tagsAdapter once, with one TagHolder per tag. Each bind attaches that same adapter to the row's
 * inner list and gives the list a flexbox layout manager if it has none, so the tags wrap over
 * lines. Equality and hash follow the tag list.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewTagsBinding
import com.galvoto.views.layoutmanagers.FlexibleFlexboxLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The tags of a track, album, playlist or kit, wrapped over lines; a tapped tag goes to
 * onTagSelectionCallback (the screens open a search filtered by it).
 */
class TagsHolder(
    private val tags: List<String>,
    private val mainCallbacks: MainActivityCallbacks?,
    private val onTagSelectionCallback: (String) -> Unit
) : AbstractFlexibleItem<TagsHolder.ViewHolder>(), IHolder<List<String>> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_tags
    }

    /**
     * This is built once per TagsHolder and reused on every bind, so the tags are fixed at
     * construction. An empty list gives an adapter with no items.
     */
    private val tagsAdapter = GalvoToAdapter<IFlexible<*>>(tags.map { TagHolder(mainCallbacks, it, onTagSelectionCallback) })

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = tags

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        holder?.binding?.tagsRecyclerView?.apply {
            // The layout manager is created only the first time an inner list is bound. A recycled
            // view keeps the manager it has, and only its adapter is swapped.
            if (layoutManager == null) layoutManager = FlexibleFlexboxLayoutManager(context)
            setAdapter(tagsAdapter)
        }
    }

    /**
     * Lists are compared element by element in order, so ["rock", "pop"] and ["pop", "rock"] are
     * not equal.
     */
    override fun equals(other: Any?) = this === other || other is TagsHolder && tags == other.tags

    override fun hashCode() = tags.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewTagsBinding.bind(view)
    }
}
