/*
 * Shows one radio option as a FlexibleAdapter item in a layout with a single button, and turns
 * taps on it into a selection. On each bind, the outer item passes its DataRadioOptionForm model
 * and optional callback to the ViewHolder through update. It then fills the title, description and
 * the button's checked state. The ViewHolder listens to the title, description and button. A tap
 * on an unchecked option marks the model checked, calls the callback with the model id and checks
 * the button.
 */
package com.galvoto.forms.radioselectors

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormOptionBoxLeftBinding
import com.galvoto.global.extensions.setTextAndVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class OptionBoxLeftHolder<A: Parcelable>(private val dataRadioOptionForm: DataRadioOptionForm<A>, private var action: ((Int) -> Unit)? = null) :
    AbstractFlexibleItem<OptionBoxLeftHolder.ViewHolder<A>>(),
    IHolder<DataRadioOptionForm<A>> {

    companion object {
        private const val TAG = "OPTION_BOX_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_form_option_box_left
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder<A> = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder<A>?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder?.run {
            update(dataRadioOptionForm, action)

            with(binding) {
                formRadioOptionTitleLeftTextView.text =
                    dataRadioOptionForm.title.getLabelBasic(root.context)

                formRadioOptionDescriptionLeftTextView.setTextAndVisibility(dataRadioOptionForm.description.getLabelBasic(root.context))
                // This shows the model state at bind time; after a click the holder sets the
                // button directly without waiting for a rebind.
                formRadioOptionLeftButton.isChecked = dataRadioOptionForm.isChecked
            }
        }
    }

    override fun getModel(): DataRadioOptionForm<A> = dataRadioOptionForm
    override fun getLayoutRes(): Int = LAYOUT_ID
    override fun hashCode(): Int = model.id.hashCode()

    /**
     * Items are equal when their classes match and their model ids match, in line with hashCode.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (javaClass == other?.javaClass && other is OptionBoxLeftHolder<*> && model.id == other.model.id)

    class ViewHolder<B : Parcelable>(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormOptionBoxLeftBinding.bind(view)
        // Null until update runs from bindViewHolder; a click before that finds no model and does
        // nothing.
        private var dataRadioOptionForm: DataRadioOptionForm<B>? = null
        private var action: ((Int) -> Unit)? = null

        init {
            with(binding) {

                formRadioOptionTitleLeftTextView.setOnClickListener(this@ViewHolder)
                formRadioOptionDescriptionLeftTextView.setOnClickListener(this@ViewHolder)
                formRadioOptionLeftButton.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(
            dataRadioOptionForm: DataRadioOptionForm<B>,
            action: ((Int) -> Unit)?
        ) {
            this.dataRadioOptionForm = dataRadioOptionForm
            this.action = action
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            when (view?.id) {
                R.id.formRadioOptionDescriptionLeftTextView,
                R.id.formRadioOptionTitleLeftTextView,
                R.id.formRadioOptionLeftButton -> dataRadioOptionForm?.let {
                    // Taps on an already checked option are ignored, so a selection cannot be
                    // cleared by tapping it; the return leaves onClick.
                    if (it.isChecked) return

                    // Only reached with isChecked false, so this always sets it to true.
                    it.isChecked = !it.isChecked
                    // The callback runs after the model is marked, so it sees the new state.
                    action?.invoke(it.id)

                    binding.formRadioOptionLeftButton.isChecked = it.isChecked
                }
            }
        }


    }
}
