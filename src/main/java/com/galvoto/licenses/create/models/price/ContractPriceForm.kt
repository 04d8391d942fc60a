/*
 * Holds two money inputs, minimum offer price and default price, pre-filled from nullable Doubles
 * through toMoneyFormat. getLabel parses each input back with moneyToDouble to build a one-line
 * summary. The required-field count adds the counts of both inputs. The class is open so that the
 * exclusive price form can add its toggle and override the label.
 */
package com.galvoto.licenses.create.models.price

import android.content.Context
import android.text.InputType

import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.moneyToDouble
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.licenses.R

open class ContractPriceForm(
    price: Double? = null,
    minOfferPrice: Double? = null
) : ModelForm {
    val minimumOfferPriceDataInputForm: DataInputForm = DataInputForm(
        R.string.lb_minimum_offer_price,
        minOfferPrice.toMoneyFormat(),
        R.string.lb_minimum_offer_price,
        type = R.string.hint_money,
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
    val defaultPriceDataInputForm: DataInputForm = DataInputForm(
        R.string.lb_default_price,
        price.toMoneyFormat(),
        R.string.lb_default_price,
        type = R.string.hint_money,
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

    override fun getLabel(context: Context): String {
        val minimumOfferPrice = minimumOfferPriceDataInputForm.value.moneyToDouble()
        val defaultPrice = defaultPriceDataInputForm.value.moneyToDouble()

        return when {
            // The minimum offer takes precedence. If 50 and 100 are entered, only the
            // minimum-offer template is shown, filled with 50. Zero or negative values fall
            // through to the next case.
            minimumOfferPrice > 0 ->
                String.format(
                    R.string.lb_xmoney_min_offer_price.idToString(context),
                    minimumOfferPrice.toMoneyFormat())
            // The default price is used only when the minimum offer is not positive. When neither
            // value is positive, the label is the not-filled string.
            defaultPrice > 0 ->
                String.format(
                    R.string.lb_default_price_x.idToString(context),
                    defaultPrice.toMoneyFormat())
            else -> R.string.lb_not_filled.idToString(context)
        }
    }

    /**
     * A form counts as complete only when both inputs report zero missing fields.
     */
    override fun missingRequiredFields(): Int =
        minimumOfferPriceDataInputForm.missingRequiredFields() +
                defaultPriceDataInputForm.missingRequiredFields()

}
