/*
 * Shows a DataErrorsForm in a FlexibleAdapter list as a row with a count of its errors. A tap on
 * the row asks MainActivityCallbacks to open an ErrorSheetFragment listing those errors.
 * bindViewHolder passes the callbacks and model to the ViewHolder, which keeps them for the click.
 * Equality and hashing follow the model.
 */
package com.galvoto.forms.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormErrorsBinding
import com.galvoto.forms.models.DataErrorsForm
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.sheets.fragments.ErrorSheetFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class ErrorsFieldHolder(
    var mainActivityCallbacks: MainActivityCallbacks?,
    var dataErrorsForm: DataErrorsForm
) : AbstractFlexibleItem<ErrorsFieldHolder.ViewHolder>(),
    IHolder<DataErrorsForm> {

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
            // This is refreshed on each bind so a recycled ViewHolder opens the sheet for the
            // current item's errors, not an earlier one's.
            update(mainActivityCallbacks, dataErrorsForm)
            binding.apply {
                with(totalErrorsTextView) {
                    // The error count is passed along with a singular and a plural label id.
                    text = dataErrorsForm.errors.size.quantityFormatter(
                        root.context,
                        R.string.lb_x_error_detected,
                        R.string.lb_x_errors_detected
                    )
                }
            }
        }
    }

    /**
     * Unlike CheckboxHolder, identity compares the whole model with ==, so it depends on
     * DataErrorsForm's own equals. hashCode follows the same model.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (this.javaClass != other?.javaClass || other !is ErrorsFieldHolder) false
        else model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel() = dataErrorsForm

    companion object {
        private const val TAG = "ERRORS_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_form_errors
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter), View.OnClickListener {

        private var dataErrorsForm: DataErrorsForm? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null

        val binding = RecyclerviewFormErrorsBinding.bind(view)

        init {
            binding.formErrorsViewContainer.setOnClickListener(this)
        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, dataErrorsForm: DataErrorsForm) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.dataErrorsForm = dataErrorsForm
        }

        override fun onClick(v: View?) {
            super.onClick(v)
            // Nothing happens before update has run, and the sheet is not shown when the callbacks
            // are null.
            dataErrorsForm?.let { form ->
                when (v?.id) {
                    // Only the container registers this listener, so any other id falls through to
                    // the empty branch.
                    R.id.formErrorsViewContainer -> {
                        mainActivityCallbacks?.showBottomSheet(ErrorSheetFragment.newInstance(form.errors))
                    }

                    else -> {}

                }
            }
        }
    }

}
