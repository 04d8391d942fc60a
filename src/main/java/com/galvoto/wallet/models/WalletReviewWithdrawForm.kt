/*
 * Prepares a withdrawal review screen from one account and one payment order, and builds request
 * params from the order's ids.
 */
package com.galvoto.wallet.models

import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.wallet.R
import com.galvoto.wallet.holders.WalletWithdrawReviewHolder
import com.galvoto.wallet.store.WalletParams

class WalletReviewWithdrawForm(var primaryAccount: PrimaryAccount, var paymentOrder: PaymentOrder) : ModelForm {

    lateinit var withdrawReviewHolder: WalletWithdrawReviewHolder
    lateinit var withdrawButtonForm: DataButtonForm

    /**
     * Must run before either lateinit field is read, or the read throws
     * UninitializedPropertyAccessException. Calling it again replaces both objects using the
     * current account and order.
     */
    fun loadData() {
        withdrawReviewHolder = WalletWithdrawReviewHolder(primaryAccount, paymentOrder)
        withdrawButtonForm = DataButtonForm(R.string.lb_withdraw)
    }

    /**
     * Returns null unless both orderId and paymentId are present.
     */
    fun getParams(): WalletParams? = paymentOrder.orderId?.let { orderId ->
        paymentOrder.paymentId?.let { paymentId ->
            WalletParams.build {
                this.orderId = orderId
                this.paymentId = paymentId
            }
        }
    }

}
