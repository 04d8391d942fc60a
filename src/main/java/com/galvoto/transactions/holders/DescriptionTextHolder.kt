/*
 * A list row that shows one LabelData as plain text, resolved with the row's context when it is
 * bound. The adapter creates the holder, which binds the layout once. Each bind then sets the text
 * again. Equality and hashing both use the LabelData, so two rows wrapping equal labels count as
 * the same item.
 */
package com.galvoto.transactions.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.forms.LabelData
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.RecyclerviewDescriptionTextBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class DescriptionTextHolder(private val description: LabelData) : AbstractFlexibleItem<DescriptionTextHolder.ViewHolder>(), IHolder<LabelData> {

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): LabelData = description

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?) {
        // The label is resolved at bind time from the view's own context, so the text follows that
        // context's resources. A null holder binds nothing.
        holder?.binding?.let { binding ->
            binding.descriptionTextTextview.text = description.getLabelBasic(binding.root.context)
        }
    }

    /**
     * Two rows count as equal only when they are the same class and wrap equal LabelData. This
     * matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else (other is DescriptionTextHolder) && model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewDescriptionTextBinding = RecyclerviewDescriptionTextBinding.bind(view)
    }

    companion object {
        private const val TAG = "DESCRIPTION_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_description_text
    }
}
