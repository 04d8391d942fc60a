package com.galvoto.views.holders

import android.view.View
import android.widget.TextView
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
 * An option row with its title and description; a tap runs the option's action.
 */
open class SubOptionHolder(private val option: Option) : AbstractFlexibleItem<SubOptionHolder.ViewHolder>(), IHolder<Option> {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val titleTextView = view.findViewById<TextView>(R.id.subOptionTitleTextView)
        val descriptionTextView = view.findViewById<TextView>(R.id.subOptionDescriptionTextView)
    }

    override fun getModel() = option

    override fun getLayoutRes() = R.layout.recyclerview_sub_option

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder ?: return
        val context = holder.itemView.context
        if (option.position == Option.ListPosition.MIDDLE) {
            holder.itemView.setBackgroundColor(option.position.backgroundRes.idToColor(context))
        } else {
            holder.itemView.background = option.position.backgroundRes.idToDrawable(context)
        }
        holder.itemView.setOnClickListener { option.action() }
        holder.titleTextView?.text = option.title(context)
        holder.titleTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(option.getStartDrawable(context), null, null, null)
        val description = option.subtitle(context)
        holder.descriptionTextView?.text = description
        holder.descriptionTextView?.changeVisibility(description.isNotEmpty())
    }

    override fun equals(other: Any?) = this === other || other is SubOptionHolder && javaClass == other.javaClass && option == other.option

    override fun hashCode() = option.hashCode()
}
