/*
 * Defines a sectionable list row that shows a label and a value from one CardListItemData and can
 * be attached to an optional section header. On bind, the label is looked up from the model's
 * resource id through idToString using the view's context, and the value string is set as-is.
 * Equality and hashing both depend only on that model, so rows with equal data count as the same
 * item.
 */
package com.galvoto.views.holders.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewCardListItemBinding
import com.galvoto.views.models.CardListItemData
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The header defaults to null, so the row can be used without a section.
 */
class CardListItemHolder(
    private var data: CardListItemData,
    header: IHeader<*>? = null
) : AbstractSectionableItem<CardListItemHolder.ViewHolder, IHeader<*>>(header),
    IHolder<CardListItemData> {

    companion object {
        private const val TAG = "CARD_LIST_ITEM_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_card_list_item
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {


        // Nothing is bound if the holder is null.
        holder?.binding?.let { binding ->

            val context = binding.root.context

            with(binding) {
                // The label is stored as a resource id and only resolved here, using the context
                // of the bound view.
                cardListItemLabelTextView.text =
                    data.labelResId.idToString(context)

                cardListItemValueTextView.text = data.value
            }

        }
    }

    override fun equals(other: Any?): Boolean {
        // Two rows are equal when their CardListItemData models are equal. A different class or a
        // null argument gives false.
        return if (this === other) true else {
            if (javaClass != other?.javaClass) false
            else when (other == null) {
                true -> false
                else -> model == (other as CardListItemHolder).model
            }
        }
    }

    /**
     * Consistent with equals because both use only the model.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): CardListItemData {
        return data
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }


    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * Bound once when the holder is created and reused on each bind, so bindViewHolder never
         * looks up views again.
         */
        val binding: RecyclerviewCardListItemBinding =
            RecyclerviewCardListItemBinding.bind(view)

    }

}
