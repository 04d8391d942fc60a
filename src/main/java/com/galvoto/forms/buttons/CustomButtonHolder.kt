/*
 * Shows a DataButtonForm as a FlexibleAdapter list item holding a single button from the
 * recyclerview_form_custom_button layout. The ViewHolder registers its click listener once, when
 * it is created, and forwards clicks to whatever action the latest bindViewHolder stored on it. A
 * recycled holder therefore calls the action of the item it currently shows. Binding also sets the
 * button's alignment, label, enabled state and tinted icon from the model, and equality and
 * hashing follow the model.
 */
package com.galvoto.forms.buttons

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormCustomButtonBinding
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CustomButtonHolder(
        private val dataButtonForm: DataButtonForm,
        private val action: () -> Unit,
) : AbstractFlexibleItem<CustomButtonHolder.ViewHolder>(), IHolder<DataButtonForm> {

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        holder?.apply {
            // The holder may be reused for another item, so the action is replaced on every bind
            // rather than captured once.
            this.action = this@CustomButtonHolder.action
            binding.apply {
                val context = root.context
                formAddButton.apply {
                    // The same color also tints the icon, so a disabled button gets the disabled
                    // tint on either icon.
                    val colorId =
                            if (dataButtonForm.isEnabled) R.color.appInteractiveColor else R.color.appDisabledColor
                    // With isCenter the width is 0, which ConstraintLayout treats as
                    // match-constraint, so the button stretches between its constraints with a
                    // bias of 0.5. Otherwise it wraps its content, and a bias of 0 pins it to the
                    // start side.
                    updateLayoutParams<ConstraintLayout.LayoutParams> {
                        horizontalBias = if (dataButtonForm.isCenter) 0.5f else 0f
                        width = if (dataButtonForm.isCenter) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    text = dataButtonForm.getLabel(context)
                    isEnabled = dataButtonForm.isEnabled
                    // Falls back to the tinted plus icon when no custom icon can be resolved
                    icon = dataButtonForm.drawableIcon?.idToDrawable(context)?.tintColor(colorId.idToColor(context))
                            ?: R.drawable.ic_plus_add_line_24.idToDrawable(context)
                                    ?.tintColor(colorId.idToColor(context))
                }
            }
        }
    }

    override fun hashCode(): Int {
        return getModel().hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomButtonHolder

        if (getModel() != other.getModel()) return false

        return true
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataButtonForm = dataButtonForm


    companion object {
        private const val TAG = "ADD_BUTTON_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_form_custom_button
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
            FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewFormCustomButtonBinding = RecyclerviewFormCustomButtonBinding.bind(view)
        var action: (() -> Unit)? = null

        init {
            binding.formAddButton.setOnClickListener(this)
        }

        /**
         * The base FlexibleViewHolder click handling runs first. The model action fires only for
         * the formAddButton id and is skipped while no action has been bound.
         */
        override fun onClick(view: View?) {
            super.onClick(view)
            when (view?.id) {
                R.id.formAddButton -> action?.invoke()
            }
        }
    }
}
