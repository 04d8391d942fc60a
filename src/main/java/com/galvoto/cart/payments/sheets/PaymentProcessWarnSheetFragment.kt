/*
 * Shows a bottom sheet telling the user that a payment is still being processed, filling in the
 * base information sheet's title, description and two button labels once its view exists.
 */
package com.galvoto.cart.payments.sheets

import android.os.Bundle
import android.view.View
import com.galvoto.cart.R
import com.galvoto.global.extensions.idToString
import com.galvoto.sheets.fragments.InformationWithActionSheetFragment

class PaymentProcessWarnSheetFragment: InformationWithActionSheetFragment() {

    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME
    /**
     * Both button actions do nothing but close the sheet.
     */
    override val buttonActionPrimary: (() -> Unit)
        get() = { dismiss() }
    override val buttonActionSecondary: (() -> Unit)
        get() = { dismiss() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super so the base class's binding can be used; if the binding is null,
        // no text or action is set.
        binding?.apply {
            informationActionTitleTextView.text = R.string.lb_payment_still_processing.idToString(context)
            informationActionDescriptionTextView.text = R.string.txt_payment_still_processing_details.idToString(context)
            informationActionPrimaryButton.apply {
                setText(R.string.lb_check_order_status)
                // Only the primary button gets an action in this method; the secondary button gets
                // its label and nothing else.
                setAction { buttonActionPrimary.invoke() }
            }
            informationActionSecondaryButton.apply {
                setText(R.string.lb_continue_shopping)
            }
        }
    }

    companion object {

        private const val TAG = "PAY_PROCESS_WARN_SHEET_FRAG"
        private const val NAME = "PaymentProcessWarnSheetFragmentOld"

        fun newInstance(): PaymentProcessWarnSheetFragment {
            return PaymentProcessWarnSheetFragment()
        }
    }
}
