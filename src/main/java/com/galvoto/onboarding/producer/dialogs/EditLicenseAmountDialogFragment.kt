/*
 * Lets the user retype one licence's default price. The licence travels in the arguments built by
 * newInstance and is read back in onCreate. onViewCreated uses it to fill the input, and
 * updateAmount parses the typed text when the base dialog confirms. A parsed price is written onto
 * that licence, published on the shared onLicenseAmountUpdate subject, and then the dialog closes;
 * text that is not a number shows an error and leaves the dialog open.
 */
package com.galvoto.onboarding.producer.dialogs

import android.os.Bundle
import android.text.InputType
import android.view.View
import com.galvoto.dialogs.InputActionDialogFragment
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToString
import com.galvoto.models.licenses.License
import com.galvoto.onboarding.R
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Edits the default price of one licence of the onboarding. The new price is set on the licence
 * the screen holds (the list saves every price at once) and announced on onLicenseAmountUpdate.
 */
class EditLicenseAmountDialogFragment : InputActionDialogFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * Digits with a decimal point, so a price such as 12.5 can be typed.
     */
    override val inputType: Int = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

    override val confirmAction: ((String) -> Unit) = { value -> updateAmount(value) }

    private var license: License? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        license = arguments?.getParcelable(KEY_LICENSE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView?.text = license?.title
        descriptionTextView?.text = R.string.lb_default_price.idToString(context)
        confirmButton?.text = R.string.lb_update_license.idToString(context)
        // A price of 10.0 appears as "10.0"; a licence without a price leaves the field empty.
        valueEditText?.setText(license?.defaultAmount?.toString() ?: "")
    }

    private fun updateAmount(value: String) {
        // Without a licence in the arguments, confirming does nothing and the dialog stays open.
        val license = license ?: return
        // Surrounding spaces are dropped, so " 12.5 " becomes 12.5; an empty or non-numeric text
        // gives null and the error message.
        val amount = value.trim().toDoubleOrNull() ?: run {
            CommonMessagesManager.show(activity, this, R.string.lb_invalid_money_value, CommonMessagesManager.Type.ERROR)
            return
        }
        license.defaultAmount = amount
        // The subject sits in the companion object, so every listener hears every instance's
        // update; it fires before the dialog closes.
        onLicenseAmountUpdate.onNext(license)
        dismiss()
    }

    companion object {
        private const val TAG = "EDIT_LIC_AMOUNT_DIA_FRAG"
        private const val NAME = "OnboardingEditLicenseAmountPopup"
        private const val KEY_LICENSE = "KEY_LICENSE"

        /**
         * The licence whose price changed, after each change; not replayed.
         */
        val onLicenseAmountUpdate: PublishSubject<License> = PublishSubject.create()

        fun newInstance(license: License) = EditLicenseAmountDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_LICENSE, license) }
        }
    }
}
