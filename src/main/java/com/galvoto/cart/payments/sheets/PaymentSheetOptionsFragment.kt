/*
 * Builds a bottom sheet that lets the user choose a checkout method for a cart. It has a header
 * with the total and item count, one selectable row per method, and a pay button. The arguments
 * bundle written by newInstance is read in onCreate, and loadOptions later builds the rows from
 * those fields. Picking a row moves the single checked flag to that row. Pressing pay sends the
 * checked method through the shared onPaymentClicked subject and closes the sheet.
 */
package com.galvoto.cart.payments.sheets

import android.os.Bundle
import com.galvoto.cart.CartWrapper
import com.galvoto.cart.R
import com.galvoto.cart.payments.holders.CheckoutSelectorHolder
import com.galvoto.cart.payments.holders.CheckoutSheetHeaderHolder
import com.galvoto.cart.payments.models.CheckoutMethodData
import com.galvoto.cart.payments.models.MethodDataType
import com.galvoto.cart.payments.models.PaymentCartMethods
import com.galvoto.forms.buttons.ConfirmButtonHolder
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.models.forms.LabelData
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.views.components.LoadingButtonView
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.subjects.PublishSubject

class PaymentSheetOptionsFragment: SimpleOptionsSheetFragment() {

    /**
     * These defaults stay in place when no arguments are set: the methods list is then empty and
     * the header shows 0.0 and 0.
     */
    private var paymentCartMethods: PaymentCartMethods? = null
    private var total: Double = 0.0
    private var numberOfItems: Int = 0

    override val isPrivate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            paymentCartMethods = getParcelable(PAYMENT_METHODS_KEY)
            total = getDouble(TOTAL_KEY)
            numberOfItems = getInt(NUMBER_OF_ITEMS_KEY)
        }
    }

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    /**
     * The rows are the header first, then the methods in the order PayPal, wallet, card, and the
     * pay button last.
     */
    override fun loadOptions(): MutableList<IFlexible<*>> {
        return mutableListOf<IFlexible<*>>().apply {
            add(CheckoutSheetHeaderHolder(total, numberOfItems))
            getPaymentCartMethods().forEach {
                // Each row's callback passes back that row's own model, which updateSelectors uses
                // to find the row to check.
                add(CheckoutSelectorHolder(it) { data -> updateSelectors(data) })
            }
            add(ConfirmButtonHolder(DataButtonForm(R.string.lb_pay)) { handlePay(it) })
        }
    }

    // Unchecks the currently selected method, then checks the chosen one
    private fun updateSelectors(checkoutMethodData: CheckoutMethodData) {
        // Changes go through the UI thread because they touch the adapter. If the fragment has no
        // activity, nothing is changed.
        activity?.runOnUiThread {
            with(adapter) {
                var holder =
                    getCurrentItems().filterIsInstance<CheckoutSelectorHolder>().find {
                        it.model.isChecked
                    }
                holder?.model?.isChecked = false
                // The "UPDATE_SELECTOR" payload asks for a partial rebind of the row, not a full
                // redraw.
                notifyItemChanged(getGlobalPositionOf(holder), "UPDATE_SELECTOR")
                holder =
                    getCurrentItems().filterIsInstance<CheckoutSelectorHolder>().find {
                        // The row to check is found by comparing each row's model with the clicked
                        // data using ==.
                        it.model == checkoutMethodData
                    }
                holder?.model?.isChecked = true
                notifyItemChanged(getGlobalPositionOf(holder), "UPDATE_SELECTOR")
            }
        }
    }

    /**
     * If no row is checked, nothing is sent and the sheet stays open.
     */
    private fun handlePay(loadingButtonView: LoadingButtonView) {
        adapter.
        getCurrentItems().filterIsInstance<CheckoutSelectorHolder>().find {
            it.model.isChecked
        }?.let {
            // The subject lives in the companion object and is shared by all instances, so any
            // subscriber receives picks from every sheet. The pick is sent before the sheet is
            // dismissed.
            onPaymentClicked.onNext(it.model)
            dismiss()
        }
    }

    /**
     * For example, with PayPal enabled, a user present and the wallet enabled, you get three rows
     * with only PayPal checked. With PayPal disabled and no user, only the card row is added,
     * unchecked. With null paymentCartMethods the list is empty, so the sheet shows only the
     * header and the pay button.
     */
    private fun getPaymentCartMethods(): List<CheckoutMethodData> {
        return mutableListOf<CheckoutMethodData>()
            .apply {
                paymentCartMethods?.apply {
                    if (isPayPalMultiPartEnable) {
                        add(CheckoutMethodData(
                            R.drawable.ic_paypal_40,
                            LabelData(R.string.lb_paypal),
                            LabelData(),
                            MethodDataType.PAY_PAL).apply {
                                isChecked = true
                            }
                        )
                    }
                    // The wallet row appears only when there is a user, and its subtitle shows the
                    // wallet amount in money format.
                    if (CartWrapper.mainUser.user != null) {
                        add(
                            CheckoutMethodData(
                                R.drawable.ic_wallet_40,
                                LabelData(R.string.lb_galvoto_wallet),
                                LabelData(
                                    label = String.format(
                                        R.string.lb_x_available.idToString(context),
                                        wallet.amount.toMoneyFormat()
                                    )
                                ),
                                MethodDataType.WALLET,
                                wallet.isEnable
                            ).apply {
                                // Wallet starts checked only when PayPal is absent and the wallet
                                // is enabled. Card is never
                                // preselected, so with no PayPal and no user, nothing is checked
                                // until the user picks.
                                isChecked = !isPayPalMultiPartEnable && wallet.isEnable
                            }
                        )
                    }
                    // The card row is added whenever paymentCartMethods is not null, and it is
                    // never checked at the start.
                    add(CheckoutMethodData(
                        R.drawable.ic_credit_card_40,
                        LabelData(R.string.lb_debit_or_credit_card),
                        LabelData(
                            label = String.format(
                                "%s %s",
                                R.string.lb_powered_by.idToString(context),
                                R.string.lb_paypal.idToString(context)
                            )
                        ),
                        MethodDataType.WEB
                    ))

                }
            }
    }

    companion object {

        private const val TAG = "PAYMENT_SHEET_FRAGMENT"
        private const val NAME = "SubscriptionInfoHeaderSheet"

        /**
         * This is a static PublishSubject, so it outlives every fragment, and subscribers only get
         * picks made after they subscribe.
         */
        val onPaymentClicked: PublishSubject<CheckoutMethodData> = PublishSubject.create()

        private const val PAYMENT_METHODS_KEY = "KEY_PAYMENT_METHODS"
        private const val TOTAL_KEY = "KEY_TOTAL"
        private const val NUMBER_OF_ITEMS_KEY = "KEY_NUMBER_OF_ITEMS"

        /**
         * The values go into the fragment's arguments bundle so they survive recreation by the
         * system. paymentCartMethods may be null, which gives a sheet with no method rows.
         */
        fun newInstance(
            total: Double,
            numberOfItems: Int,
            paymentCartMethods: PaymentCartMethods?) : PaymentSheetOptionsFragment {

            val fragment = PaymentSheetOptionsFragment()
            val bundle = Bundle()
            bundle.putParcelable(PAYMENT_METHODS_KEY, paymentCartMethods)
            bundle.putDouble(TOTAL_KEY, total)
            bundle.putInt(NUMBER_OF_ITEMS_KEY, numberOfItems)
            fragment.arguments = bundle
            return fragment
        }

    }
}
