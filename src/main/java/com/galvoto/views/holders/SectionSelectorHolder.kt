/*
 * Renders a list row that toggles selection of the whole list and shows how many items are
 * selected. The item holds a DataSectionSelector and the layout ids whose items count as
 * selectable, and binding copies both into the view holder because its click handler needs them. A
 * click flips the model's isAllSelected flag, then selects or clears items through the adapter. It
 * publishes the new state on the shared areAllSelected subject and rebinds every row so titles,
 * counters and checkboxes show it.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.models.filters.DataSectionSelector
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewSectionSelectorBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

class SectionSelectorHolder(private val dataSectionSelector: DataSectionSelector,
                            private val selectableHolderLayouts: Array<Int>)
    : AbstractFlexibleItem<SectionSelectorHolder.ViewHolder>(), IHolder<DataSectionSelector> {

    companion object {
        private const val TAG = "SECTION_SELECTOR_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_section_selector
        /**
         * Shared by every instance: any selector row emits true after selecting all and false
         * after clearing.
         */
        val areAllSelected: PublishSubject<Boolean> = PublishSubject.create()
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = dataSectionSelector

    override fun createViewHolder(view: View,
                                  adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
            position: Int, payloads: MutableList<Any>) {
        // Without an adapter the row is drawn as unselected.
        val isSelected = adapter?.isSelected(position) ?: false
        val numberItemsSelected = model.numberTotalItemsSelected
        val allItemsSelected = model.isAllSelected

        holder?.let {
            it.update(dataSectionSelector, selectableHolderLayouts)

            val binding = it.binding

            val context = binding.root.context

            val title = when (allItemsSelected) {
                true -> R.string.lb_clear_all
                else -> R.string.lb_select_all
            }

            binding.sectionSelectorTitleTextView.text = title.idToString(context)

            binding.sectionSelectorCounterTextView.run {
                // A count of 0 hides the counter, while 3 shows it with the lb_x_selected text
                // formatted with 3.
                visibility = if (numberItemsSelected < 1) View.GONE else View.VISIBLE
                text = String.format(R.string.lb_x_selected.idToString(context), numberItemsSelected)
            }

            binding.sectionSelectorControlCheckBox.run {
                isChecked = isSelected

                // The checkbox's selected state needs both the adapter selection and the model
                // flag, while its check mark follows only the adapter.
                this.isSelected = isSelected && allItemsSelected
            }
        }
    }

    /**
     * Items compare by model id, so the adapter treats two selectors with the same id as the same
     * row, and hashCode uses the same id to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || javaClass == other?.javaClass &&
                other is SectionSelectorHolder &&
                model.id == other.model.id
    }

    override fun hashCode(): Int {
        return model.id.hashCode()
    }

    class ViewHolder(view: View,
                     private val adapter: FlexibleAdapter<*>)
        : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewSectionSelectorBinding.bind(view)

        private var dataSectionSelector: DataSectionSelector? = null

        private var selectableHolderLayouts: Array<Int> = arrayOf()

        init {
            binding.run {
                sectionSelectorControlCheckBox.setOnClickListener(this@ViewHolder)
                sectionSelectorContainer.setOnClickListener(this@ViewHolder)
            }
        }

        /**
         * Called on every bind because the holder may be reused for a different item, and onClick
         * reads these fields.
         */
        fun update(dataSectionSelector: DataSectionSelector, selectableHolderLayouts: Array<Int>) {
            this.dataSectionSelector = dataSectionSelector
            this.selectableHolderLayouts = selectableHolderLayouts
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            // A click that comes before the first bind has no model and is ignored.
            val model = dataSectionSelector ?: return

            when (view?.id) {
                R.id.sectionSelectorControlCheckBox,
                R.id.sectionSelectorContainer -> {
                    val isAllSelected = !model.isAllSelected

                    model.isAllSelected = isAllSelected

                    adapter.run {
                        if (isAllSelected) {
                            // LAYOUT_ID is passed along with the selectable layouts so this row is
                            // selected too, which makes its own checkbox checked after the rebind.
                            selectAll(*selectableHolderLayouts, LAYOUT_ID)

                            areAllSelected.onNext(true)
                        } else {
                            clearSelection()

                            areAllSelected.onNext(false)
                        }

                        // Rebinds every current item, so this row's title, counter and checkbox
                        // and each row's selection state are redrawn.
                        notifyItemRangeChanged(0, currentItems.size)
                    }
                }
            }
        }
    }
}
