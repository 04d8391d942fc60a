/*
 * Wraps a DataButtonForm as a FlexibleAdapter list item that shows a confirm button from the
 * recyclerview_form_full_button layout. The adapter calls createViewHolder to build a ViewHolder
 * holding the view binding. bindViewHolder then copies the model's label, click action, enabled
 * flag, icon, optional bottom margin and container background onto that binding every time the row
 * is bound. Item equality and hashing depend only on the wrapped model.
 */
package com.galvoto.forms.buttons

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormFullButtonBinding
import com.galvoto.global.extensions.idToDimen
import com.galvoto.views.components.LoadingButtonView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The action lambda receives a LoadingButtonView and is passed to the button unchanged on every
 * bind.
 */
class ConfirmButtonHolder(
        private var dataButtonForm: DataButtonForm,
        private var action: (LoadingButtonView) -> Unit,
) :
        AbstractFlexibleItem<ConfirmButtonHolder.ViewHolder>(), IHolder<DataButtonForm> {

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
                formConfirmButton.apply {
                    setText(dataButtonForm.getLabel(context))
                    setAction(action)
                    setActionEnabled(dataButtonForm.isEnabled)
                    setDrawableStart(dataButtonForm.drawableIcon)
                    // Margins are rewritten only when marginBottom is set: start, top and end get
                    // appDefaultMargins and the bottom gets the dimension resolved from
                    // marginBottom. A null marginBottom keeps whatever margins the layout already
                    // has.
                    dataButtonForm.marginBottom?.let { margin ->
                        (binding.formConfirmButton.layoutParams as? ConstraintLayout.LayoutParams).apply {
                            val appDefaultMargins = R.dimen.appDefaultMargins.idToDimen(context)
                            this?.setMargins(
                                    appDefaultMargins,
                                    appDefaultMargins,
                                    appDefaultMargins,
                                    margin.idToDimen(context)
                            )
                        }.also {
                            // Reassigning layoutParams makes the view request a new layout so the
                            // changed margins take effect.
                            layoutParams = it
                        }
                    }
                    formConfirmButtonViewContainer.setBackgroundResource(dataButtonForm.backgroundColor)
                }
            }
        }
    }

    /**
     * DataButtonForm does not override equals, so two holders are equal only when they share the
     * same model instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfirmButtonHolder

        if (dataButtonForm != other.dataButtonForm) return false

        return true
    }

    override fun hashCode(): Int {
        return dataButtonForm.hashCode()
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = dataButtonForm

    companion object {
        private const val TAG = "CONFIRM_FORM_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_form_full_button
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
            FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewFormFullButtonBinding = RecyclerviewFormFullButtonBinding.bind(view)
    }
}
