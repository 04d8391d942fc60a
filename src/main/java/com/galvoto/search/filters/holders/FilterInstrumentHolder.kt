/*
 * Shows one instrument filter as a toggle with an icon and a name. bindViewHolder hands the Filter
 * and the reset callback to the ViewHolder, then colours the icon and text by selection state and
 * fades or disables the toggle when the filter is not enabled. A click flips the Filter's
 * isSelected in place, runs the callback and asks the adapter to rebind that position, which runs
 * bindViewHolder again with the new state. Equality and hash go by the Filter model, so items
 * wrapping equal filters count as the same item.
 */
package com.galvoto.search.filters.holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import com.galvoto.search.R
import com.galvoto.search.databinding.RecyclerviewFilterInstrumentBinding
import com.galvoto.search.models.Filter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FilterInstrumentHolder(
    private val filter: Filter,
    private var enableResetOption: () -> Unit
): AbstractFlexibleItem<FilterInstrumentHolder.ViewHolder>(), IHolder<Filter> {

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

        val isSelected: Boolean = filter.isSelected
        // holder is nullable in the library signature; with null nothing is bound.
        holder?.let {
            // Needed on every bind because holders are recycled: the click handler acts on
            // whatever filter was last passed here.
            it.update(filter, enableResetOption)

            val binding: RecyclerviewFilterInstrumentBinding = it.binding
            val context: Context = binding.root.context

            // One colour serves both icon and text: primary when selected, secondary otherwise.
            val filterColor: Int = (
                if (isSelected) R.color.appPrimaryColor else R.color.appSecondaryColor
            ).idToColor(context)

            binding.filterInstrumentIconImageView.setImageDrawable(
                filter.filterIcon?.idToDrawable(context)?.tintColor(filterColor)
            )

            binding.filterInstrumentNameTextView.apply {
                text = filter.getFilterName(context)
                setTextColor(filterColor)
            }

            binding.filterInstrumentView.apply {
                // The this. prefix is required: inside apply a bare isSelected resolves to the
                // local val, not the view's property.
                this.isSelected = isSelected
                this.isEnabled = filter.isEnable
            }

            // Disabled filters stay visible at half opacity, while isEnabled above keeps the
            // toggle from firing clicks.
            binding.filterInstrumentContainer.alpha = if (filter.isEnable) 1.0f else 0.5f
        }
    }

    /**
     * Hash and equality both derive from the Filter, keeping them consistent; the javaClass check
     * keeps subclasses from matching.
     */
    override fun hashCode(): Int = model.hashCode()

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other is FilterInstrumentHolder -> model == other.model
            else -> false
        }
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): Filter = filter

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewFilterInstrumentBinding = RecyclerviewFilterInstrumentBinding.bind(view)
        private var adapter: FlexibleAdapter<*> = adapter
        private var filter: Filter? = null
        private var enableResetOption: (()->Unit)? = null

        init {
            // The holder itself is the click listener, so clicks arrive in onClick below.
            binding.filterInstrumentView.setOnClickListener(this)
        }

        fun update(filter: Filter, enableResetOption: () -> Unit) {
            this.filter = filter
            this.enableResetOption = enableResetOption
        }

        override fun onClick(view: View?) {
            // The base class's click handling runs before the toggle logic.
            super.onClick(view)

            val viewId: Int? = view?.id
            val filterInstrumentView: Int = R.id.filterInstrumentView
            // Only clicks on the toggle view flip the filter; other views get only the base
            // handling.
            if (viewId == filterInstrumentView) {
                adapter.let {
                    // Nothing happens until update has supplied a filter.
                    filter?.let { currentFilter ->
                        currentFilter.isSelected = !currentFilter.isSelected
                        enableResetOption?.invoke()
                        // Rebinding this position repaints colour, selection and alpha from the
                        // flipped flag.
                        it.notifyItemChanged(adapterPosition)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG: String = "FILTER_INSTRUMENT_HOLDER"
        val LAYOUT_ID: Int = R.layout.recyclerview_filter_instrument
    }
}
