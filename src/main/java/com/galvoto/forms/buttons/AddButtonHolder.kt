/*
 * Shows a single form add button as a FlexibleAdapter item, takes its label and enabled flag from
 * a DataButtonForm, and runs the given action when the button is tapped. Only the ViewHolder
 * receives clicks, so each bind copies the item's action into the holder. Equality and hash code
 * follow the model, so the adapter treats two items with equal DataButtonForm values as the same
 * item.
 */
package com.galvoto.forms.buttons

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormAddButtonBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class AddButtonHolder(
    private val dataButtonForm: DataButtonForm,
    private val action: () -> Unit
) : AbstractFlexibleItem<AddButtonHolder.ViewHolder>(),
    IHolder<DataButtonForm> {
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.let {
            // The action is reassigned on every bind because a recycled holder may still carry the
            // action of the item it showed before.
            it.action = action
            it.binding.formAddButton.let { button ->
                button.text = dataButtonForm.getLabel(button.context)
                button.isEnabled = dataButtonForm.isEnabled
                button.alpha = button.alpha
            }
        }
    }

    override fun hashCode(): Int = model.hashCode()
    /**
     * The classes must match exactly, so a subclass with an equal model is not equal to this item.
     */
    override fun equals(other: Any?): Boolean = this === other ||
            (this::class.java == other?.let { it::class.java }) &&
            model == (other as? AddButtonHolder)?.model

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataButtonForm = dataButtonForm

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewFormAddButtonBinding = RecyclerviewFormAddButtonBinding.bind(view)

        var action: (() -> Unit)? = null

        init {
            // The holder itself listens for clicks, and they are routed through onClick below.
            binding.formAddButton.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // Lets FlexibleViewHolder run its own click handling before the action runs.
            super.onClick(view)
            val id = view?.id
            when (id) {
                // Only the add button's id triggers the action, and clicks from any other view are
                // ignored.
                R.id.formAddButton -> action?.invoke()
            }
        }
    }

    companion object {
        private const val TAG = "ADD_BUTTON_HOLDER"

        private val LAYOUT_ID = R.layout.recyclerview_form_add_button

        fun getLAYOUT_ID() = LAYOUT_ID
    }
}
