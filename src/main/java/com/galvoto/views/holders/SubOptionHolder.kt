/*
 * Shows one Option as a FlexibleAdapter row. The adapter inflates the layout named by getLayoutRes
 * and wraps it through createViewHolder, and bindViewHolder then copies the option's background,
 * title, text colour, subtitle and tap action onto that row. Equality and hash both follow the
 * option, so holders of equal options count as the same item.
 */
package com.galvoto.views.holders

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.models.menus.Option
import com.galvoto.views.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A settings row: the option's title and its description below, on the background of its place in the list.
 * A tap runs the option's action.
 */
class SubOptionHolder(private val option: Option) : AbstractFlexibleItem<SubOptionHolder.ViewHolder>(), IHolder<Option> {

    /**
     * Looks up both text views once per inflated row. requireViewById throws at creation if the
     * layout lacks either id, instead of failing later at bind.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val titleTextView: TextView = ViewCompat.requireViewById(view, R.id.subOptionTitleTextView)
        val descriptionTextView: TextView = ViewCompat.requireViewById(view, R.id.subOptionDescriptionTextView)
    }

    override fun getModel(): Option = option

    override fun getLayoutRes(): Int = R.layout.recyclerview_sub_option

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>?) {
        val itemView = holder.itemView
        val context = itemView.context
        // MIDDLE rows take a plain colour, the others a card shape (as OptionHolder does).
        if (option.position == Option.ListPosition.MIDDLE) {
            itemView.setBackgroundColor(option.position.backgroundRes.idToColor(context))
        } else {
            itemView.background = option.position.backgroundRes.idToDrawable(context)
        }
        holder.titleTextView.text = option.title(context)
        holder.titleTextView.setTextColor(option.getTextColor().idToColor(context))
        val description = option.subtitle(context)
        holder.descriptionTextView.text = description
        // The description view's visibility follows the subtitle. An empty subtitle passes false
        // to changeVisibility, and any text passes true.
        holder.descriptionTextView.changeVisibility(description.isNotEmpty())
        // The listener is set again on every bind, so a recycled row runs this option's action,
        // not the one it showed before.
        itemView.setOnClickListener { option.action() }
    }

    /**
     * Holders of equal options are equal, which matches hashCode below, so the adapter can find
     * this row by its option.
     */
    override fun equals(other: Any?): Boolean = other is SubOptionHolder && other.option == option

    override fun hashCode(): Int = option.hashCode()
}
