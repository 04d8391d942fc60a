/*
 * Shows a labelled switch row in a FlexibleAdapter list, bound to a DataToggleForm. bindViewHolder
 * sets the title, the switch label and the checked state from the model. It then attaches a
 * listener that writes each user change back through setOn and passes it to the model's optional
 * action. The listener is replaced on every bind, so a recycled ViewHolder reports only to its
 * current model.
 */
package com.galvoto.forms.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormToggleBinding
import com.galvoto.forms.models.DataToggleForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.setTextAndVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A switch row. Turning it writes the new state into the model, then runs the model's action.
 */
class ToggleFieldHolder(private val dataToggleForm: DataToggleForm) :
    AbstractFlexibleItem<ToggleFieldHolder.ViewHolder>(), IHolder<DataToggleForm> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        with(holder.binding) {
            val context = root.context
            formToggleTitleTextView.setTextAndVisibility(dataToggleForm.titleRes?.idToString(context))
            // The old listener is removed before isChecked is set. Otherwise setting the state of
            // a recycled row would fire the listener of the model it showed before and write this
            // state into that model.
            formToggleSwitch.setOnCheckedChangeListener(null)
            formToggleSwitch.text = dataToggleForm.toggleRes?.idToString(context)
            formToggleSwitch.isChecked = dataToggleForm.isOn()
            formToggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                dataToggleForm.setOn(isChecked)
                dataToggleForm.action?.invoke(isChecked)
            }
        }
    }

    /**
     * Equal only for the same model instance; hashCode uses that model's hash.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is ToggleFieldHolder && other.dataToggleForm === dataToggleForm)

    override fun hashCode(): Int = dataToggleForm.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataToggleForm = dataToggleForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_toggle
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormToggleBinding.bind(view)
    }
}
