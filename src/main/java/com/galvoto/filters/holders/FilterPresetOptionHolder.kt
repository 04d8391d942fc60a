/*
 * Presents one preset option of a filter as a clickable row in a FlexibleAdapter list, showing the
 * option's label. The item holds the option data and its callback. On each bind it hands both to
 * the recycled ViewHolder, which keeps them so that a later tap on the row container can report
 * the option bound last. A tap on a holder that was never bound is ignored.
 */
package com.galvoto.filters.holders

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.filters.R
import com.galvoto.filters.databinding.RecyclerviewFilterPresetOptionBinding
import com.galvoto.filters.models.DataPresetOptionFilter
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FilterPresetOptionHolder<T>(
    private val dataPresetOptionFilter: DataPresetOptionFilter<T>,
    private val onClick: (DataPresetOptionFilter<T>) -> Unit
) :
    AbstractFlexibleItem<FilterPresetOptionHolder.ViewHolder<T>>(),
    IHolder<T>
        where T : Parcelable,
              T : LabelPresentation,
              T : NumberFormatPresentation
{

    // The model exposed to the adapter is the wrapped filter value, not the preset option wrapper,
    // so equals below compares those inner values.
    override fun getModel(): T = dataPresetOptionFilter.filter
    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder<T> = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder<T>?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Data and callback are stored on the holder before the text is set, because holders are
        // recycled and a tap must report the option bound last, not one bound to this view
        // earlier.
        holder?.apply {
            update(dataPresetOptionFilter, onClick)
            binding.apply {
                val context = root.context
                filterPresetOptionTextView.text = dataPresetOptionFilter.filter.getLabel(context)
            }
        }
    }

    override fun hashCode(): Int = dataPresetOptionFilter.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other?.javaClass != javaClass) {
            return false
        }

        val otherDataSelectorFilter = (other as FilterPresetOptionHolder<*>)
        // Two items are equal only when they wrap the very same filter instance; equal-valued but
        // distinct instances count as different.
        return model === otherDataSelectorFilter.model
    }

    class ViewHolder<B>(
        view: View,
        val adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter)
            where B : Parcelable,
                  B : LabelPresentation,
                  B : NumberFormatPresentation
    {

        val binding: RecyclerviewFilterPresetOptionBinding =
            RecyclerviewFilterPresetOptionBinding.bind(view)

        // Both fields stay null until update runs, and onClick returns early while the data is
        // null, so taps on an unbound holder have no effect.
        private var dataPresetOptionFilter: DataPresetOptionFilter<B>? = null
        private var onClick: ((DataPresetOptionFilter<B>) -> Unit)? = null

        init {
            binding.apply {
                filterPresetOptionContainer.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(
            dataPresetOptionFilter: DataPresetOptionFilter<B>,
            onClick: (DataPresetOptionFilter<B>) -> Unit
        ) {
            this.dataPresetOptionFilter = dataPresetOptionFilter
            this.onClick = onClick
        }

        override fun onClick(v: View?) {
            // The base FlexibleViewHolder click handling runs first, then the row's own callback.
            super.onClick(v)

            val dataPresetOptionFilter = dataPresetOptionFilter ?: return
            when(v?.id) {
                R.id.filterPresetOptionContainer -> onClick?.invoke(dataPresetOptionFilter)
            }
        }
    }

    companion object {
        val LAYOUT_ID: Int = R.layout.recyclerview_filter_preset_option
        private const val TAG: String = "FILTER_PRESET_HOLDER"
    }


}
