/*
 * Shows a text string in a single text view row. The string is the model and is set as it is on
 * every bind. Equality is by identity, while the hash follows the text.
 */
package com.galvoto.views.holders.markdown

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewMarkdownTextBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A text paragraph of a description or contract, its web addresses as links.
 */
class MarkdownTextHolder(
    private val text: String,
    private val activity: Activity?
) : AbstractFlexibleItem<MarkdownTextHolder.ViewHolder>(), IHolder<String> {

    override fun getLayoutRes() = R.layout.recyclerview_markdown_text

    override fun getModel() = text

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        // Only the text is set here. When the holder or its binding is null, nothing is bound.
        holder?.binding?.markdownTextView?.text = text
    }

    /**
     * Two holders with the same text are still different items.
     */
    override fun equals(other: Any?) = this === other

    override fun hashCode() = text.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewMarkdownTextBinding.bind(view)
    }
}
