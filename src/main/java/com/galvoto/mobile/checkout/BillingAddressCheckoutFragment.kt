/*
 * Collects the buyer's name, contact and billing address in a form, then pays through one of three
 * routes picked by the launch arguments: a PayPal express token, a saved billing agreement, or the
 * wallet. onCreate reads the agreement id, token and state from the arguments and starts listening
 * for country picks. initForm builds the fields without a user, and requestFormData rebuilds them
 * from the cart store's user. The Pay action checks the required fields, handlePayment calls the
 * matching CartStore method, and handleCheckout logs the purchase, clears the cart and opens the
 * transaction details. Every subscription is added to onCreateCompositeDisposable.
 */
package com.galvoto.mobile.checkout

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.cart.CartRequests
import com.galvoto.api.cart.models.PayPalTokenAPI
import com.galvoto.api.cart.requests.CheckoutRequest
import com.galvoto.countries.CountriesGlobalStore
import com.galvoto.countries.CountryPickerFragment
import com.galvoto.countries.models.SelectorType
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getGenericFieldHolder
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.toList
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.models.CartDetails
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction
import com.galvoto.mobile.checkout.models.CheckoutResponse
import com.galvoto.mobile.checkout.models.DataAddressCheckoutForm
import com.galvoto.mobile.checkout.models.PayPalToken
import com.galvoto.mobile.global.stores.CartStore
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.transaction.TransactionDetailsFragment
import com.galvoto.models.auth.User
import com.galvoto.models.location.Country
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class BillingAddressCheckoutFragment : FormFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    override val formType: FormFragment.FormType = FormFragment.FormType.TOP_ACTION_NAME
    override var topActionLabelToolbar: Int = R.string.lb_pay
    /**
     * Computed on each read rather than stored, so it follows MainUser's login state at the moment
     * FormFragment asks.
     */
    override val hasLoadableFormData: Boolean
        get() = MainUser.isLoggedIn()

    /**
     * The one form model behind every field: loadUserForm reloads it in place, updateCountry
     * changes its country selection, and onTopActionPressed reads its customer and missing-field
     * count.
     */
    private var dataAddressCheckoutForm: DataAddressCheckoutForm = DataAddressCheckoutForm()

    /**
     * Set only from the arguments in onCreate; if the arguments or keys are absent, these stay
     * null.
     */
    private var billingAgreementId: String? = null
    private var token: PayPalToken? = null
    /**
     * Picks the branch in handlePayment; the UNKNOWN default leads to the branch that only reports
     * to Crashlytics.
     */
    private var state: PaymentOptionsTransaction = PaymentOptionsTransaction.UNKNOWN

    companion object {
        private val TAG = "BILLING_DIA_FRAG"
        private val NAME = "BillingAddressCheckoutPopup"

        /**
         * Callers should put the strings under AGREEMENT_KEY and STATE_KEY and a PayPalToken under
         * PAYPAL_TOKEN_KEY, which are the keys onCreate reads.
         */
        fun newInstance(args: Bundle?) = BillingAddressCheckoutFragment().apply {
            arguments = args
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            billingAgreementId = getString("AGREEMENT_KEY")
            // The safe cast gives null when the parcelable is missing or of another type, and the
            // PayPal branch then sends no request.
            token = getParcelable<Parcelable>("PAYPAL_TOKEN_KEY") as? PayPalToken
            state = PaymentOptionsTransaction.initWith(getString("STATE_KEY"))
        }
        // Subscribed once per creation; the subscription lives in onCreateCompositeDisposable with
        // the network calls.
        addCountryObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationCallbacks?.setToolbarTitle(getString(R.string.lb_checkout))
        fragmentRecyclerView?.let { recycler ->
            R.dimen.cartPadding.idToDimen(recycler.context)
                .apply {
                    // The same cartPadding value goes at the top and bottom. With clipToPadding
                    // off, rows still scroll through the padded area instead of being cut at its
                    // edge.
                    recycler.setPadding(0, this, 0, this)
                    recycler.clipToPadding = false
                }
        }
    }

    override fun initForm() {
        // Builds the fields with no user, so the map exists before requestFormData replaces it
        // with user-filled fields.
        fieldsMap.putAll(loadUserForm())
    }

    override fun requestFormData() {
        addLoader()
        CartStore.instance.getUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                val holder = loadUserForm(user)
                removeLoader()
                handleNewFormData(holder)
            }, { error ->
                error?.apply {
                    Log.e(TAG, "Error: $message")
                    CommonMessagesManager.show(
                        activity,
                        this@BillingAddressCheckoutFragment,
                        getLocalizedMessage(context),
                        CommonMessagesManager.Type.ERROR
                    )
                }
            })
            .apply { onCreateCompositeDisposable?.add(this) }
    }

    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        // Any count above zero blocks payment. The button spinner is stopped, and every row is
        // rebound so the fields show the form's current state.
        if (dataAddressCheckoutForm.missingRequiredFields() > 0) {
            onTopActionAsyncButtonView?.hideLoading()
            CommonMessagesManager.show(
                activity,
                this, R.string.txt_missing_fields, CommonMessagesManager.Type.ERROR
            )
            activity?.runOnUiThread { adapter.notifyDataSetChanged() }
            // False means no payment was started. True only means handlePayment was called; that
            // method may still return without sending a request.
            return false
        }
        val checkoutCustomer = dataAddressCheckoutForm.customer
        handlePayment(checkoutCustomer, onTopActionAsyncButtonView)
        return true
    }

    private fun addCountryObservable() {
        // throttleLast emits only the newest pick in each 500 ms window, so three quick picks
        // become one update carrying the last, delivered up to 500 ms later on the main thread.
        LocalSearchPickerFragment.onValueSelect
            .subscribeOn(Schedulers.io())
            .throttleLast(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The picker stream can carry other value types; anything that is not a Country is
                // ignored.
                val country: Country = it.second as? Country ?: return@subscribe
                updateCountry(country.name)
            }
            .apply {
                onCreateCompositeDisposable?.add(this)
            }
    }

    /**
     * mutableMapOf keeps insertion order, so the fields run first name, last name, email, phone,
     * address, city, region, country, zip. Each key is the field's label resource.
     */
    private fun loadUserForm(mainUser: User? = null): MutableMap<Int, FormField<*>> {
        val map = mutableMapOf<Int, FormField<*>>()
        dataAddressCheckoutForm.loadData(mainUser, CountriesGlobalStore.countries)
        map[R.string.lb_first_name] =
            FormField.MaterialInputField(dataAddressCheckoutForm.firstNameDataInputForm)
        map[R.string.lb_last_name] =
            FormField.MaterialInputField(dataAddressCheckoutForm.lastNameDataInputForm)
        map[R.string.lb_email_address] =
            FormField.MaterialInputField(dataAddressCheckoutForm.emailDataInputForm)
        map[R.string.lb_phone] =
            FormField.MaterialInputField(dataAddressCheckoutForm.phoneNumberDataInputForm)
        map[R.string.lb_address] =
            FormField.MaterialInputField(dataAddressCheckoutForm.streetAddress1DataInputForm)
        map[R.string.lb_city_or_town] =
            FormField.MaterialInputField(dataAddressCheckoutForm.cityDataInputForm)
        map[R.string.lb_state_or_province] =
            FormField.MaterialInputField(dataAddressCheckoutForm.regionDataInputForm)
        map[R.string.lb_country] = FormField.SelectBoxField(
            dataAddressCheckoutForm.countryDataSelectItemForm,
            { indexes, _ ->
                val index = indexes.firstOrNull() ?: -1
                navigationCallbacks?.pushFragment(
                    CountryPickerFragment.newInstance(
                        R.string.lb_country,
                        index,
                        SelectorType.COUNTRY
                    )
                )
            })
        map[R.string.lb_zip_code] =
            FormField.MaterialInputField(dataAddressCheckoutForm.codeDataInputForm)
        return map
    }

    private fun updateCountry(countryName: String?) {
        // The match ignores case, so "germany" finds "Germany". indexOfFirst gives -1 when no
        // country matches.
        val index = dataAddressCheckoutForm.countryDataSelectItemForm.values.indexOfFirst {
            it.data.name.equals(countryName, true)
        }
        dataAddressCheckoutForm.countryDataSelectItemForm.selectedIndexes = index.toList()
        // Only the country row is rebound. Its adapter position is found from the field holder
        // with the select form's id.
        adapter.notifyItemChanged(
            adapter.getGlobalPositionOf(
                fieldsMap.getGenericFieldHolder(
                    dataAddressCheckoutForm.countryDataSelectItemForm.id
                )
            )
        )
    }

    private fun handlePayment(
        customer: CheckoutRequest.Customer,
        textAsyncButtonView: TextAsyncButtonView?
    ) {
        // Every branch ends in handleCheckout on success. On error it shows the localized message
        // and stops the button spinner.
        when (state) {
            PaymentOptionsTransaction.PAY_WITH_PAYPAL -> {
                // With no token, the PayPal call is skipped.
                val paypalToken = token ?: return
                CartStore.instance
                    .payWithPayPalExpress(
                        CartRequests.Params.build {
                            // The PayPal request carries the customer plus the token's invoice
                            // number, token id and payer id.
                            checkoutRequest = CheckoutRequest(
                                customer = customer,
                                paypalExpressCheckout = PayPalTokenAPI(
                                    paypalToken.invoiceNumber,
                                    paypalToken.tokenId,
                                    paypalToken.payerId
                                )
                            )
                        }
                    )
                    .subscribe({ result ->
                        handleCheckout(result, customer)
                        textAsyncButtonView?.hideLoading()
                    }, { error ->
                        error?.apply {
                            CommonMessagesManager.show(
                                activity,
                                this@BillingAddressCheckoutFragment,
                                getLocalizedMessage(context),
                                CommonMessagesManager.Type.ERROR
                            )
                            textAsyncButtonView?.hideLoading()
                        }
                    })
                    .apply { onCreateCompositeDisposable?.add(this) }
            }
            PaymentOptionsTransaction.CHECKOUT_WITH_BILLING_AGREEMENT -> {
                // The elvis return guards the !! on the next line. Because billingAgreementId is a
                // mutable property, Kotlin will not smart-cast it to non-null.
                billingAgreementId ?: return
                CartStore.instance.payWithBillingAgreement(customer, billingAgreementId!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        handleCheckout(result, customer)
                        textAsyncButtonView?.hideLoading()
                    }, { error ->
                        error?.apply {
                            CommonMessagesManager.show(
                                activity,
                                this@BillingAddressCheckoutFragment,
                                getLocalizedMessage(context),
                                CommonMessagesManager.Type.ERROR
                            )
                            textAsyncButtonView?.hideLoading()
                        }
                    })
                    .apply { onCreateCompositeDisposable?.add(this) }
            }
            PaymentOptionsTransaction.PAY_WITH_WALLET -> {
                CartStore.instance
                    .payWithWallet(
                        CartRequests.Params.build {
                            // The wallet request carries only the customer.
                            checkoutRequest = CheckoutRequest(customer)
                        }
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        Log.d(TAG, result.message)
                        handleCheckout(result, customer)
                        textAsyncButtonView?.hideLoading()
                    }, { error ->
                        error?.apply {
                            textAsyncButtonView?.hideLoading()
                            CommonMessagesManager.show(
                                activity,
                                this@BillingAddressCheckoutFragment,
                                getLocalizedMessage(context),
                                CommonMessagesManager.Type.ERROR
                            )
                        }

                    })
                    .apply { onCreateCompositeDisposable?.add(this) }
            }
            else -> FirebaseCrashlytics.getInstance()
                .recordException(
                    AppExceptions(
                        -2019,
                        "BillingAddressFragment::handleCheckout",
                        null,
                        "Unknown model Type. data= $state"
                    )
                )
        }

    }

    private fun handleCheckout(checkout: CheckoutResponse, customer: CheckoutRequest.Customer) {
        Log.d(TAG, checkout.message)
        // Only code 200 counts as success. Any other code shows the response message and leaves
        // the cart as it is.
        if (checkout.code == 200) {
            // The totals are read before clearAfterCheckout runs further down, while the cart
            // still holds this order.
            val details = CartStore.instance.details.value as CartDetails

            val total = details.totalAmount
            val numberOfItems = details.totalItems
            val subTotal = details.totalGross
            val taxes = details.discountAmount
            val invoice = checkout.invoiceNumber
            AnalyticsManager.logPurchase(
                total,
                numberOfItems,
                subTotal,
                taxes,
                invoice ?: ""
            )

            // Without an encrypted invoice, nothing after the analytics event happens: the cart is
            // not cleared and no screen opens.
            val encryptedInvoice = checkout.encryptedInvoiceNumber ?: return
            CartStore.clearAfterCheckout()
            val email = customer.email
            // A connected user goes straight to the details. Anyone else must first pass
            // validateEmail with the invoice and the email entered in the form.
            when (MainUser.instance.loginStatus.value) {
                LoginStatus.Connected -> {
                    mainCallbacks?.pushFragment(TransactionDetailsFragment.newInstance(encryptedInvoice))
                    // The details screen is pushed through mainCallbacks before this fragment's
                    // navigation is dismissed.
                    navigationCallbacks?.dismissNavFragment()
                }
                else -> {
                    // A guest without an email gets no details screen, although the cart has
                    // already been cleared above.
                    email ?: return
                    CartStore.instance
                        .validateEmail(
                            encryptedInvoice,
                            email
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            mainCallbacks?.pushFragment(
                                TransactionDetailsFragment.newInstance(
                                    encryptedInvoice
                                )
                            )
                            navigationCallbacks?.dismissNavFragment()
                        }, {
                            // A failed validation leaves the user here with the error shown; the
                            // purchase is already logged and the cart cleared.
                            CommonMessagesManager.show(
                                activity,
                                this@BillingAddressCheckoutFragment,
                                it.getLocalizedMessage(context),
                                CommonMessagesManager.Type.ERROR
                            )
                        })
                        .apply {
                            onCreateCompositeDisposable?.add(this)
                        }
                }
            }
        } else {
            // The server's own message is shown as is, without localization.
            CommonMessagesManager.show(
                activity,
                this@BillingAddressCheckoutFragment,
                checkout.message,
                CommonMessagesManager.Type.ERROR
            )
        }
    }
}
