/*
 * Wraps a DataButtonForm as a FlexibleAdapter list item that shows a secondary confirm button from
 * the recyclerview_form_full_button_secondary layout. createViewHolder builds a ViewHolder that
 * keeps the view binding. On every bind, bindViewHolder pushes the model's optional icon size,
 * label, click action, enabled flag, icon, optional bottom margin and container background onto
 * the button. Equality and hashing depend only on the wrapped model.
 */
package com.galvoto.forms.buttons

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormFullButtonSecondaryBinding
import com.galvoto.global.extensions.idToDimen
import com.galvoto.views.components.LoadingButtonView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SecondaryConfirmButtonHolder(
        private var dataButtonForm: DataButtonForm,
        private var action: (LoadingButtonView) -> Unit,
) :
        AbstractFlexibleItem<SecondaryConfirmButtonHolder.ViewHolder>(), IHolder<DataButtonForm> {

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        holder?.apply {
            binding?.apply {
                formSecondaryConfirmButton.apply {
                    // When drawableIconSize is set, it is read as a dimension resource and
                    // converted to pixels before the icon is assigned. An unknown id makes
                    // getDimensionPixelSize throw Resources.NotFoundException.
                    dataButtonForm.drawableIconSize?.also {
                        dimenDrawable = resources.getDimensionPixelSize(it)
                    }
                    setText(dataButtonForm.getLabel(context))
                    setAction(action)
                    setActionEnabled(dataButtonForm.isEnabled)
                    setDrawableStart(dataButtonForm.drawableIcon)
                    // Here layoutParams belongs to the button itself. Start, top and end take
                    // appDefaultMargins and the bottom takes the marginBottom dimension, while a
                    // null marginBottom leaves the layout's margins untouched.
                    dataButtonForm.marginBottom?.let { margin ->
                        (layoutParams as? ConstraintLayout.LayoutParams).apply {
                            val appDefaultMargins = R.dimen.appDefaultMargins.idToDimen(context)
                            this?.setMargins(
                                    appDefaultMargins,
                                    appDefaultMargins,
                                    appDefaultMargins,
                                    margin.idToDimen(context)
                            )
                        }.also {
                            // Assigning layoutParams back makes the view request layout, so the
                            // new margins apply.
                            layoutParams = it
                        }
                    }
                    formSecondaryConfirmButtonContainer.setBackgroundResource(dataButtonForm.backgroundColor)
                }
            }
        }
    }

    /**
     * DataButtonForm keeps the default equals, so this compares the model by reference, and
     * hashCode follows the same model.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SecondaryConfirmButtonHolder

        if (getModel() != other.getModel()) return false

        return true
    }

    override fun hashCode(): Int {
        return getModel().hashCode()
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = dataButtonForm

    companion object {
        private const val TAG = "SEC_CONFIRM_FORM_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_form_full_button_secondary
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
            FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewFormFullButtonSecondaryBinding =
                RecyclerviewFormFullButtonSecondaryBinding.bind(view)
    }
}
