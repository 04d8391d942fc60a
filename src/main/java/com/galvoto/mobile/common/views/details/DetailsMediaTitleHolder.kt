/*
 * A list item for a section title row, with an optional "show all" action, a grid/list switcher
 * and a filter view. Constructor flags decide which of these are shown. Each bind passes
 * showAllAction to the reused ViewHolder and then fills the views. updateTitle and
 * updateActionTitle change the item after it is created, and the change appears on the next bind.
 * Because the model is derived from the title, updateTitle also changes equality and hashCode.
 */
package com.galvoto.mobile.common.views.details

import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewDetailsHeaderTitleBinding
import com.galvoto.models.interfaces.presentation.FilterActionPresentation
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class DetailsMediaTitleHolder(
    private var title: String? = null,
    private val isShowAllVisible: Boolean = false,
    private val isButtonsGridVisible: Boolean = false,
    private val isFilterAvailable: Boolean = false,
    private val filterItemData: FilterActionPresentation? = null,
    private var titleAction: String = "",
    @DrawableRes
    private var actionDrawable: Int? = null,
    private val showAllAction: (() -> Unit)? = null
) : AbstractFlexibleItem<DetailsMediaTitleHolder.ViewHolder>(), IHolder<String> {
    /**
     * The model is title.orEmpty(), so an item with a null title and one with "" have the same
     * hash and are equal.
     */
    override fun hashCode(): Int = model.hashCode()

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other !is DetailsMediaTitleHolder -> false
            else -> model == other.model
        }
    }

    companion object {
        private const val TAG = "TEXT_HEADER_HOLDER"
        const val LAYOUT_ID = R.layout.recyclerview_details_header_title
    }

    /**
     * Only the show-all text view is wired to this holder's click handling.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewDetailsHeaderTitleBinding.bind(view).also {
            it.detailsShowAllTextView.setOnClickListener(this)
        }
        private var showAllAction: (() -> Unit)? = null

        /**
         * This is replaced on every bind, so a recycled holder never runs the previous item's
         * action.
         */
        fun update(show: (() -> Unit)?) {
            showAllAction = show
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            when (view?.id) {
                R.id.detailsShowAllTextView -> showAllAction?.invoke()
                else -> {
                }
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override
    fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.also {
            it.update(showAllAction)
            it.binding.also { binding ->
                binding.detailsTitleTextView.also { titleView ->
                    titleView.changeVisibility(title != null)
                    titleView.text = title
                }
                // An empty titleAction falls back to the lb_show_all resource: "" shows the
                // default label, while "More" shows "More".
                binding.detailsShowAllTextView.also { buttonShow ->
                    buttonShow.text = titleAction.takeIf { it.isNotEmpty() }
                        ?: R.string.lb_show_all.idToString(binding.root.context)
                    // The drawable goes on the start side. A null id passes null, which clears any
                    // icon left from this view's previous binding.
                    buttonShow.setCompoundDrawablesWithIntrinsicBounds(
                        actionDrawable?.idToDrawable(buttonShow.context),
                        null,
                        null,
                        null
                    )
                    buttonShow.changeVisibility(isShowAllVisible)
                }
                binding.detailsButtonGridListSwitcher.changeVisibility(isButtonsGridVisible)
                // The filter data is set even when the view is hidden, so it is already in place
                // if the same view is later shown.
                binding.detailsFilterItemView.also {
                    it.changeVisibility(isFilterAvailable)
                    it.setFilter(filterItemData)
                }
            }
        }
    }

    /**
     * The model is never null, so hashCode and equals need no null checks.
     */
    override fun getModel(): String = title.orEmpty()

    override fun getLayoutRes(): Int = LAYOUT_ID

    /**
     * This does not rebind the view; the adapter must refresh the item for the new text to appear.
     */
    fun updateTitle(title: String) {
        this.title = title
    }

    /**
     * An empty string here brings back the default show-all label on the next bind.
     */
    fun updateActionTitle(title: String) {
        this.titleAction = title
    }
}
