/*
 * A navigation dialog whose first screen is BillingAddressCheckoutFragment; the bundle given to
 * newInstance becomes this dialog's arguments and is handed on unchanged to that screen once the
 * view exists.
 */
package com.galvoto.cart.payments

import android.os.Bundle
import android.view.View

import com.galvoto.dialogs.NavigationDialogFragment

class CheckoutNavDialogFragment : NavigationDialogFragment() {

	override val propertyName: String
		get() = Name

	override val tagName: String
		get() = TAG

	override val isPrivate: Boolean = false

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// A null bundle, as left by the no-argument newInstance, is passed on as null.
		initFragment(BillingAddressCheckoutFragment.newInstance(arguments))
	}

	companion object {
		const val TAG = "CHECKOUT_NAV_FRAG"
		const val Name = "CheckoutNavigationPopup"

		fun newInstance(arguments: Bundle?): CheckoutNavDialogFragment {
			val fragment = CheckoutNavDialogFragment()
			fragment.arguments = arguments
			return fragment
		}

		fun newInstance(): CheckoutNavDialogFragment {
			return CheckoutNavDialogFragment()
		}
	}
}
