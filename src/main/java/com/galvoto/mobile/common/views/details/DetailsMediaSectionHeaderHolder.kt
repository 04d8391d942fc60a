/*
 * A list item that shows a section heading taken from a string resource id. When bound, the id is
 * resolved against the view's context, so the text follows the current locale and resources.
 * Because equality and hashing use only that id, two headers with the same resource count as the
 * same item in the adapter.
 */
package com.galvoto.mobile.common.views.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewDetailsMediaSectionHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class DetailsMediaSectionHeaderHolder(
    val title: Int
) :
    AbstractFlexibleItem<DetailsMediaSectionHeaderHolder.ViewHolder>(), IHolder<Int> {
    companion object {
        private const val TAG = "DETAILS_MEDIA_SECTION_HEADER"
        const val LAYOUT_ID = R.layout.recyclerview_details_media_section_header
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    /**
     * A null holder is skipped, so nothing is bound.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.binding?.also {
            it.detailsMediaSectionTextView.text = title.idToString(it.root.context)
        }
    }

    /**
     * As in the other details items, only the model (here the resource id) decides equality, and
     * subclasses never compare equal.
     */
    override fun equals(other: Any?) = this === other || (javaClass == other?.javaClass
            && other is DetailsMediaSectionHeaderHolder
            && model == other.model)

    override fun hashCode() = model.hashCode()

    override fun getModel(): Int = title

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * The binding is created once per holder and reused every time the holder is rebound.
         */
        val binding = RecyclerviewDetailsMediaSectionHeaderBinding.bind(view)
    }
}
