/*
 * Shows one DataCheckboxForm as a checkbox row in a FlexibleAdapter list. bindViewHolder hands the
 * model and callback to the reusable ViewHolder. It copies the checked and enabled state, the
 * title (preferring spannableTitle) and the subtitle. It also rebuilds the constraints so the
 * checkbox sits left or right of the title. The ViewHolder handles taps on the checkbox or the
 * row, writes the new checked value back into the model and invokes the callback. Item identity is
 * the model's id.
 */
package com.galvoto.forms.holders

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormCheckboxBinding
import com.galvoto.forms.models.DataCheckboxForm
import com.galvoto.global.extensions.setTextAndVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CheckboxHolder(
    private var dataCheckboxForm: DataCheckboxForm,
    private var action: ((checkedValue: Boolean) -> Unit)? = null
) : AbstractFlexibleItem<CheckboxHolder.ViewHolder>(),
    IHolder<DataCheckboxForm> {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.apply {

            // This must run on every bind, because a recycled ViewHolder would otherwise keep the
            // previous item's model and callback.
            update(dataCheckboxForm, action)

            binding.apply {
                val context = root.context

                with(formCheckBox) {
                    // Setting isChecked programmatically does not fire the click listener, so
                    // binding never invokes the action.
                    isChecked = dataCheckboxForm.isChecked
                    isEnabled = dataCheckboxForm.isActive
                }

                with(formCheckBoxTitleTextView) {
                    // A null drawableIcon becomes 0, which removes any start icon left over from a
                    // previous binding.
                    setCompoundDrawablesWithIntrinsicBounds(
                        dataCheckboxForm.title.drawableIcon ?: 0,
                        0,
                        0,
                        0
                    )
                    text = dataCheckboxForm.spannableTitle ?: dataCheckboxForm.title.getLabelBasic(context)
                }

                formCheckBoxSubtitleTextView.setTextAndVisibility(
                    dataCheckboxForm.subtitle.getLabelBasic(
                        context
                    )
                )

                // This starts from the container's current constraints and clears the checkbox's
                // horizontal anchors. The title's anchors are overwritten by connect, so each bind
                // fully redefines the side whatever the recycled row used before.
                val set = ConstraintSet()
                set.clone(formCheckBoxContainer)
                set.clear(formCheckBox.id, ConstraintSet.START)
                set.clear(formCheckBox.id, ConstraintSet.END)

                // Left-aligned order is container start, checkbox, title, container end, with a 40
                // px end margin on the checkbox. The other branch mirrors it with the title first
                // and a 56 px end margin.
                if (dataCheckboxForm.isLeftAligned) {
                    set.connect(formCheckBox.id, ConstraintSet.START, formCheckBoxContainer.id, ConstraintSet.START)
                    set.connect(formCheckBox.id, ConstraintSet.END, formCheckBoxTitleTextView.id, ConstraintSet.START)
                    set.connect(formCheckBoxTitleTextView.id, ConstraintSet.START, formCheckBox.id, ConstraintSet.END)
                    set.connect(formCheckBoxTitleTextView.id, ConstraintSet.END, formCheckBoxContainer.id, ConstraintSet.END)
                    set.setMargin(formCheckBox.id, ConstraintSet.END, 40)
                } else {
                    set.connect(formCheckBox.id, ConstraintSet.START, formCheckBoxTitleTextView.id, ConstraintSet.END)
                    set.connect(formCheckBox.id, ConstraintSet.END, formCheckBoxContainer.id, ConstraintSet.END)
                    set.connect(formCheckBoxTitleTextView.id, ConstraintSet.START, formCheckBoxContainer.id, ConstraintSet.START)
                    set.connect(formCheckBoxTitleTextView.id, ConstraintSet.END, formCheckBox.id, ConstraintSet.START)
                    set.setMargin(formCheckBox.id, ConstraintSet.END, 56)
                }
                set.applyTo(formCheckBoxContainer)
            }
        }
    }

    /**
     * Hash and equality use only the model id. Two items with the same id therefore count as the
     * same entry for the adapter even when their other fields differ.
     */
    override fun hashCode(): Int {
        return model.id
    }

    override fun equals(other: Any?): Boolean {
        val thisId = this.model.id
        return if (this === other)
            true
        else if (other == null || this.javaClass != other.javaClass || other !is CheckboxHolder)
            false
        else other.model.id == thisId
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel() = dataCheckboxForm

    companion object {
        private const val TAG = "CHECKBOX_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_form_checkbox
    }

    /**
     * Both the checkbox and its container send clicks here. The model and callback it acts on come
     * only from update.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter), View.OnClickListener {

        private var dataCheckboxForm: DataCheckboxForm? = null
        private var action: ((checkedValue: Boolean) -> Unit)? = null

        val binding = RecyclerviewFormCheckboxBinding.bind(view)

        init {
            binding.apply {
                formCheckBox.setOnClickListener(this@ViewHolder)
                formCheckBoxContainer.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(dataCheckboxForm: DataCheckboxForm?, action: ((checkedValue: Boolean) -> Unit)?) {
            this.dataCheckboxForm = dataCheckboxForm
            this.action = action
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            // Taps are ignored while itemView or the checkbox view is disabled. isActive only
            // disables the checkbox view.
            if (itemView.isEnabled && binding.formCheckBox.isEnabled) {
                // A container tap toggles the checkbox by hand. A tap on the checkbox itself has
                // already toggled it, so the value is only read.
                if (view?.id == R.id.formCheckBoxContainer) {
                    binding.formCheckBox.isChecked = !binding.formCheckBox.isChecked
                }

                val isChecked = binding.formCheckBox.isChecked
                // The model is changed in place so a later rebind shows the same state. For
                // example, tapping an unchecked row stores true and invokes the action with true.
                dataCheckboxForm?.isChecked = isChecked
                action?.invoke(isChecked)
            }
        }
    }
}
