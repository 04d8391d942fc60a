/*
 * A tappable options-sheet row built from one Option. bindViewHolder fills the title with the
 * option's text, colour and start/end drawables, and shows the subtitle only when it is non-empty.
 * It also installs a click listener that first asks mainActivityCallbacks to dismiss the bottom
 * sheet and then runs the option's action. The two optional dimension resources are resolved
 * against the row's context at bind time, and they override the layout only when given.
 */
package com.galvoto.sheets.holders

import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.menus.Option
import com.galvoto.sheets.R
import com.galvoto.sheets.databinding.RecyclerviewSheetOptionItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A row of an options sheet: the option's icons, title and subtitle. A tap closes the sheet and
 * runs the option's action. The padding beside the icon and the row's start margin may be given
 * as dimension resources.
 */
class OptionSheetHolder(
    val option: Option,
    private val mainActivityCallbacks: MainActivityCallbacks?,
    @DimenRes private val drawablePaddingRes: Int? = null,
    @DimenRes private val startMarginRes: Int? = null
) : AbstractFlexibleItem<OptionSheetHolder.ViewHolder>(), IHolder<Option> {

    override fun getModel(): Option = option

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val binding = holder?.binding ?: return
        val context = binding.root.context
        binding.root.isSelected = option.isSelected
        binding.sheetOptionItemTitleTextView.apply {
            text = option.title(context)
            setTextColor(option.getTextColor().idToColor(context))
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                option.getStartDrawable(context), null, option.getEndDrawable(context), null
            )
            // Without a resource, the drawable padding is left untouched rather than reset.
            drawablePaddingRes?.let { compoundDrawablePadding = it.idToDimen(context) }
        }
        startMarginRes?.let {
            // Only the start padding changes; top, end and bottom are read back from the root, so
            // they keep their current values.
            binding.root.setPaddingRelative(it.idToDimen(context), binding.root.paddingTop, binding.root.paddingEnd, binding.root.paddingBottom)
        }
        val subtitle = option.subtitle(context)
        binding.sheetOptionItemSubtitleTextView.text = subtitle
        binding.sheetOptionItemSubtitleTextView.changeVisibility(subtitle.isNotEmpty())
        // The listener is replaced on every bind, so it captures this holder's option. When
        // mainActivityCallbacks is null, the sheet is not dismissed but the action still runs.
        binding.root.setOnClickListener {
            mainActivityCallbacks?.dismissBottomSheet()
            option.action.invoke()
        }
    }

    /**
     * Equality and hash both delegate to Option, so the adapter treats holders for equal options
     * as the same item.
     */
    override fun equals(other: Any?): Boolean = other is OptionSheetHolder && other.option == option

    override fun hashCode(): Int = option.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewSheetOptionItemBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_sheet_option_item
    }
}
