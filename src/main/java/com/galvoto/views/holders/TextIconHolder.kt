/*
 * Shows a LabelData as a single text view with an optional start icon. The label's basic text
 * becomes the text, and its drawableIcon, if any, becomes the start drawable. Equality is by
 * identity, while the hash follows the label.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.forms.LabelData
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewTextIconBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A short text with its icon before it (none when the label has no icon).
 */
class TextIconHolder(private val labelData: LabelData) : AbstractFlexibleItem<TextIconHolder.ViewHolder>(), IHolder<LabelData> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_text_icon
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = labelData

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        holder?.binding?.textIconTextView?.apply {
            text = labelData.getLabelBasic(context)
            // Relative start means the left side in left-to-right layouts and the right side in
            // right-to-left ones. Passing 0 clears a slot, so a recycled row loses the previous
            // icon when this label has none.
            setCompoundDrawablesRelativeWithIntrinsicBounds(labelData.drawableIcon ?: 0, 0, 0, 0)
        }
    }

    override fun equals(other: Any?) = this === other

    override fun hashCode() = labelData.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewTextIconBinding.bind(view)
    }
}
