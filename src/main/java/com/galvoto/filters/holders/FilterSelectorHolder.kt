/*
 * Presents one filter selector as a row in a FlexibleAdapter list, with a title, the currently
 * selected value and an action icon. Each bind passes the selector data and its action set to the
 * recycled ViewHolder, then restyles the row by whether any value is selected, changing margin,
 * value visibility, background and icon together. The ViewHolder keeps the bound data so taps can
 * be routed. A tap on the row calls action, while a tap on the icon calls clearAction when
 * something is selected and otherwise also calls action.
 */
package com.galvoto.filters.holders

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.filters.R
import com.galvoto.filters.databinding.RecyclerviewFilterSelectorBinding
import com.galvoto.filters.models.DataSelectorFilter
import com.galvoto.filters.models.SelectorActions
import com.galvoto.global.extensions.asConstraintLayoutParams
import com.galvoto.global.extensions.dp
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FilterSelectorHolder<T>(
    private var dataSelectorFilter: DataSelectorFilter<T>,
    private val selectorActions: SelectorActions<DataSelectorFilter<T>>
) :
    AbstractFlexibleItem<FilterSelectorHolder.ViewHolder<T>>(),
    IHolder<DataSelectorFilter<T>>
        where T : Parcelable,
              T : LabelPresentation,
              T : NumberFormatPresentation
{

    // Unlike the preset option item, the model here is the whole selector wrapper, so equals
    // compares wrappers with ==.
    override fun getModel(): DataSelectorFilter<T> = dataSelectorFilter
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
        holder?.apply {
            update(dataSelectorFilter, selectorActions)
            binding.apply {

                filterSelectorTextView.apply {
                    text = dataSelectorFilter.getTitle(context)
                }

                // The title keeps a bottom margin only when no selected value is shown below it
                val marginBottom =
                    if(dataSelectorFilter.isAnyValueSelected) 0 else 12.dp

                // Only the bottom margin changes: start and end come from the current params, and
                // top is read back from them, falling back to 0 if they are not margin params.
                // With a value selected, bottom is 0 and the value text sits directly below the
                // title; with none, bottom is 12.dp and the value view is gone.
                filterSelectorTextView.layoutParams.asConstraintLayoutParams()?.apply {
                    setMargins(marginStart, (filterSelectorTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0, marginEnd, marginBottom)
                }


                filterSelectorValueTextView.apply {
                    text = dataSelectorFilter.getSelectedValue(context)
                    visibility = if(dataSelectorFilter.isAnyValueSelected) View.VISIBLE else View.GONE
                }

                filterSelectorViewContainer.apply {
                    setBackgroundResource(if(dataSelectorFilter.isAnyValueSelected) R.color.appInteractiveSilentBackgroundColor else R.color.transparent)
                }

                // The icon marks the state: a close mark when something is selected and a right
                // arrow otherwise, both tinted with the same secondary color.
                filterActionImageView.apply {
                    if(dataSelectorFilter.isAnyValueSelected) {
                        setImageResource(R.drawable.ic_close_x_line_24)
                        setColorFilter(idToColor(R.color.appSecondaryColor, context))
                    } else {
                        setImageResource(R.drawable.ic_direction_right_24)
                        setColorFilter(idToColor(R.color.appSecondaryColor, context))
                    }
                }

            }
        }
    }

    override fun hashCode(): Int = dataSelectorFilter.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other?.javaClass != javaClass) {
            return false
        }

        val otherDataSelectorFilter = (other as FilterSelectorHolder<*>)
        // Equality follows DataSelectorFilter's own equals, which matches hashCode above, since
        // that is taken from the same object.
        return model == otherDataSelectorFilter.model
    }

    class ViewHolder<B>(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter)
            where B : Parcelable,
                  B : LabelPresentation,
                  B : NumberFormatPresentation
    {

        val binding: RecyclerviewFilterSelectorBinding =
            RecyclerviewFilterSelectorBinding.bind(view)

        // Null until the first update. onClick returns early while dataSelectorFilter is null, and
        // selectorActions may stay null because update accepts a nullable action set; in that case
        // taps do nothing.
        private var dataSelectorFilter: DataSelectorFilter<B>? = null
        private var selectorActions: SelectorActions<DataSelectorFilter<B>>? = null

        init {
            binding.apply {
                filterSelectorViewContainer.setOnClickListener(this@ViewHolder)
                filterActionImageView.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(
            dataSelectorFilter: DataSelectorFilter<B>,
            selectorActions: SelectorActions<DataSelectorFilter<B>>?
        ) {
            this.dataSelectorFilter = dataSelectorFilter
            this.selectorActions = selectorActions
        }

        override fun onClick(v: View?) {
            super.onClick(v)

            val dataSelectorFilter = dataSelectorFilter ?: return
            when(v?.id) {

                // Tapping anywhere on the container opens the selector whatever the selection
                // state.
                R.id.filterSelectorViewContainer -> selectorActions?.action?.invoke(dataSelectorFilter)

                R.id.filterActionImageView -> {
                    // The same flag that chose the icon at bind time picks the action here, so the
                    // tap matches the icon shown. With a value selected the close mark clears it
                    // via clearAction; with none, the arrow behaves like a container tap.
                    if(dataSelectorFilter.isAnyValueSelected) {
                        selectorActions?.clearAction?.invoke(dataSelectorFilter)
                    } else {
                        selectorActions?.action?.invoke(dataSelectorFilter)
                    }
                }

            }

        }
    }

    companion object {
        val LAYOUT_ID: Int = R.layout.recyclerview_filter_selector
        private const val TAG: String = "SELECTOR_HOLDER"
    }


}
