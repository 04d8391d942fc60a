/*
 * Shows a DataInfoHeader as a title text view with an end icon. The background is either the given
 * colour or the layout's own background. The model is the title's string resource id, and equality
 * and hash both come from it, so holders with the same title resource compare equal even when
 * their icons or colours differ.
 */
package com.galvoto.views.holders.headers

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewSimpleTitleHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A list's title, with the header's end icon and an optional background colour.
 */
class SimpleTitleHolder(
    private val dataInfoHeader: DataInfoHeader,
    @ColorRes private val backgroundColorRes: Int? = null
) : AbstractFlexibleItem<SimpleTitleHolder.ViewHolder>(), IHolder<Int> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_simple_title_header
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = dataInfoHeader.titleRes

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        holder?.binding?.apply {
            simpleTitleTextView.text = dataInfoHeader.getTitle(root.context)
            // The end slot takes drawableRes. Passing 0 clears the slot, so a recycled row drops
            // the previous icon.
            simpleTitleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, dataInfoHeader.drawableRes ?: 0, 0)
            // A colour replaces the background drawable. Without a colour, the row gets back the
            // drawable it had when it was created, so it does not keep another holder's colour.
            if (backgroundColorRes != null) root.setBackgroundColor(backgroundColorRes.idToColor(root.context))
            else root.background = holder.defaultBackground
        }
    }

    override fun equals(other: Any?) = this === other ||
            other is SimpleTitleHolder && model == other.model

    override fun hashCode() = dataInfoHeader.titleRes

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewSimpleTitleHeaderBinding.bind(view)
        /**
         * This is read in the constructor, before any bind can call setBackgroundColor, so it
         * holds the layout's own background for later restoring.
         */
        val defaultBackground: Drawable? = view.background
    }
}
