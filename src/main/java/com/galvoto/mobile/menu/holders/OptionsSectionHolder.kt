/*
 * Defines a non-clickable section header item for a FlexibleAdapter list. It shows a title given
 * as a string resource id. The id is resolved to text only when the item is bound, using the row's
 * own context. Two headers are equal exactly when they carry the same resource id.
 */
package com.galvoto.mobile.menu.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewOptionsSectionBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The title is a string resource id, not text. It is looked up on every bind.
 */
class OptionsSectionHolder(private val title: Int) : AbstractFlexibleItem<OptionsSectionHolder.ViewHolder>() {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewOptionsSectionBinding.bind(view)
    }

    companion object {
        private const val TAG = "SECTION_HOLDER"
        const val LAYOUT_ID = R.layout.recyclerview_options_section
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.let {
            it.binding?.let {
                // The text is resolved through the root view's context at bind time, so it follows
                // that context's current resources.
                it.optionSectionTextView.text = title.idToString(it.root.context)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Hashing on the resource id matches equals, so two headers built from the same id collapse to
     * one identity in the adapter.
     */
    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OptionsSectionHolder

        if (title != other.title) return false

        return true
    }
}
