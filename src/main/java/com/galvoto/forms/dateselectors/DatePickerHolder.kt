/*
 * Adapts a DataDatePickerForm to a FlexibleAdapter row. createViewHolder makes a ViewHolder that
 * binds recyclerview_form_date_picker once. bindViewHolder then redraws the date from the model
 * and replaces the tap listener on each bind. Equality follows the model object and the hash
 * follows its id, and getModel returns that same model.
 */
package com.galvoto.forms.dateselectors

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormDatePickerBinding
import com.galvoto.forms.dateselectors.models.DataDatePickerForm
import com.galvoto.forms.dateselectors.models.DatePickerHandler
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A date row. A tap runs onClick when given; otherwise it opens the date picker on fragmentManager,
 * and a chosen date redraws the row and runs actionResult.
 */
class DatePickerHolder(
    val dataDatePickerForm: DataDatePickerForm,
    private val onClick: ((DataDatePickerForm) -> Unit)? = null,
    private val actionResult: (() -> Unit)? = null,
    private val fragmentManager: FragmentManager? = null,
) : AbstractFlexibleItem<DatePickerHolder.ViewHolder>(), IHolder<DataDatePickerForm> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder ends the bind without drawing anything.
        val view = holder?.binding?.formDatePickerSelectView ?: return
        view.updateDateView(dataDatePickerForm)
        // The listener is set on every bind, replacing the one a recycled view had, so a tap
        // always acts on this item's model.
        view.binding.formSelectTextFieldTextView.setOnClickListener {
            // onClick wins when present; the picker path runs only when it is null, and with no
            // fragmentManager either, a tap does nothing.
            val click = onClick
            if (click != null) click(dataDatePickerForm)
            else fragmentManager?.let { manager ->
                DatePickerHandler(dataDatePickerForm.dataDateSelectorForm, {
                    // The position is looked up when the date is chosen, not at bind time, because
                    // the list can change while the picker is open. notifyItemChanged rebinds the
                    // row, which redraws the new date through updateDateView before actionResult
                    // runs.
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(this))
                    actionResult?.invoke()
                }, {}).showDatePicker(manager)
            }
        }
    }

    /**
     * Identity of the model decides equality, so two holders around distinct model objects with
     * the same id are not equal.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is DatePickerHolder && other.dataDatePickerForm === dataDatePickerForm)

    /**
     * Holders that are equal by model identity share a model and therefore its id, so equal
     * holders always hash the same.
     */
    override fun hashCode(): Int = dataDatePickerForm.id

    /**
     * FlexibleAdapter also uses the layout resource as the view type, so all date rows share one
     * pool of recycled views.
     */
    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataDatePickerForm = dataDatePickerForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_date_picker
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * Bound once when the holder is created; bind throws if the inflated layout lacks any view
         * the binding requires.
         */
        val binding = RecyclerviewFormDatePickerBinding.bind(view)
    }
}
