/*
 * Wraps a single-choice currency picker as a form model. Each supported currency becomes a row
 * labelled as name followed by code in parentheses, and the main user's preferred currency is
 * pre-selected when it is in the list. The missing-field count and the label both come from that
 * picker.
 */
package com.galvoto.profile.account.credentials

import android.content.Context
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.global.extensions.toList
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import com.galvoto.models.payments.SupportedCurrency
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R

class DataChangeCurrencyForm(supportedCurrencies: List<SupportedCurrency>) : ModelForm {
    override fun missingRequiredFields(): Int {
        return currencyDataSelectItemForm.missingRequiredFields()
    }

    private fun getCurrencyValue(): SupportedCurrency? {
        // Reads the data of the first selected row. The result is null when nothing is selected,
        // which also makes getLabel return null.
        return (currencyDataSelectItemForm.selected.firstOrNull()?.data as SupportedCurrency?)
    }

    override fun getLabel(context: Context): String? {
        return getCurrencyValue()?.currencyName
    }

    var currencyDataSelectItemForm: DataSelectItemForm<SupportedCurrency>

    init {
        currencyDataSelectItemForm = DataSelectItemForm(
            R.string.lb_currency,
            LabelData(R.string.lb_currency),
            list = supportedCurrencies.map {
                Selectable(
                    it,
                    String.format("%s (%s)", it.currencyName, it.currencyCode)
                )
            },
            selectedPositions = (supportedCurrencies
                .indexOfFirst { it.currencyCode == ProfileWrapper.mainUser.user?.accountPreferences?.currencyCode }
                .toList())
                .filter { it != -1 }
                .toMutableList()
        )
    }
}
