/*
 * Provides an expandable section header for FlexibleAdapter that shows a title with an optional
 * leading icon and an arrow reflecting expansion state. Its children come from getSubItems, which
 * substitutes a single placeholder row built from emptyLabelData when no elements exist.
 * HeaderViewHolder lets the library handle clicks on the title or arrow first, then runs the
 * optional action callback. That callback is re-attached on every bind, because view holders are
 * reused across items. Identity is based on the title alone.
 */
package com.galvoto.views.holders.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.forms.LabelData
import com.galvoto.views.R
import com.galvoto.views.components.figma.list.holders.DisplayListExtraSmallHolder
import com.galvoto.views.components.figma.list.models.DisplayListModelData
import com.galvoto.views.databinding.RecyclerviewCardListBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.ExpandableViewHolder

/**
 * Two headers with equal titles are treated as the same item, even if their elements differ.
 */
class CardListHolder(
    private var title: LabelData,
    var elements: List<IFlexible<*>>? = null,
    private var emptyLabelData: LabelData = LabelData(),
    val action: (() -> Unit)? = null,
) : AbstractHeaderItem<CardListHolder.HeaderViewHolder>(),
    IExpandable<CardListHolder.HeaderViewHolder, IFlexible<*>>,
    IHeader<CardListHolder.HeaderViewHolder>,
    IHolder<LabelData> {

    companion object {
        private const val TAG = "CARD_LIST_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_card_list
    }

    /**
     * Starts true. The init block below writes it again through the overridden setExpanded.
     */
    private var expanded: Boolean = true


    init {
        // The property setter routes to setExpanded, so this stores into the expanded field
        // declared above, which is already initialised.
        this.isExpanded = true
        this.isDraggable = false
        this.isHidden = false
        this.isSelectable = false
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: HeaderViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {

        // An up arrow while expanded and a down arrow while collapsed, read at bind time, so the
        // icon only changes when the item is rebound.
        val buttonResourceId =
            if (isExpanded) R.drawable.ic_direction_top_24
            else R.drawable.ic_direction_bottom_24

        with(holder ?: return@bindViewHolder) {
            // Called on every bind so a recycled holder runs this item's action rather than the
            // one from its previous item.
            update(this@CardListHolder.action)
            with(binding) {
                val context = root.context

                cardListTitleTextView.text =
                    title.getLabelBasic(context)

                // A null icon becomes 0, which clears the start drawable instead of leaving one
                // from a previous bind.
                cardListTitleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    title.drawableIcon ?: 0,
                    0,
                    0,
                    0
                )

                cardListToggleButton.setImageResource(buttonResourceId)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Non-null arguments of the same class are compared by model, meaning by title.
        return if (this === other) true else {
            if (javaClass != other?.javaClass) false
            else when (other == null) {
                true -> false
                else -> model == (other as CardListHolder).model
            }
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): LabelData {
        return title
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * An empty list here is replaced with the placeholder row on the next getSubItems call.
     */
    fun setNewElements(newList: List<IFlexible<*>>) {
        this.elements = newList
    }

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * The value is fixed at 1 regardless of where the header sits.
     */
    override fun getExpansionLevel(): Int {
        return 1
    }

    override fun getSubItems(): MutableList<IFlexible<*>> {
        // Covers both null and an empty list. The placeholder is stored in elements, so later
        // calls return it without rebuilding.
        if (elements.isNullOrEmpty()) {
            // Empty data!
            with(emptyLabelData) {
                elements =
                    mutableListOf(
                        DisplayListExtraSmallHolder(
                            DisplayListModelData(
                                labelData = this
                            )
                        )
                    )
            }
        }
        // Returns a copy, so callers that modify the returned list leave elements unchanged. After
        // the branch above, elements is never null here.
        return elements?.toMutableList() ?: mutableListOf()
    }

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ExpandableViewHolder(view, adapter, false), View.OnClickListener {

        private var action: (() -> Unit)? = null

        val binding = RecyclerviewCardListBinding.bind(view)

        init {
            // Only these two views get this listener, so clicks elsewhere on the row do not reach
            // onClick.
            binding.cardListTitleTextView.setOnClickListener(this)
            binding.cardListToggleButton.setOnClickListener(this)
        }

        fun update(action: (() -> Unit)?) {
            this.action = action
        }

        override fun onClick(view: View?) {
            // Runs the library's click handling before the custom action.
            super.onClick(view)
            // Only clicks from the title or toggle button invoke action. Any other id, or a null
            // view, does nothing.
            when (listOf(
                R.id.cardListTitleTextView,
                R.id.cardListToggleButton
            ).contains(view?.id)) {
                true -> {
                    action?.invoke()
                }
                false -> Unit
            }
        }

        /**
         * Opts into the library's parent-notification behaviour when the header is clicked.
         */
        override fun shouldNotifyParentOnClick(): Boolean {
            return true
        }
    }

}
