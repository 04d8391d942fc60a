/*
 * Adapter item that shows a section heading string above rhymes. The holder only binds the layout
 * once, bindViewHolder writes the label into the title view, and no click handling is attached.
 * Items compare by their label text.
 */
package com.galvoto.mobile.lyrics.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewRhymeSectionBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

@Suppress("UNCHECKED_CAST", "EXPERIMENTAL_API_USAGE")
class RhymeSectionHolder(private val sectionLabel: String) :
    AbstractFlexibleItem<RhymeSectionHolder.ViewHolder>(), IHolder<String> {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        if (holder != null) {
            // Only the title is set; nothing else in the layout is touched on rebinding.
            holder.binding.let { binding ->
                binding.titleTextView.text = sectionLabel
            }
        }
    }

    /**
     * Equality uses the label string, so two sections with identical text count as the same item
     * to the adapter.
     */
    override fun hashCode(): Int = model.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RhymeSectionHolder

        if (model != other.model) return false

        return true
    }

    override fun getModel(): String = sectionLabel

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * Bound once per inflated view and reused by every later bindViewHolder call.
         */
        val binding = RecyclerviewRhymeSectionBinding.bind(view)
    }

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_rhyme_section
        private const val TAG = "RHYME_SECTION_HOLDER"
    }
}
