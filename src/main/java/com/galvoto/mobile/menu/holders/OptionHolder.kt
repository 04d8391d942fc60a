/*
 * Defines one tappable menu option row for a FlexibleAdapter list, built from an Option model and
 * an optional coming-soon flag. On bind, the item hands its Option to the view holder, which keeps
 * it so that a tap on the row container runs that option's action. Binding also picks the row
 * background from the option's list position, fills the title and subtitle, and places a start
 * icon and a tinted end arrow on the title text. Equality and hashing depend only on the Option,
 * which lets the adapter match items across list updates.
 */
package com.galvoto.mobile.menu.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewOptionBinding
import com.galvoto.models.menus.Option
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class OptionHolder(private val option: Option, private val isComingSoon: Boolean = false) : AbstractFlexibleItem<OptionHolder.ViewHolder>(), IHolder<Option> {

    /**
     * The holder keeps the Option from its most recent bind. Until update has been called, a tap
     * on the container does nothing.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter), View.OnClickListener {
        private var option: Option? = null
        val binding = RecyclerviewOptionBinding.bind(view)

        init {
            binding.meOptionConstraintLayout.setOnClickListener(this)
        }

        fun update(option: Option) {
            this.option = option
        }

        override fun onClick(v: View?) {
            // Clicks on any view other than the row container fall through to FlexibleViewHolder's
            // own click handling.
            when (v?.id) {
                R.id.meOptionConstraintLayout -> {
                    option?.action?.invoke()
                }
                else -> super.onClick(v)
            }
        }

    }

    companion object {
        private const val TAG = "OPTION_HOLDER"
        const val LAYOUT_ID = R.layout.recyclerview_option
    }

    override fun getModel(): Option {
        return option
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.let {
            it.update(option)

            val binding = it.binding

            val optionConstraintLayout = binding.meOptionConstraintLayout

            // A middle row uses its background resource as a plain colour. Every other position
            // loads it as a drawable. If the position is null, the background is cleared to null.
            if(option.position == Option.ListPosition.MIDDLE) {
                option.position?.let { listPosition ->
                    optionConstraintLayout.setBackgroundColor(listPosition.backgroundRes.idToColor(optionConstraintLayout.context))
                }
            } else {
                optionConstraintLayout.background = option.position?.backgroundRes?.idToDrawable(optionConstraintLayout.context)
            }

            // The tag carries the adapter position, so the row at position 3 is tagged
            // "optionContainer_3".
            optionConstraintLayout.tag = "optionContainer_$position"

            val comingSoonTextView = binding.meComingSoonTextView

            // The subtitle text is always set, but it is only visible when the item was created
            // with isComingSoon true.
            comingSoonTextView.changeVisibility(isComingSoon)
            comingSoonTextView.text = option.subtitle(comingSoonTextView.context)

            val optionTextView = binding.meOptionTextView

            val textViewLayoutParams = optionTextView.layoutParams
            // The title's layout width is set to 0 on every bind, before its text and drawables
            // are applied.
            textViewLayoutParams.width = 0
            optionTextView.layoutParams = textViewLayoutParams

            optionTextView.text = option.title(optionTextView.context)
            optionTextView.setTextColor(option.getTextColor().idToColor(optionTextView.context))

            val lastDrawable = R.drawable.ic_direction_right_24.idToDrawable(optionTextView.context)?.tintColor(optionTextView.context, R.color.appSecondaryColor)
            // The arrow is drawn as a square whose side is the optionEndIconSize dimension.
            lastDrawable?.setBounds(0, 0, optionTextView.getDimen(), optionTextView.getDimen())

            val startDrawable = option.getStartDrawable(optionTextView.context)
            // setCompoundDrawablesRelative draws each drawable within the bounds it already has,
            // so the start icon gets its intrinsic size here.
            startDrawable?.setBounds(0, 0, startDrawable.intrinsicWidth, startDrawable.intrinsicHeight)

            optionTextView.setCompoundDrawablesRelative(startDrawable, null, lastDrawable, null)
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * hashCode and equals use only the Option, so two items with equal options are treated as the
     * same item even if one is marked coming soon.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OptionHolder

        return model == other.model
    }
}

/** Side of the square end arrow. */
private fun View.getDimen(): Int = R.dimen.optionEndIconSize.idToDimen(context)
