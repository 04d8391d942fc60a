/*
 * Hosts the checkout flow in a navigation dialog and opens BillingAddressCheckoutFragment as its
 * first screen once the view exists. Callers build it through the companion factories, which pack
 * the transaction state, an optional billing agreement id and an optional PayPal token into the
 * fragment's arguments.
 */
package com.galvoto.mobile.checkout

import android.os.Bundle
import android.view.View

import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction
import com.galvoto.mobile.checkout.models.PayPalToken

class CheckoutNavDialogFragment: NavigationDialogFragment() {

    override var defaultBackIconRes: Int = R.drawable.ic_back

    override val tagName: String = TAG

    override val isPrivate: Boolean = false

    override val propertyName: String = Name


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog's own arguments are handed on unchanged, so the billing fragment reads the
        // same keys that getExtras wrote.
        initFragment(BillingAddressCheckoutFragment.newInstance(arguments))
    }

    companion object {

        const val Name = "CheckoutNavigationPopup"

        const val TAG = "CHECKOUT_NAV_FRAG"

        const val KEY_STATE = "STATE_KEY"
        const val KEY_AGREEMENT = "AGREEMENT_KEY"
        const val KEY_PAYPAL_TOKEN = "PAYPAL_TOKEN_KEY"

        fun newInstance(state: PaymentOptionsTransaction, billingAgreementId: String? = null, token: PayPalToken? = null) : CheckoutNavDialogFragment {
            return newInstance(getExtras(state, billingAgreementId, token))
        }

        /**
         * Optional values that are null leave their keys out of the bundle entirely, so readers
         * must treat a missing key as no agreement or no token.
         */
        private fun getExtras(state: PaymentOptionsTransaction, billingAgreementId: String?, token: PayPalToken?):Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_STATE, state.value)
            billingAgreementId?.let { agreement ->
                bundle.putString(KEY_AGREEMENT, agreement)
            }
            token?.let { payPal ->
                bundle.putParcelable(KEY_PAYPAL_TOKEN, payPal)
            }
            return bundle
        }

        /**
         * Extras may be null, in which case the fragment and its first screen get no arguments.
         */
        fun newInstance(extras: Bundle?): CheckoutNavDialogFragment {
            val frag = CheckoutNavDialogFragment()
            frag.arguments = extras
            return frag
        }

    }

}
