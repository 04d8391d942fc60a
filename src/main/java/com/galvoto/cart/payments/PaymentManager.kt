/*
 * Holds one process-wide manager that polls a payment's status and keeps a live cart subscription,
 * and initialize must run once before instance is read. Each polling result is published on
 * onPaymentData. The payment ID goes out on onProcessFinish when polling stops on a stopping
 * status, fails or runs out of repeats. After an error, the cart subscription reconnects itself
 * five seconds later unless clearCartObservable has run.
 */
package com.galvoto.cart.payments

import android.util.Log

import com.galvoto.cart.CartWrapper
import com.galvoto.cart.payments.models.PaymentStatusData
import com.galvoto.cart.payments.store.PaymentStore
import com.galvoto.cart.stores.CartStore
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.helpers.Variable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaymentManager private constructor() {

	var paymentStatusData = PaymentStatusData()

	object Params {
		const val PAYPAL_MULTIPARTY_DATA = "paypalMultipartySessionData"
		const val MERCHANT_IDS = "merchantIds"
		const val CURRENCY = "currency"
		const val CLIENT_ID = "clientId"
		const val PAYMENT_SESSION = "paymentSessionId"
		const val PAYMENT_ID = "paymentId"
		const val CLIENT_DETAILS = "clientDetails"
		const val CALLBACK_URL = "callbackUrl"
	}

	private val paymentStore = PaymentStore()

	var paymentDisposable: Disposable? = null

	var cartSubscriptionDisposable: Disposable? = null

	/**
	 * Subscribe with the check of payment status, delayed by 3 seconds and repeated up to 10 times
	 * @param id Payment ID
	 */
	fun initializePaymentHandler(id: String) {

		this.paymentDisposable?.dispose()
		this.paymentDisposable = null

		// The old poll is disposed first and emits nothing on onProcessFinish. The status source
		// is subscribed up to 10 times, and each result arrives 3 seconds late. takeUntil passes
		// the first item whose status asks to stop, then completes. A null status never stops the
		// poll.
		paymentDisposable = paymentStore.getPaymentStatus(id)
			.delay(3, TimeUnit.SECONDS)
			.repeat(10)
			.takeUntil { t: PaymentStatusData -> t.status?.stopRequest() ?: false }
			.subscribe(
				{ data: PaymentStatusData ->
					onPaymentData.value = data
				},
				{ onProcessFinish.onNext(id) }
			) { onProcessFinish.onNext(id) }
	}

	/**
	 * Clear the subscription of payment data
	 */
	fun clearCurrencyObservable() {
		// Ends polling silently, with no onProcessFinish emission, and does nothing if no poll is
		// active.
		paymentDisposable?.dispose()
		paymentDisposable = null
	}

	/**
	 * Clear the subscription of cart data
	 */
	@Synchronized
	fun clearCartObservable() {
		// The null here is what cancels a pending retry, because both the retry and its timer
		// check the field before reconnecting.
		cartSubscriptionDisposable?.dispose()
		cartSubscriptionDisposable = null
	}

	/**
	 * Subscribe to the Cart observable
	 */
	@Synchronized
	fun connectToCartSubscription(id: String) {
		cartSubscriptionDisposable?.dispose()

		// Each event is delayed one second and then debounced, so of events less than a second
		// apart only the last refreshes the cart.
		cartSubscriptionDisposable = CartStore.subscribeCart(id)
			.delay(1, TimeUnit.SECONDS)
			.debounce(1, TimeUnit.SECONDS)
			.subscribe(
				{ event ->
					if (event.isInternalEvent) {
						CartStore.getCartDetails()
					} else {
						// Outside events carrying this client's own uuid are ignored.
						if (event.sessionId == CartWrapper.config.uuid()) {
							return@subscribe
						}

						CartStore.getCartDetails()
					}
				},
				{
					retryToConnectCartSubscription(id)
				},
				{
					Log.d(TAG, "onComplete")
				})
	}

	/**
	 * Reconnects to the cart subscription after a 5 second delay.
	 */
	@Synchronized
	private fun retryToConnectCartSubscription(id: String) {
		// A cleared subscription means no retry is scheduled.
		if (cartSubscriptionDisposable == null) return
		// The timer takes the field's place, so clearing during the 5 second wait disposes the
		// timer and stops the reconnect.
		cartSubscriptionDisposable = Completable.timer(5000L, TimeUnit.MILLISECONDS)
			.subscribe {
				synchronized(this) {
					if (cartSubscriptionDisposable != null) connectToCartSubscription(id)
				}
			}
	}

	companion object {
		const val TAG = "PAYMENT_MANAGER"

		private const val COUNTDOWN_INTERVAL = 2000

		private const val MILLISECONDS = 60000

		/**
		 * Emits the payment ID when the payment process finishes or fails.
		 */
		val onProcessFinish: PublishSubject<String> = PublishSubject.create<String>()

		/**
		 * The latest payment status received while polling.
		 */
		val onPaymentData = Variable(PaymentStatusData())

		private val initialized = AtomicBoolean()

		private var current: PaymentManager? = null

		val instance: PaymentManager get() {
			// initialize must run before instance is read, otherwise this throws.
			if (current == null) {
				throw AppExceptions(
					-2024,
					"CurrencyManager.instance.get()",
					message = "Error 2024, You need initialize this Global Store properly."
				)
			}

			return current!!
		}

		fun initialize() {
			// getAndSet lets only the first call create the manager, so later calls keep the same
			// instance.
			if (!initialized.getAndSet(true)) {
				current = PaymentManager()
			}
		}
	}
}
