/*
 * Holds a state-or-province text input and a country choice for a contract address, counts how
 * many of the two are still empty, and builds a one-line summary label from them. Counting and
 * labelling read the mutable country property, which is set from outside, and not the selection
 * inside the select-item form.
 */
package com.galvoto.licenses.create.models.address

import android.content.Context
import android.view.inputmethod.EditorInfo

import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.models.location.Country

class ContractAddressForm(state: String = "", var country: Country? = null): ModelForm {
    /**
     * Starts with the state passed to the constructor, and every check below reads its
     * sanitizedValue rather than the raw text.
     */
    val stateDataInputForm = DataInputForm(valueId = R.string.lb_state_or_province,
                                           activeValue = state,
                                           labelId = R.string.lb_state_or_province,
                                           phId = R.string.ph_type,
                                           imeOptions = EditorInfo.IME_ACTION_DONE)

    val countryDataSelectItemForm = DataSelectItemForm<Country>(valueId = R.string.lb_country,
                                                             labelId = R.string.lb_country,
                                                             phId = R.string.ph_tap_to_choose,
                                                             selectedItem = null,
                                                             items = emptyList(),
                                                             selectedItems = emptyList(),
                                                             isRequired = true,
                                                             isMultiSelect = false)

    /**
     * Returns 0, 1 or 2: it adds one for a blank state and one for a null country.
     */
    override fun missingRequiredFields(): Int {
        var counter = 0

        if (stateDataInputForm.sanitizedValue.isBlank()) counter++
        if (country == null) counter++

        return counter
    }

    override fun getLabel(context: Context?): String {
        // substring(0..50) keeps indices 0 through 50, so a 60-character state is cut to its first
        // 51 characters.
        val stateCroped = if (stateDataInputForm.sanitizedValue.length > 50)
                           stateDataInputForm.sanitizedValue.substring(0..50)
                        else
                            stateDataInputForm.sanitizedValue

        // With state "Ontario" and a country whose name is Canada and iso is CA, this gives
        // "Ontario, Canada (CA)".
        return if (stateDataInputForm.sanitizedValue.isNotBlank() && country != null)
                "%s, %s (%s)".format(stateCroped, country!!.name, country!!.iso)
            else if (stateDataInputForm.sanitizedValue.isBlank()) {
                // A blank state with a country gives just "Canada (CA)". With neither a state nor
                // a country, the not-filled string resource is returned.
                if (stateDataInputForm.sanitizedValue.isBlank() && country != null)
                    "%s (%s)".format(country!!.name, country!!.iso)
                else if (country != null)
                    "%s, %s (%s)".format(stateCroped, country!!.name, country!!.iso)
                else R.string.lb_not_filled.idToString(context)
            }
            // a filled state without a country is shown as is
            else stateCroped
    }
}
