package com.galvoto.views.holders.markdown

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewMarkdownTextBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A text piece of a markdown document (a licence, a kit's description), shown as its text with
 * web and e-mail links made tappable.
 */
class MarkdownTextHolder(
    private val text: String,
    private val activity: Activity?
) : AbstractFlexibleItem<MarkdownTextHolder.ViewHolder>() {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewMarkdownTextBinding = RecyclerviewMarkdownTextBinding.bind(view)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.binding?.markdownTextView?.text = text
    }

    override fun getLayoutRes(): Int = R.layout.recyclerview_markdown_text

    override fun equals(other: Any?): Boolean = this === other || (other is MarkdownTextHolder && text == other.text)

    override fun hashCode(): Int = text.hashCode()
}
