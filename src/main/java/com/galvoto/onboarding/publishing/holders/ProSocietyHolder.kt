/*
 * Builds a FlexibleAdapter list row for one ProSociety, showing its value with words capitalized.
 * The text view is marked selected when the adapter has that row's position selected. Equality and
 * hash depend only on the wrapped ProSociety, so the adapter treats items with equal models as the
 * same item. filter lets the adapter's search keep items whose key or value contains the query.
 */
package com.galvoto.onboarding.publishing.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.capitalizeWords
import com.galvoto.onboarding.publishing.models.ProSociety
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewProsocietyBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Locale

class ProSocietyHolder(private val proSociety: ProSociety) : AbstractFlexibleItem<ProSocietyHolder.ViewHolder>(),
        IHolder<ProSociety>, IFilterable<String> {

    companion object {
        private const val TAG = "PRO_SOCIETY_HOLDER"
        /**
         * Returned by getLayoutRes to choose the row layout.
         */
        val LAYOUT_ID = R.layout.recyclerview_prosociety
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        /**
         * Bound once per view holder, so later binds reuse the same binding.
         */
        val binding = RecyclerviewProsocietyBinding.bind(view)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>
    ) {
        // A null adapter counts as not selected; setting isSelected on the text view lets
        // selected-state styling in the layout react.
        val isSelected = adapter?.isSelected(position) ?: false
        holder?.binding?.apply {
            proSocietyNameTextView.run {
                this.isSelected = isSelected
                text = proSociety.value.capitalizeWords()
            }
        }
    }

    /**
     * equals and hashCode both use only proSociety, so equal items always hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as ProSocietyHolder
        if (proSociety != other.proSociety) return false
        return true
    }

    override fun hashCode(): Int {
        return proSociety.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): ProSociety {
        return proSociety
    }

    /**
     * A null constraint keeps every item. Key and value are lowercased but the constraint is used
     * as given, so it must already be lowercase to match letters: "ab" matches value "ABC" through
     * "abc".
     */
    override fun filter(constraint: String?): Boolean {
        return if (constraint != null) {
            proSociety.key.lowercase(Locale.getDefault()).contains(constraint) ||
                    proSociety.value.lowercase(Locale.getDefault()).contains(constraint)
        } else true
    }
}
