/*
 * A navigation dialog that opens StatusProcessFragment and exposes, through PaymentCallbacks, a
 * payment ID, a cart flag and optional purchase analytics, plus a status type that can be read and
 * changed. newInstance packs the first three into the arguments bundle, and onViewCreated unpacks
 * them. onDestroyView announces the close on the shared onCloseNav subject, carrying the cart
 * flag.
 */
package com.galvoto.cart.payments

import android.os.Bundle
import android.view.View

import com.galvoto.analytics.params.PurchaseEventParams
import com.galvoto.cart.payments.interfaces.PaymentCallbacks
import com.galvoto.cart.payments.models.PaymentStatusType
import com.galvoto.dialogs.NavigationDialogFragment

import io.reactivex.rxjava3.subjects.PublishSubject

class StatusPaymentNavDialogFragment : NavigationDialogFragment(), PaymentCallbacks {

	private var isFromCart: Boolean = false

	private var paymentId: String = ""

	/**
	 * Starts as PENDING and lives only in this field, because it is never written to the arguments
	 * bundle.
	 */
	private var paymentStatusType: PaymentStatusType = PaymentStatusType.PENDING

	private var purchaseAnalytics: PurchaseEventParams? = null

	override val propertyName: String
		get() = NAME

	override val tagName: String
		get() = TAG

	override val isPrivate: Boolean = false

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// With no arguments the defaults stay: empty ID, false flag, null analytics. A missing ID
		// string also gives an empty ID.
		arguments?.let {
			paymentId = it.getString(KEY_DATA) ?: ""

			isFromCart = it.getBoolean(KEY_IS_FROM_CART)

			this.purchaseAnalytics = if (it.containsKey(KEY_PURCHASE_ANALYTICS)) {
				it.getParcelable(KEY_PURCHASE_ANALYTICS)
			} else {
				null
			}
		}


		initFragment(StatusProcessFragment.newInstance())
	}

	override fun getPaymentId(): String = paymentId

	override fun getPaymentType(): PaymentStatusType = paymentStatusType

	override fun setPaymentType(paymentStatusType: PaymentStatusType) {
		this.paymentStatusType = paymentStatusType
	}

	override fun isFromCart() = isFromCart

	override fun getPurchaseAnalytics(): PurchaseEventParams? = purchaseAnalytics

	override fun onDestroyView() {
		// Fires on every view destruction, before the base class tears down, so subscribers can
		// tell a cart-started flow apart.
		onCloseNav.onNext(isFromCart)
		super.onDestroyView()
	}

	companion object {
		const val TAG = "STATUS_PAYMENT_NAV_FRAG"

		private const val NAME = "StatusPaymentNavDialog"

		val onCloseNav = PublishSubject.create<Boolean>()

		private const val KEY_DATA = "DATA_KEY"
		private const val KEY_IS_FROM_CART = "CART_IS_FROM_KEY"
		private const val KEY_PURCHASE_ANALYTICS = "PURCHASE_ANALYTICS_KEY"

		/**
		 * Creates a new instance.
		 * @param paymentId Payment ID of the current payment.
		 * @param isFromCart The flag to know if it is from cart process.
		 * @param purchaseAnalytics Purchase analytics data.
		 * @return A new [StatusPaymentNavDialogFragment].
		 */
		fun newInstance(
			paymentId: String,
			isFromCart: Boolean = false,
			purchaseAnalytics: PurchaseEventParams?
		): StatusPaymentNavDialogFragment {
			val fragment = StatusPaymentNavDialogFragment()

			val arguments = Bundle()
			arguments.putString(KEY_DATA, paymentId)
			arguments.putBoolean(KEY_IS_FROM_CART, isFromCart)
			// Null analytics leave the key absent, and the containsKey check in onViewCreated
			// relies on this to yield null.
			purchaseAnalytics?.let {
				arguments.putParcelable(KEY_PURCHASE_ANALYTICS, it)
			}

			fragment.arguments = arguments
			return fragment
		}
	}

}
