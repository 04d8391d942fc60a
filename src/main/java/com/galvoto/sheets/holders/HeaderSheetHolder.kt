/*
 * Describes a header row for a FlexibleAdapter list: a title from a string resource, plus an
 * optional action button. On each bind the item hands its action to the ViewHolder, which listens
 * for clicks on the button and runs the action it last received. The button shows only when an
 * action exists. Identity rests on the title resource alone, which serves as model, hash and
 * equality key.
 */
package com.galvoto.sheets.holders

import android.view.View

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToString
import com.galvoto.sheets.R
import com.galvoto.sheets.databinding.RecyclerviewSheetHeaderBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * This class is responsible of holding the header layout and behavior
 * There are several options, in which we can provide header's information.
 * One of them is through the titleRes. The only required param to build the item.
 * The rest of ones are completely optional. The holder will be ready to enclose the header rules from
 * here.
 *
 */
class HeaderSheetHolder(
    @StringRes private var titleRes: Int,
    @StringRes private val buttonTitleRes: Int? = null,
    private val action: (() -> Unit)? = null
) : AbstractFlexibleItem<HeaderSheetHolder.ViewHolder>(), IHeader<HeaderSheetHolder.ViewHolder>,
    IFilterable<String>, IHolder<Int> {

    companion object {
        private const val TAG = "SHEET_HEADER_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_sheet_header
    }

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // Passing the action on every bind matters because ViewHolders are recycled; without it a
        // reused holder would run the previous header's action.
        holder?.apply { update(action) }?.binding?.let {
            val context = it.root.context
            it.sheetTitleHeaderTextView.text = titleRes.idToString(context)
            it.sheetHeaderActionButton.apply {
                // With no buttonTitleRes the text is set to null, so a recycled view does not keep
                // an old label.
                text = buttonTitleRes?.let { buttonTitleRes -> buttonTitleRes.idToString(context) }
                isVisible = action != null
            }
        }
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, true) {
        val binding: RecyclerviewSheetHeaderBinding = RecyclerviewSheetHeaderBinding.bind(view)

        private var action: (() -> Unit)? = null

        init {
            binding.sheetHeaderActionButton.apply {
                // The ViewHolder itself is the listener, so clicks go through FlexibleViewHolder's
                // handling before onClick below runs the action.
                setOnClickListener(this@ViewHolder)
            }
        }

        fun update(newAction: (() -> Unit)?) {
            action = newAction
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            // Only the action button runs the action; other views reach just the base click
            // handling.
            if (view?.id == R.id.sheetHeaderActionButton) action?.invoke()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HeaderSheetHolder
        // Two headers with the same title resource are equal even if their button titles or
        // actions differ, which matches hashCode returning titleRes.
        return model == other.model
    }

    override fun hashCode(): Int = titleRes

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel(): Int = titleRes

    /**
     * Always true, so the header is never filtered out by a search constraint.
     */
    override fun filter(constraint: String?) = true
}
