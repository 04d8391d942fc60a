/*
 * Holds the state for starting a negotiation: the chosen deal items, both musicians, the
 * expiration choice and the offered amount. loadData must run first, because it defaults the
 * expiration to the first option and builds the two lateinit sub-forms that missingRequiredFields
 * reads. The minimum-offer label is derived from the licenses of the selected deal items.
 * missingRequiredFields adds up the gaps in the deal list, the sub-forms and each deal item into
 * one count.
 */
package com.galvoto.negotiations.models.forms

import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toDateMediumFormat
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.models.Musician
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import com.galvoto.negotiations.R
import com.galvoto.negotiations.models.DateSelectable
import com.galvoto.negotiations.models.NegotiationDealItemForm
import com.galvoto.negotiations.store.NegotiationFiltersStore

class StartNegotiationForm(
    var selectedDealItems : MutableList<NegotiationDealItemForm> = mutableListOf(),
    var meMusician: Musician? = Musician(),
    var otherMusician: Musician? = Musician(),
    var selectedExpirationDate: DateSelectable? = null,
    var amount: Double? = null,
    var timeStamp : Long = 0L,
) : ModelForm {
    /**
     * Fetched once when the form is constructed; loadData indexes element 0, so an empty list
     * makes it throw.
     */
    private val expirationDatesOptions = NegotiationFiltersStore.fetchOfferExpirationDates()

    lateinit var expirationDataSelectItemForm : DataSelectItemForm<DateSelectable>
    lateinit var amountDataInputForm : DataInputForm

    fun loadData(context: Context?){
        // Defaults both the timestamp and the selection to the first option, matching
        // selectedPositions of 0 below.
        timeStamp = expirationDatesOptions[0].date.time
        selectedExpirationDate = expirationDatesOptions[0]

        expirationDataSelectItemForm = DataSelectItemForm(
            R.string.lb_offer_expiration_date,
            LabelData(R.string.lb_offer_expiration_date),
            selectable = expirationDatesOptions.map { Selectable(it, it.toExpirationFormat(context)) } as MutableList<Selectable<DateSelectable>>,
            placeholderData = LabelData(R.string.ph_tap_to_choose),
            selectedPositions = mutableListOf(0)
        )

        amountDataInputForm = DataInputForm(
            R.string.lb_propose_amount_coma,
            DataInputEditForm(
                amount?.toString() ?: "",
                LabelData(R.string.ph_default),
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                EditorInfo.IME_ACTION_DONE,
                iconRes = R.drawable.ic_currency_dollar_line_1_24
            ),
            LabelData(null, getMinAmountLabel(context)),
            isRequired = true
        )
    }

    /**
     * Throws if called before loadData, because both sub-forms are lateinit. An empty deal list
     * counts as one missing field.
     */
    override fun missingRequiredFields(): Int {
        var solved = 0
        if(selectedDealItems.isEmpty()) solved++

        solved += expirationDataSelectItemForm.missingRequiredFields()
        solved += amountDataInputForm.missingRequiredFields()

        selectedDealItems.forEach { solved += it.missingRequiredFields() }

        return solved
    }

    /**
     * Returns the plain propose-amount label when the minimum is exactly 0.0, otherwise the label
     * with the money-formatted minimum.
     */
    fun getMinAmountLabel(context: Context?) : String {
        val minAmount = getMinAmount()
        if(getMinAmount() == 0.0) return R.string.lb_propose_amount.idToString(context)
        return R.string.lb_propose_amount_min_x.idToString(context).format(minAmount.toMoneyFormat())
    }

    /**
     * Items with no track, or whose track has no license whose idV2 equals licenseId, are skipped;
     * a null minOffer counts as 0.0. For example, minimums of 10.0 and null sum to 10.0.
     */
    fun getMinAmount() : Double = selectedDealItems.mapNotNull { dealItem ->
            dealItem.track?.licenses?.find { it.idV2 == dealItem.licenseId }
        }
        .sumOf { it.minOffer?:0.0 }

    /**
     * Declared inside the form, so it can only be called on a DateSelectable from within this
     * class.
     */
    fun DateSelectable.toExpirationFormat(context: Context?) : String {
        val xDaysFromNow = R.string.lb_x_days_from_now.idToString(context).format(expiration)
        return "%s (%s)".format(date.toDateMediumFormat(), xDaysFromNow)
    }
}
