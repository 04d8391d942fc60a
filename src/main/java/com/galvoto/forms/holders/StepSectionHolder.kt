/*
 * Shows one step header row of a stepped form in a FlexibleAdapter list. The adapter calls
 * createViewHolder to wrap an inflated LAYOUT_ID view, whose binding is made once per ViewHolder.
 * Then bindViewHolder fills the three text views from the DataStepSectionForm given at
 * construction. Two items are equal only when they wrap the very same model instance.
 */
package com.galvoto.forms.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormStepSectionBinding
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.setTextAndVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The header of one step of a stepped form: "step of total", the step title and its heading.
 */
class StepSectionHolder(private val dataStepSectionForm: DataStepSectionForm) :
    AbstractFlexibleItem<StepSectionHolder.ViewHolder>(), IHolder<DataStepSectionForm> {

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
            // Counter text, e.g. step 2 with totalSteps 5 gives "2/5".
            formStepSectionStepTextView.text = "${dataStepSectionForm.step}/${dataStepSectionForm.totalSteps}"
            formStepSectionTitleTextView.text = dataStepSectionForm.titleRes.idToString(context)
            // The description's label wins; the headerRes string fills the header only when there
            // is no description or its label is null.
            formStepSectionHeaderTextView.setTextAndVisibility(
                dataStepSectionForm.descriptionData?.getLabelBasic(context) ?: dataStepSectionForm.headerRes?.idToString(context)
            )
        }
    }

    /**
     * The identity of the model, not its content, decides equality; hashCode uses the model's
     * hash, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is StepSectionHolder && other.dataStepSectionForm === dataStepSectionForm)

    override fun hashCode(): Int = dataStepSectionForm.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataStepSectionForm = dataStepSectionForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_step_section
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormStepSectionBinding.bind(view)
    }
}
