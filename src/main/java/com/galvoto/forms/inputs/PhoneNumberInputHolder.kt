/*
 * Shows and edits a phone number for a DataPhoneNumberInputForm in a FlexibleAdapter list. The
 * ViewHolder attaches one after-text-changed callback when it is created and forwards each change
 * to the item it holds. bindViewHolder clears that item, fills the title, country and number, and
 * reattaches itself last. Country changes are not made here; the tap only hands the iso code to
 * onCountryClick.
 */
package com.galvoto.forms.inputs

import android.text.InputType
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormPhoneNumberInputBinding
import com.galvoto.forms.models.DataPhoneNumberInputForm
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.setTextAndVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A phone number row: the country (a tap hands its iso code to onCountryClick, which opens the
 * country picker) and the number typed, written into the model; onChanged runs after each change.
 */
class PhoneNumberInputHolder(
    private val dataForm: DataPhoneNumberInputForm,
    private val onCountryClick: (String) -> Unit,
    private val onChanged: (() -> Unit)? = null,
) : AbstractFlexibleItem<PhoneNumberInputHolder.ViewHolder>(), IHolder<DataPhoneNumberInputForm> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        // Cleared so that the setText below does not write its text into the model this row held
        // before.
        holder.item = null
        with(holder.binding) {
            val context = root.context
            formPhoneNumberTitleTextView.setTextAndVisibility(dataForm.getLabelRes()?.idToString(context))
            formPhoneNumberCountryTextView.text = dataForm.selectedCountryLabel
            // With no country selected, an empty code is passed.
            formPhoneNumberCountryTextView.setOnClickListener { onCountryClick(dataForm.selectedCountry?.iso ?: "") }
            // The phone keyboard is set again on every bind.
            formPhoneNumberEditText.inputType = InputType.TYPE_CLASS_PHONE
            // A null number compares as "", so an empty field is not reset and equal text is not
            // set again.
            if (formPhoneNumberEditText.text.toString() != (dataForm.phoneNumberString ?: "")) {
                formPhoneNumberEditText.setText(dataForm.phoneNumberString ?: "")
            }
            // The error view is hidden on every bind; nothing in this row shows it.
            formPhoneNumberErrorTextView.changeVisibility(false)
        }
        holder.item = this
    }

    /**
     * Stores the raw text without any check, then runs onChanged.
     */
    internal fun onNumberChanged(number: String) {
        dataForm.phoneNumberString = number
        onChanged?.invoke()
    }

    /**
     * The same model instance means equal; hashCode uses the model's id.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is PhoneNumberInputHolder && other.dataForm === dataForm)

    override fun hashCode(): Int = dataForm.id

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataPhoneNumberInputForm = dataForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_phone_number_input
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormPhoneNumberInputBinding.bind(view)
        var item: PhoneNumberInputHolder? = null

        init {
            binding.formPhoneNumberEditText.doAfterTextChanged { text -> item?.onNumberChanged(text?.toString() ?: "") }
        }
    }
}
