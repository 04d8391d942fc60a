/*
 * Describes one option row to a FlexibleAdapter: the adapter inflates getLayoutRes, wraps the view
 * in ViewHolder through createViewHolder and then calls bindViewHolder to fill it from the Option.
 * ViewHolder resolves its three text views once, at creation. Each bind then rewrites all of them,
 * so a recycled view keeps nothing from the option it showed before.
 */
package com.galvoto.views.holders

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.models.menus.Option
import com.galvoto.views.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A large option row: the option's start icon and title with its end text (a value, hidden when empty), its subtitle
 * below (hidden when empty). A tap runs the option's action.
 */
class BigOptionHolder(private val option: Option) : AbstractFlexibleItem<BigOptionHolder.ViewHolder>(), IHolder<Option> {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * requireViewById throws IllegalArgumentException when the layout lacks the id, so a wrong
         * layout fails at holder creation, not at bind.
         */
        val titleTextView: TextView = ViewCompat.requireViewById(view, R.id.bigOptionTitleTextView)
        val subtitleTextView: TextView = ViewCompat.requireViewById(view, R.id.bigOptionSubtitleTextView)
        val textEndTextView: TextView = ViewCompat.requireViewById(view, R.id.bigOptionTextEndTextView)
    }

    override fun getModel(): Option = option

    override fun getLayoutRes(): Int = R.layout.recyclerview_big_option

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>?) {
        val context = holder.itemView.context
        holder.titleTextView.text = option.title(context)
        holder.titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(option.getStartDrawable(context), null, null, null)
        val subtitle = option.subtitle(context)
        holder.subtitleTextView.text = subtitle
        holder.subtitleTextView.changeVisibility(subtitle.isNotEmpty())
        // orEmpty maps a null label to an empty string, which hides the view below.
        val textEnd = option.textEnd.getLabelBasic(context).orEmpty()
        holder.textEndTextView.text = textEnd
        holder.textEndTextView.changeVisibility(textEnd.isNotEmpty())
        // A new listener is set on every bind, so a reused view runs the current option's action.
        holder.itemView.setOnClickListener { option.action() }
    }

    /**
     * Equality and hashCode both rest on option, so they stay consistent; two holders for equal
     * options count as equal.
     */
    override fun equals(other: Any?): Boolean = other is BigOptionHolder && other.option == option

    override fun hashCode(): Int = option.hashCode()
}
