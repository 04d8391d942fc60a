/*
 * Builds a section header item for the search list: a title string and an optional action button
 * whose tap runs a callback. createViewHolder makes the holder, which starts listening on the
 * button in init. bindViewHolder passes the callback into the holder and fills the title and
 * button from resource ids. Equality and hashing use only the two resource ids, so the adapter
 * treats headers with the same ids as the same item, whatever their callback.
 */
package com.galvoto.search.holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.search.R
import com.galvoto.search.databinding.RecyclerviewSearchTitleActionHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.UUID

/**
 * titleRes is mutable and feeds equals, hashCode and getModel, so changing it while the item sits
 * in the adapter changes the item's identity.
 */
class SearchTitleActionHeaderHolder(
    var titleRes: Int,
    private val titleButtonRes: Int? = null,
    private val callback: (() -> Unit)? = null
) : AbstractFlexibleItem<SearchTitleActionHeaderHolder.ViewHolder>(), IHolder<Int> {

    companion object {
        private const val TAG = "TITLE_ACTION_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_search_title_action_header
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        if (holder != null) {
            holder.update(callback)
            val context: Context = holder.binding.root.context
            holder.binding.searchHeaderTitleTextView.text = titleRes.idToString(context)
            val button = holder.binding.searchHeaderActionButton
            // Both branches set visibility because a recycled holder may still show the button
            // from an earlier header.
            if (titleButtonRes != null) {
                button.text = titleButtonRes.idToString(context)
                button.visibility = View.VISIBLE
            } else {
                button.visibility = View.GONE
            }
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): Int {
        return titleRes
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        private var callbacks: (() -> Unit)? = null
        val binding = RecyclerviewSearchTitleActionHeaderBinding.bind(view)

        init {
            binding.searchHeaderActionButton.setOnClickListener(this)
        }

        /**
         * A null callback is allowed; the button then does nothing when tapped, even if it is
         * visible.
         */
        fun update(callbacks: (() -> Unit)?) {
            this.callbacks = callbacks
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            if (view?.id == R.id.searchHeaderActionButton) {
                callbacks?.invoke()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other !is SearchTitleActionHeaderHolder -> false
            titleRes != other.titleRes -> false
            titleButtonRes != other.titleButtonRes -> false
            else -> true
        }
    }

    // Built from the same two resource ids that equals compares
    override fun hashCode(): Int {
        // For example, titleRes 5 with no button id gives 31 * 5 + 0 = 155.
        return 31 * titleRes + (titleButtonRes ?: 0)
    }
}
