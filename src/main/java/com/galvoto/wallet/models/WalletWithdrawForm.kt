/*
 * Builds the pieces of a withdrawal form from a wallet and its primary account: an amount input, a
 * header with the available revenue balance, an account header and a continue button. loadData
 * must run first, because it is the only place that assigns the four lateinit fields that
 * missingRequiredFields, onAmountChanged and params read. As the amount text changes,
 * onAmountChanged turns the continue button on or off. params then reads that same input text to
 * build the request values.
 */
package com.galvoto.wallet.models

import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataInfoHeaderForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.models.forms.LabelData
import com.galvoto.models.forms.LabelDataSpan
import com.galvoto.wallet.R
import com.galvoto.wallet.holders.WithdrawAccountHolder
import com.galvoto.wallet.store.WalletParams

class WalletWithdrawForm(
    val wallet: Wallet,
    val primaryAccount: PrimaryAccount,
) : ModelForm {

    /**
     * Assigned only in loadData. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var amountDataInputForm: DataInputForm

    lateinit var currentBalanceInfoForm: DataInfoHeaderForm
    lateinit var withdrawAccountHeader: WithdrawAccountHolder

    lateinit var continueButtonForm: DataButtonForm

    /**
     * Delegates to the amount input, which is the only piece marked as required.
     */
    override fun missingRequiredFields() = amountDataInputForm.missingRequiredFields()

    fun loadData(context: Context) {
        val amount = wallet.revenueBalance.amount

        // Signed decimal number input that closes the keyboard with "done"
        amountDataInputForm = DataInputForm(
            R.string.lb_withdraw_amount,
            DataInputEditForm(
                "",
                LabelData(R.string.lb_withdraw_amount),
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED,
                EditorInfo.IME_ACTION_DONE
            ),
            LabelData(),
            isRequired = true
        )

        // The string resource serves as the format pattern, and the formatted revenue amount is
        // its single argument.
        val currentBalance = String.format(R.string.lb_x_available.idToString(context), amount.toMoneyFormat())

        currentBalanceInfoForm = DataInfoHeaderForm(LabelDataSpan(
            label = currentBalance),
            style = DataInfoHeaderForm.Style.WHITE
        )

        // The button starts disabled; onAmountChanged enables it.
        continueButtonForm = DataButtonForm(R.string.lb_continue, isButtonEnabled = false)

        withdrawAccountHeader = WithdrawAccountHolder(primaryAccount)
    }

    /**
     * Continue is enabled for an amount above zero that the revenue balance covers.
     */
    fun onAmountChanged(value: String): Boolean {
        // Empty or unparseable text counts as 0.0, so it fails the check below.
        val amount = value.toDoubleOrNull() ?: 0.0
        // For example, with a revenue balance of 50.0, "20" and "50" are valid, since equality is
        // allowed. "50.01", "-5", "0" and "" are all invalid.
        val isValid = amount > 0 && amount <= wallet.revenueBalance.amount
        continueButtonForm.setEnabled(isValid)
        return isValid
    }

    /**
     * Recomputed on each read from the current input text, so it reflects edits made after the
     * last onAmountChanged call. The currency comes from the wallet's default currency, not from
     * the revenue balance.
     */
    val params: WalletParams
        get() {
            val defaultCurrency = wallet.defaultCurrency
            return WalletParams.build {
                amount = amountDataInputForm.dataInputEditForm.value.toDoubleOrNull() ?: 0.0
                currency = defaultCurrency.currencyCode
            }
        }
}
