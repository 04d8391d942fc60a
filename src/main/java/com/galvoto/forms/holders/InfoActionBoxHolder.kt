/*
 * Builds a FlexibleAdapter list row that shows a DataInfoActionForm as a label and a value, and
 * runs the form's action when the row is tapped. On each bind the item passes its model to the
 * ViewHolder, which keeps it for click handling, and then fills both text views. Equality and
 * hashCode are both based on the model id, so two items with the same id count as the same entry.
 */
package com.galvoto.forms.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormInfoActionBinding
import com.galvoto.forms.models.DataInfoActionForm
import com.galvoto.global.extensions.idToString
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

internal class InfoActionBoxHolder(var dataInfoActionForm: DataInfoActionForm) : AbstractFlexibleItem<InfoActionBoxHolder.ViewHolder>(), IHolder<DataInfoActionForm> {
    companion object {
        private const val TAG = "INFO_ACTION_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_form_info_action
    }
    
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }
    
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // View holders are recycled, so the model has to be handed over on every bind. Without
        // this, a tap would run the action of the item previously bound to this view.
        holder?.update(dataInfoActionForm)
        holder?.binding?.apply {
            // labelRes must be set before binding, because a null value throws here.
            labelTextView.text = dataInfoActionForm.labelRes!!.idToString(root.context)
            // The value text comes from the nested model form's own label logic.
            valueTextView.text = dataInfoActionForm.valueModelForm.getLabel(root.context)
        }
    }
    
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> {
                true
            }
            javaClass != other?.javaClass -> {
                false
            }
            else -> {
                // The ids are reached through getModel. This matches hashCode, so items that are
                // equal also hash alike.
                model?.id == (other as InfoActionBoxHolder).model?.id
            }
        }
    }
    
    override fun hashCode(): Int {
        return dataInfoActionForm.id
    }
    
    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }
    
    override fun getModel(): DataInfoActionForm {
        return dataInfoActionForm
    }
    
    internal class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * The binding is created once per inflated view and reused on every rebind.
         */
        val binding: RecyclerviewFormInfoActionBinding = RecyclerviewFormInfoActionBinding.bind(view)
        private var dataInfoActionForm: DataInfoActionForm? = null
        
        init {
            // The holder itself is the click listener, and onClick tells views apart by their id.
            binding.formInfoActionBoxViewContainer.setOnClickListener(this)
        }
        
        fun update(dataInfoActionForm: DataInfoActionForm) {
            this.dataInfoActionForm = dataInfoActionForm
        }
        
        override fun onClick(view: View?) {
            // The base class's own click handling runs before the form action.
            super.onClick(view)
            // Before the first update, or when the form has no action, a tap does nothing beyond
            // the base handling.
            dataInfoActionForm?.let {
                when (view?.id) {
                    R.id.formInfoActionBoxViewContainer -> {
                        it.action?.invoke()
                    }
                }
            }
        }
    }
}
