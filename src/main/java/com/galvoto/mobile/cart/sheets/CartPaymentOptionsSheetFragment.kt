/*
 * Shows a bottom sheet that lists the payment choices for a cart and starts the flow for the
 * chosen one. newInstance packs the cart data into arguments, onCreate reads them back, and
 * loadOptions builds a header, the option rows and a confirm row. Picking a row enables confirm,
 * and confirm sends the work to a billing agreement, PayPal express, Stripe or wallet handler.
 * Results of the PayPal and Stripe flows come back through PaymentsManager.checkoutObservable,
 * which is subscribed in onCreate. Outcomes go out through the companion subjects paymentCompleted
 * and checkoutPayment.
 */
package com.galvoto.mobile.cart.sheets

import android.os.Bundle
import android.util.Log
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.cart.CartRequests
import com.galvoto.api.cart.requests.CheckoutRequest
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toArrayList
import com.galvoto.mobile.R
import com.galvoto.mobile.account.models.BillingAddress
import com.galvoto.mobile.account.models.BillingAgreement
import com.galvoto.mobile.cart.holders.CheckoutConfirmSheetHolder
import com.galvoto.mobile.cart.holders.CheckoutHeaderHolder
import com.galvoto.mobile.cart.holders.CheckoutOptionSheetHolder
import com.galvoto.mobile.cart.models.CartDetails
import com.galvoto.mobile.cart.models.PaymentMethods
import com.galvoto.mobile.cart.models.PaymentOptions
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction.CHECKOUT_WITH_BILLING_AGREEMENT
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction.CHECKOUT_WITH_PAYPAL_EXPRESS
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction.PAY_WITH_CARD
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction.PAY_WITH_STRIPE
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction.PAY_WITH_WALLET
import com.galvoto.mobile.checkout.models.CheckoutResponse
import com.galvoto.mobile.checkout.models.PayPalToken
import com.galvoto.mobile.checkout.models.PaymentOption
import com.galvoto.mobile.global.managers.PaymentsManager
import com.galvoto.mobile.global.stores.CartStore
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.views.components.LoadingButtonView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlin.Pair

class CartPaymentOptionsSheetFragment : SimpleOptionsSheetFragment() {
  //region Fields
  override val tagName = TAG
  override val propertyName = NAME
  override val isPrivate: Boolean
    get() = false

  /**
   * Shared store. Billing agreement payments go through it, and its details are read for purchase
   * analytics after a successful payment.
   */
  private var cartStore: CartStore = CartStore.getInstance()
  private var agreements: List<BillingAgreement>? = null
  private var address: BillingAddress? = null
  private var total: Double? = null
  private var galvoToAvailableCoins: Double? = null
  private var numbItems: Int? = null
  private var paymentMethodsAvailable: PaymentMethods? = null

  /**
   * Kept so handleCheckButton can toggle the confirm row without searching the adapter. It is
   * replaced on every loadOptions call.
   */
  private var checkoutConfirmSheetHolder: CheckoutConfirmSheetHolder? = null
  //endregion

  //region Life cycle
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    arguments?.apply {
      this@CartPaymentOptionsSheetFragment.address = getParcelable(BILLING_ADDRESS_KEY)
      agreements = getParcelableArrayList(BILLING_AGREEMENT_KEY)
      total = getDouble(TOTAL_KEY)
      // getDouble returns 0.0 for a missing key, so containsKey keeps "no coins" as null.
      // newInstance writes this key only when coins were given, and a null here hides the wallet
      // row.
      galvoToAvailableCoins = if (containsKey(GALVOTO_AVAILABLE_COINS_KEY))
        getDouble(GALVOTO_AVAILABLE_COINS_KEY) else null
      this@CartPaymentOptionsSheetFragment.numbItems = getInt(NUMBER_ITEMS_KEY)
      paymentMethodsAvailable = getParcelable(PAYMENT_KEY)
    }
    adapter.mode = 1 // single selection
    // Subscribed in onCreate, not in onResume, and added to onCreateCompositeDisposable, so
    // results from the external payment flows still reach this sheet.
    addHandleCheckoutObservable()
  }

  override fun onResume() {
    super.onResume()
    // Clears any loading spinner on the confirm row each time the sheet resumes.
    updateConfirmButton(false)
  }
  //endregion

  //region Loading options
  override fun loadOptions(): List<IFlexible<*>> {
    val itemsToShow = mutableListOf<IFlexible<*>>()
    val currentTotal = total ?: 0.0
    val currentItemsNumber = numbItems ?: 0
    // Without payment methods the list stays empty, so not even the header or the confirm row is
    // shown.
    val paymentMethods = paymentMethodsAvailable ?: return itemsToShow

    itemsToShow.add(CheckoutHeaderHolder(currentItemsNumber, currentTotal))

    //Wallet
    if (paymentMethods.isWalletAvailable && galvoToAvailableCoins != null)
      // The wallet row needs both the wallet flag and a coin balance from the arguments.
      itemsToShow.add(CheckoutOptionSheetHolder(PaymentOptions(
          PAY_WITH_WALLET, totalMoney = currentTotal, totalCoins = galvoToAvailableCoins))
        { handleCheckButton() })

    //Paypal
    if (paymentMethods.isPaypalAvailable) {
      // Adds one row per saved agreement, then the express row. For example, two agreements give
      // three PayPal rows, and the express row gets isAddNew = true. With no agreements it is
      // false.
      agreements?.forEach {
        itemsToShow.add(CheckoutOptionSheetHolder(
            PaymentOptions(CHECKOUT_WITH_BILLING_AGREEMENT, agreement = it))
          { handleCheckButton() })
      }
      itemsToShow.add(CheckoutOptionSheetHolder(
          PaymentOptions(CHECKOUT_WITH_PAYPAL_EXPRESS, isAddNew = !agreements.isNullOrEmpty())) { handleCheckButton() })
    }

    //Stripe
    if (paymentMethods.isStripeAvailable) {
      // Both Stripe rows lead to the same checkoutWithStripe call in handleCheckout.
      itemsToShow.add(CheckoutOptionSheetHolder(PaymentOptions(PAY_WITH_STRIPE)) { handleCheckButton() })
      itemsToShow.add(CheckoutOptionSheetHolder(PaymentOptions(PAY_WITH_CARD)) { handleCheckButton() })
    }

    // Keeps confirm enabled if a selection is still there when the list is rebuilt.
    val isActive = adapter.selectedPositions?.isNotEmpty() ?: false
    checkoutConfirmSheetHolder = CheckoutConfirmSheetHolder(isActive = isActive) { handleCheckout(it) }

    itemsToShow.add(checkoutConfirmSheetHolder!!)

    return itemsToShow
  }
  //endregion

  //region Handle actions
  private fun handleCheckout(loadingButton: LoadingButtonView) {
    // Uses the first selected option row. With nothing selected, the let block is skipped and
    // confirm does nothing.
    adapter.currentItems
      .filterIsInstance<CheckoutOptionSheetHolder>()
      .firstOrNull { adapter.isSelected(adapter.getGlobalPositionOf(it)) }
      ?.let {
        when (it.model) {
          // A null agreement id is handled inside payWithBillingAgreement, which asks the user to
          // pick an agreement.
          CHECKOUT_WITH_BILLING_AGREEMENT -> payWithBillingAgreement(it.paymentOptions.agreement?.id)
          CHECKOUT_WITH_PAYPAL_EXPRESS -> checkoutWithPayPalExpress()
          PAY_WITH_STRIPE -> checkoutWithStripe()
          PAY_WITH_CARD -> checkoutWithStripe()
          PAY_WITH_WALLET -> checkoutWallet()
          else -> AnalyticsManager.logNonFatalException(
            AppExceptions(-2019, "CartPaymentOptionsSheetFragment::handleCheckout",
              message = "Unknown model Type. data= ${it.model}"))
        }
      }
  }

  /**
   * A null token shows an information message and leaves the sheet open. Otherwise the sheet
   * closes and the token is sent as the second value of the pair.
   */
  private fun payWithPayPalExpress(paypalToken: PayPalToken?) {
    if (paypalToken == null) {
      CommonMessagesManager.show(activity, this, R.string.txt_error_invalid_token, CommonMessagesManager.Type.INFORMATION)
      return
    }

    mainActivityCallbacks?.dismissBottomSheet()
    checkoutPayment.onNext(Pair(null, paypalToken))
  }

  /**
   * The customer is built before the null check, though it is only used after it.
   */
  private fun payWithBillingAgreement(billingAgreement: String?) {
    val customer = getCustomer()
    if (billingAgreement == null) {
      CommonMessagesManager.show(activity, this, R.string.txt_select_billing_agreement, CommonMessagesManager.Type.INFORMATION)
      return
    }

    // With no customer, nothing is sent to the server and the agreement id is handed off through
    // checkoutPayment.
    if (customer != null) {
      updateConfirmButton(true)
      val compositeDisposable = cartStore.payWithBillingAgreement(customer, billingAgreement)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          Log.d(TAG, it.message)
          updateConfirmButton(false)
          handleBillingAgreementPayment(it)
        }, {
          // If the request fails, the same hand-off as in the no-customer case happens: the sheet
          // closes and the agreement id is emitted.
          updateConfirmButton(false)
          mainActivityCallbacks?.dismissBottomSheet()
          checkoutPayment.onNext(Pair(billingAgreement, null))
        })
      // Tied to the onCreate disposable, so it is cleared together with the checkout subscription.
      onCreateCompositeDisposable?.add(compositeDisposable)
    } else {
      mainActivityCallbacks?.dismissBottomSheet()
      checkoutPayment.onNext(Pair(billingAgreement, null))
    }
  }

  private fun checkoutWallet() {
    mainActivityCallbacks?.dismissBottomSheet()
    // An all-null pair is the signal for a wallet checkout.
    checkoutPayment.onNext(Pair(null, null))
  }

  private fun handleBillingAgreementPayment(checkoutResponse: CheckoutResponse) {
    // Only code 200 counts as success. Any other code shows the server message and keeps the sheet
    // open so the user can retry.
    if (checkoutResponse.code == 200) {
      // A missing invoice number is logged as an empty receipt string.
      logAnalyticsPurchase((cartStore.details.value as CartDetails), checkoutResponse.invoiceNumber ?: "")
      CartStore.clearAfterCheckout()
      mainActivityCallbacks?.dismissBottomSheet()
      // paymentCompleted gets the encrypted invoice only when the response has one.
      checkoutResponse.encryptedInvoiceNumber?.let { paymentCompleted.onNext(it) }
    } else {
      CommonMessagesManager.show(activity, this, checkoutResponse.message, CommonMessagesManager.Type.ERROR)
    }
  }

  /**
   * Returns null when there is no user, no profile, no billing address or no checkoutRequest on
   * that address. A missing phone becomes an empty string.
   */
  private fun getCustomer(): CheckoutRequest.Customer? {
    return MainUser.getUser()?.run {
      val profile = profile ?: return null
      val address = this@CartPaymentOptionsSheetFragment.address ?: return null
      val checkoutInformation = address.checkoutRequest ?: return null

      CheckoutRequest.Customer(
        email,
        profile.firstName,
        profile.lastName,
        address.phone ?: "",
        checkoutInformation
      )
    } ?: return null
  }

  private fun checkoutWithPayPalExpress() {
    updateConfirmButton(true)
    // Shows loading until PaymentsManager calls the passed lambda. The payment result itself
    // arrives later through checkoutObservable.
    PaymentsManager.startCheckoutExpress(activity, this, context, CHECKOUT_SUCCESSFUL_URL,
      CartRequests.Action.CHECKOUT_VIA_PAYPAL) { updateConfirmButton(false) }
  }

  private fun checkoutWithStripe() {
    updateConfirmButton(true)
    PaymentsManager.startCheckoutExpress(activity, this, context, CHECKOUT_SUCCESSFUL_URL_STRIPE,
      CartRequests.Action.CHECKOUT_VIA_STRIPE) { updateConfirmButton(false) }
  }
  //endregion

  //region Support functions
  private fun updateConfirmButton(isShowLoading: Boolean) {
    // Finds the confirm row in the adapter and redraws it on the UI thread, because this is called
    // from Rx and PaymentsManager callbacks.
    val holder = adapter.currentItems
      .filterIsInstance<CheckoutConfirmSheetHolder>()
      .firstOrNull()
    holder?.showLoading(isShowLoading)

    activity?.runOnUiThread {
      adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
    }
  }

  private fun handleCheckButton() {
    checkoutConfirmSheetHolder?.apply {
      // Confirm is active whenever any row is selected; in single selection mode that means at
      // most one row.
      setActive(adapter.selectedPositions.isNotEmpty())
      adapter.notifyItemChanged(adapter.getGlobalPositionOf(this))
    }
  }

  private fun addHandleCheckoutObservable() {
    // Each emission is a triple: the payment provider, a success flag and a result map.
    val compositeDisposable = PaymentsManager.checkoutObservable
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        updateConfirmButton(false)
        val data = it.third
        // Picks the code of the logged exception by provider.
        val stringId = if (it.first == PaymentOption.STRYPE) -2035 else -2005

        // A failed flow is only logged. The spinner is cleared, but no message is shown.
        if (!it.second) {
          AnalyticsManager.logNonFatalException(
            AppExceptions(stringId, "CartPaymentOptionsSheetFragment::addHandleCheckoutObservable",
              message = R.string.lb_something_went_wrong.idToString(context)))
          return@subscribe
        }

        // Results from other providers are ignored.
        when (it.first) {
          PaymentOption.PAYPAL -> paypalCheckout(data)
          PaymentOption.STRYPE -> stripeCheckout(data)
          else -> {
          }
        }
      }, {
        // Any stream error shows its localized message. Under RxJava rules the error also ends
        // this subscription, so later checkout results are not received.
        updateConfirmButton(false)
        CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
      })

    onCreateCompositeDisposable?.add(compositeDisposable)
  }

  private fun handleStripePayment(receipt: String, email: String) {
    // Users who are logged in finish at once. Other users first need their email validated against
    // the receipt, and on failure an error shows and the sheet stays open.
    if (MainUser.getInstance().loginStatus.value == LoginStatus.Connected) {
      mainActivityCallbacks?.dismissBottomSheet()
      paymentCompleted.onNext(receipt)
      return
    }

    val compositeDisposable = cartStore.validateEmail(receipt, email)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        mainActivityCallbacks?.dismissBottomSheet()
        paymentCompleted.onNext(receipt)
      }, {
        CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
      })
    onCreateCompositeDisposable?.add(compositeDisposable)
  }

  private fun logAnalyticsPurchase(details: CartDetails, receipt: String) {
    AnalyticsManager.logPurchase(
      details.totalAmount,
      details.totalItems,
      details.totalGross,
      details.discountAmount,
      receipt
    )
  }

  private fun stripeCheckout(mapResult: Map<String, String>) {
    // Both keys must be present, or a generic error is shown.
    val email = mapResult["email"]
    val receipt = mapResult["receipt"]
    if (email != null && receipt != null) {
      // Analytics are logged and the cart is cleared before email validation, so a failed
      // validation still leaves the cart cleared.
      logAnalyticsPurchase((cartStore.details.value as CartDetails), receipt)
      CartStore.clearAfterCheckout()
      handleStripePayment(receipt, email)
    } else {
      CommonMessagesManager.show(activity, this, R.string.lb_something_went_wrong, CommonMessagesManager.Type.ERROR)
    }
  }

  private fun paypalCheckout(mapResult: Map<String, String>) {
    Log.d(TAG, "Finish::$mapResult")
    val responseMessage = mapResult["response_message"]
    // Only the exact value "Success" continues. Anything else, including a missing value, shows
    // the default error.
    if (responseMessage == "Success") {
      val invoiceNumber = mapResult["invoice_number"]
      val tokenId = mapResult["token_id"]
      val payerId = mapResult["payer_id"]
      // If any of the three values is missing, the token is null and payWithPayPalExpress shows
      // the invalid token message.
      payWithPayPalExpress(if (invoiceNumber == null || tokenId == null || payerId == null)
        null
      else
        PayPalToken(invoiceNumber, tokenId, payerId))

    } else {
      CommonMessagesManager.show(activity, this, R.string.txt_default_error, CommonMessagesManager.Type.ERROR)
    }
  }
  //endregion

  companion object {
    /**
     * Shared by every instance. As PublishSubjects, they deliver only to observers subscribed at
     * the moment of emission. paymentCompleted carries a Stripe receipt or an encrypted invoice
     * number.
     */
    val paymentCompleted by lazy { PublishSubject.create<String>() }
    /**
     * The first value is a billing agreement id and the second a PayPal token. Both are null for a
     * wallet checkout.
     */
    val checkoutPayment by lazy { PublishSubject.create<Pair<String?, PayPalToken?>>() }
    private const val BILLING_AGREEMENT_KEY = "KEY_BILLING_AGREEMENT"
    private const val BILLING_ADDRESS_KEY = "KEY_BILLING_ADDRESS"
    private const val TOTAL_KEY = "KEY_TOTAL"
    private const val GALVOTO_AVAILABLE_COINS_KEY = "KEY_GALVOTO_AVAILABLE_COINS"
    private const val NUMBER_ITEMS_KEY = "KEY_ITEMS_NUMBER"
    private const val PAYMENT_KEY = "KEY_PAYMENT"
    private const val NAME = "CartPaymentOptionsSheet"
    private const val TAG = "CART_PAYMENT_SHEET_FRAG"
    /**
     * Passed to PaymentsManager.startCheckoutExpress, one URL for PayPal and one for Stripe.
     */
    private const val CHECKOUT_SUCCESSFUL_URL = "galvoto://paypal/checkout"
    private const val CHECKOUT_SUCCESSFUL_URL_STRIPE = "galvoto://stripe/checkout"

    /**
     * Puts the coins only when they are not null, so onCreate can tell "no coins" apart from zero.
     * A null agreement list is stored as null and read back as null.
     */
    fun newInstance(address: BillingAddress?, agreement: List<BillingAgreement>?,
                    galvoToAvailableCoins: Double?, numbItems: Int, total: Double,
                    paymentMethodsAvailable: PaymentMethods?): BottomSheetDialogFragment {
      return CartPaymentOptionsSheetFragment()
        .apply {
          arguments = Bundle().apply {
            putParcelable(BILLING_ADDRESS_KEY, address)
            putParcelableArrayList(BILLING_AGREEMENT_KEY, agreement?.toArrayList())
            putInt(NUMBER_ITEMS_KEY, numbItems)
            putDouble(TOTAL_KEY, total)
            galvoToAvailableCoins?.let { putDouble(GALVOTO_AVAILABLE_COINS_KEY, it) }
            putParcelable(PAYMENT_KEY, paymentMethodsAvailable)
          }
        }
    }
  }
}
