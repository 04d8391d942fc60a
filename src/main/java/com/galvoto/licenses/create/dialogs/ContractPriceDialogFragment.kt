/*
 * Shows a fill-type price form for a new contract, laid out according to the Category passed in
 * the arguments. The EXCLUSIVE layout has a minimum offer price, an offer-only toggle and a
 * default price. The REGULAR layout drops the toggle. The price form comes from a parent fragment
 * implementing CreateContractCallbacks. Toggling offer-only inserts or removes the default price
 * row in the adapter. Each price input runs a validator on change. The validator writes or clears
 * an error message on the form and returns whether the value is a valid amount no higher than
 * MAX_PRICE.
 */
package com.galvoto.licenses.create.dialogs

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.holders.ToggleFieldHolder
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.forms.sections.SectionHolder
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isMoneyValid
import com.galvoto.global.extensions.moneyToDouble
import com.galvoto.licenses.R
import com.galvoto.licenses.create.interfaces.CreateContractCallbacks
import com.galvoto.licenses.create.models.price.ContractExclusivePriceForm
import com.galvoto.licenses.create.models.price.ContractPriceForm
import com.galvoto.licenses.models.Category
import com.galvoto.views.decorations.CustomItemSingleLineDecoration
import com.galvoto.views.decorations.CustomSpaceItemDecoration

import kotlin.reflect.KClass

class ContractPriceDialogFragment : FormFragment() {

    private var callbacks: CreateContractCallbacks? = null

    private var priceForm: ContractPriceForm? = null

    /**
     * This is assigned only from the CATEGORY_KEY argument, which newInstance supplies. Reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var category: Category

    private val holders: List<KClass<out RecyclerView.ViewHolder>> = listOf(SectionHolder.ViewHolder::class)

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override fun getDecorations() = listOf(CustomItemSingleLineDecoration(
        context, holders, idToDimen(R.dimen.discountItemSectionBottomMargin, context), true),
        CustomSpaceItemDecoration(holders,
            idToDimen(R.dimen.defaultFormSectionTopMargin, context),
            idToDimen(R.dimen.discountItemSectionBottomMargin, context)))

    override val formType: FormType
        get() = FormType.FILL

    override fun onCreate(savedInstanceState: Bundle?) {
        callbacks = if (parentFragment is CreateContractCallbacks) parentFragment as CreateContractCallbacks else null
        arguments?.also {
            val categoryString = it.getString(CATEGORY_KEY)
            if (categoryString != null) {
                // valueOf needs the exact constant name, for example "EXCLUSIVE". Any other string
                // throws IllegalArgumentException.
                category = Category.valueOf(categoryString)
            }
        }
        // The price form is fetched before super.onCreate, like the callbacks, so it is set before
        // the base class's creation runs. It is null when the parent does not implement
        // CreateContractCallbacks.
        priceForm = callbacks?.getContractForm()?.getPriceForm()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationCallbacks?.setToolbarTitle(idToString(R.string.lb_price, context))
        fragmentContainer?.setBackgroundResource(R.color.darkWhite)
    }

    override fun initForm() {
        // Any category other than EXCLUSIVE or REGULAR leaves fieldsMap empty.
        when (category) {
            Category.EXCLUSIVE -> loadExclusiveForm()
            Category.REGULAR -> loadRegularForm()
            else -> return
        }
    }

    private fun loadExclusiveForm() {
        // The safe cast returns without adding fields when the price form is not the exclusive
        // subtype.
        val exclusivePriceForm = priceForm as? ContractExclusivePriceForm ?: return
        fieldsMap.apply {
            put(0, FormField.SectionField(0))
            put(R.string.lb_minimum_offer_price,
                FormField.InputField(
                    exclusivePriceForm.getMinimumOfferPriceDataInputForm(),
                    this@ContractPriceDialogFragment::onTypeMinimumOfferPriceChanged
                ))
            put(R.string.lb_offer_only,
                FormField.ToggleField(
                    exclusivePriceForm.getOfferOnlyDataToggleForm()
                        .apply { setAction(this@ContractPriceDialogFragment::offerOnlyToggle) }
                ))
            // The third argument is true only while offer-only is off. This matches
            // offerOnlyToggle, which keeps the default price row only while the toggle is off.
            put(R.string.lb_default_price,
                FormField.InputField(
                    exclusivePriceForm.getDefaultPriceDataInputForm(),
                    this@ContractPriceDialogFragment::onTypeDefaultPriceChanged,
                    !exclusivePriceForm.getOfferOnlyDataToggleForm().isOn()
                ))
            put(1, FormField.SectionField(1))
        }
    }

    /**
     * Uses only getters from the base ContractPriceForm, so any price form can be shown here; it
     * has no offer-only toggle.
     */
    private fun loadRegularForm() {
        val pricesForm = priceForm ?: return
        fieldsMap.apply {
            put(0, FormField.SectionField(0))
            put(R.string.lb_minimum_offer_price,
                FormField.InputField(
                    pricesForm.getMinimumOfferPriceDataInputForm(),
                    this@ContractPriceDialogFragment::onTypeMinimumOfferPriceChanged
            ))
            put(R.string.lb_default_price,
                FormField.InputField(
                    pricesForm.getDefaultPriceDataInputForm(),
                    this@ContractPriceDialogFragment::onTypeDefaultPriceChanged
            ))
            put(1, FormField.SectionField(1))
        }
    }

    /** Shows the default price field right after the toggle when offers are not the only option, hides it otherwise. */
    private fun offerOnlyToggle(isOn: Boolean) {
        // If either holder cannot be found, for example in the REGULAR layout where no toggle
        // exists, nothing changes.
        val offerOnlyField = fieldsMap.getFieldHolder(R.string.lb_offer_only) as? ToggleFieldHolder ?: return
        val priceField = fieldsMap.getFieldHolder(R.string.lb_default_price) as? InputFieldHolder ?: return
        // The contains check stops the row from being inserted twice, and stops removal of a row
        // that is not in the adapter.
        val contains = adapter.contains(priceField)
        if (!isOn && !contains) {
            // The row goes directly below the toggle. If the toggle is at global position 2, the
            // price row is inserted at 3.
            val position = adapter.getGlobalPositionOf(offerOnlyField) + 1
            adapter.addItem(position, priceField)
        } else if (isOn && contains) {
            val position = adapter.getGlobalPositionOf(priceField)
            adapter.removeItem(position)
        }
    }

    private fun onTypeMinimumOfferPriceChanged(value: String): Boolean {
        priceForm ?: return false
        // The input goes to a Double and back to text. isMoneyValid then checks the normalized
        // text, and the cap is compared on the numeric value.
        val finalValue = value.moneyToDouble().toString()
        // Only the upper bound is checked here: 9999.99 passes and 10000.0 fails.
        val positiveFormat = finalValue.toDouble() <= MAX_PRICE
        val valid = finalValue.isMoneyValid() && positiveFormat
        // The error message lives on the form's input model. A valid value clears any earlier
        // error, so only the latest check counts.
        if (valid) {
            priceForm?.getMinimumOfferPriceDataInputForm()?.errorMessage = null
        } else {
            priceForm?.getMinimumOfferPriceDataInputForm()?.errorMessage = R.string.lb_invalid_money_value
        }
        return valid
    }

    /**
     * Same rules as the minimum offer price: normalize, cap at MAX_PRICE, check isMoneyValid.
     * Errors go to the default price input.
     */
    private fun onTypeDefaultPriceChanged(value: String): Boolean {
        priceForm ?: return false
        val finalValue = value.moneyToDouble().toString()
        val positiveFormat = finalValue.toDouble() <= MAX_PRICE
        val valid = finalValue.isMoneyValid() && positiveFormat
        if (valid) {
            priceForm?.getDefaultPriceDataInputForm()?.errorMessage = null
        } else {
            priceForm?.getDefaultPriceDataInputForm()?.errorMessage = R.string.lb_invalid_money_value
        }
        return valid
    }

    companion object {

        private const val TAG = "CONTRACT_PRICE_DIA_FRAG"

        private const val NAME = "CreateLicensePricePopup"

        private const val CATEGORY_KEY = "CATEGORY_KEY"

        /**
         * Inclusive upper limit shared by both price validators.
         */
        private const val MAX_PRICE = 9999.99

        /**
         * category must be a Category constant name, because onCreate passes it to
         * Category.valueOf.
         */
        fun newInstance(category: String): ContractPriceDialogFragment {
            return ContractPriceDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(CATEGORY_KEY, category)
                }
            }
        }
    }
}
