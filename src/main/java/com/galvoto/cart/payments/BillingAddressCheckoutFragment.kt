/*
 * Shows a billing-address form at checkout and saves it either to the cart or to a payment,
 * depending on the state passed in the arguments. onCreate reads that state and the payment id,
 * then listens for picker selections. requestFormData loads the countries, and in PAY_WITH_PAYPAL
 * also the payment's address, before loadUserForm builds fields over the shared
 * dataAddressCheckoutForm. The confirm field calls saveChanges, which checks required fields and
 * routes to the cart or payment store. A successful save dismisses the screen and emits on
 * onBillingUpdated, and each subscription is added to onCreateCompositeDisposable.
 */
package com.galvoto.cart.payments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.cart.CartWrapper
import com.galvoto.cart.R
import com.galvoto.cart.models.CartBillingAddress
import com.galvoto.cart.payments.models.BillingAddressCheckoutForm
import com.galvoto.cart.payments.models.BillingCheckoutState
import com.galvoto.cart.payments.store.PaymentStore
import com.galvoto.cart.stores.CartStore
import com.galvoto.countries.CountriesGlobalStore
import com.galvoto.countries.CountryPickerFragment
import com.galvoto.countries.models.SelectorType
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getGenericFieldHolder
import com.galvoto.forms.extensions.toggleFieldVisibility
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logE
import com.galvoto.global.extensions.toMutableList
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.location.Country
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Form screen whose fields all read and write one BillingAddressCheckoutForm instance, so values
 * typed by the user are what the stores receive on save.
 */
class BillingAddressCheckoutFragment : FormFragment() {

    companion object {

        private const val TAG = "BILLING_DIA_FRAG"
        private const val NAME = "BillingAddressCheckoutPopup"
        private const val BILLING_CHECKOUT_STATE = "BILLING_CHECKOUT_STATE_KEY"
        private const val PAYMENT_ID_KEY = "KEY_PAYMENT_ID"

        /**
         * Shared by every instance because it lives in the companion; it emits the checkout state
         * after a successful save, and as a PublishSubject it delivers only to subscribers present
         * at that moment, with no replay.
         */
        val onBillingUpdated = PublishSubject.create<BillingCheckoutState>()

        /**
         * The state is stored by enum name so onCreate can rebuild it with valueOf; paymentId
         * defaults to empty and is only sent to the payment store in PAY_WITH_PAYPAL.
         */
        fun getBundle(
            billingCheckoutState: BillingCheckoutState,
            paymentId: String = ""
        ): Bundle {
            return Bundle().apply {
                putString(BILLING_CHECKOUT_STATE, billingCheckoutState.name)
                putString(PAYMENT_ID_KEY, paymentId)
            }
        }

        fun newInstance(bundle: Bundle?) = BillingAddressCheckoutFragment().apply {
            arguments = bundle
        }
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val formType = FormType.NORMAL
    override val hasLoadableFormData = true
    override val mainLayout: Layouts = Layouts.BUTTONS
    override val hasLoadedData: Boolean = true
    override var isPrivate = false

    /**
     * Filled by loadUserForm, edited through the field views, re-pointed by updateCountry and
     * passed as-is to CartStore or PaymentStore on save.
     */
    private var dataAddressCheckoutForm = BillingAddressCheckoutForm()

    // This might change depending if you come from a paypal payment flow or not.
    private var billingCheckoutState = BillingCheckoutState.UPDATE_ONLY
    private var paymentId = ""

    /**
     * Address used to prefill the form; getCountries or the zip in
     * getAddressInformationFromPayment sets it before loadUserForm reads it, and a null here falls
     * back to an empty CartBillingAddress.
     */
    private var cartBillingAddress: CartBillingAddress? = null

    /**
     * Each fragment builds its own PaymentStore, used both to load and to update the payment's
     * billing information.
     */
    private var paymentStore = PaymentStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing state key falls back to UPDATE_ONLY, but a stored name that is not a
        // BillingCheckoutState constant makes valueOf throw.
        arguments?.run {
            billingCheckoutState =
                BillingCheckoutState.valueOf(getString(BILLING_CHECKOUT_STATE) ?: "UPDATE_ONLY")
            paymentId = getString(PAYMENT_ID_KEY) ?: ""
        }
        super.onCreate(savedInstanceState)
        // Subscribed once per onCreate, so the selection listener lives as long as
        // onCreateCompositeDisposable.
        addCountryObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationCallbacks?.toolbar?.menu?.clear()
        navigationCallbacks?.setToolbarTitle(R.string.lb_billing_licensing.idToString(context))

        // Vertical padding with clipToPadding off lets the list scroll through the padded area
        // instead of clipping rows at its edges.
        fragmentRecyclerView?.run {
            val defaultMargin = R.dimen.defaultMargin.idToDimen(context)
            setPadding(0, defaultMargin, 0, defaultMargin)
            clipToPadding = false
            layoutManager = LinearLayoutManager(context)
        }
    }


    override fun requestFormData() {
        addLoader()
        // The loader added above is removed by whichever loading path runs, on both success and
        // error.
        if (billingCheckoutState == BillingCheckoutState.PAY_WITH_PAYPAL) {
            // Must grab data from payment
            getAddressInformationFromPayment()
        } else {
            getCountries()
        }
    }

    /**
     * Listens to the picker's global stream; throttleLast keeps only the newest emission in each
     * 500 ms window, so two picks 100 ms apart yield only the second, and items that are not a
     * Country are ignored.
     */
    private fun addCountryObservable() {
        val disposable = LocalSearchPickerFragment.onValueSelect
            .subscribeOn(Schedulers.io())
            .throttleLast(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (_, item) ->
                (item as? Country)?.let { country ->
                    updateCountry(country.name)
                }
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Builds the field map keyed by string resource ids; mutableMapOf keeps insertion order, so
     * the order of assignments below is the order the entries are held in.
     */
    private fun loadUserForm(countries: List<Country>): Map<Int, FormField<*>> {
        val formList = mutableMapOf<Int, FormField<*>>()

        // Loads the address and country list into the form objects first, so every field built
        // below starts from those values.
        dataAddressCheckoutForm.loadData(
            cartBillingAddress ?: CartBillingAddress(),
            countries
        )

        // The title differs by state, but the button is always keyed as lb_save_changes and always
        // runs saveChanges.
        dataAddressCheckoutForm.confirmDataButtonForm.setButtonTitle(
            if (billingCheckoutState == BillingCheckoutState.UPDATE_ONLY) {
                R.string.lb_save_changes.idToString(context)
            } else {
                R.string.lb_complete_payment.idToString(context)
            })

        // Business related fields are shown only with the tax cart feature.
        if (CartWrapper.mainUser.hasAbFeature(AbFeature.TAX_CART) ||
            CartWrapper.mainUser.globalAbFeatures.contains(AbFeature.TAX_CART)
        ) {
            // The checkbox callback captures this same formList and shows or hides the VAT row
            // from the checkbox state, then scrolls the list back to the top.
            formList[R.string.lb_purchasing_business] =
                FormField.CheckboxField(dataAddressCheckoutForm.businessDataCheckboxForm, { state ->
                    formList.toggleFieldVisibility(
                        adapter,
                        R.string.lb_purchasing_business,
                        R.string.lb_vat_number,
                        state
                    )
                    fragmentRecyclerView?.smoothScrollToPosition(0)
                })
            formList[R.string.lb_vat_number] = FormField.InputField(
                dataAddressCheckoutForm.vatDataInputForm,
                isRequired = dataAddressCheckoutForm.businessDataCheckboxForm.isChecked
            )
        }

        formList[R.string.lb_first_name] = FormField.InputField(
            dataAddressCheckoutForm.firstNameDataInputForm
        )

        formList[R.string.lb_last_name] = FormField.InputField(
            dataAddressCheckoutForm.lastNameDataInputForm
        )

        formList[R.string.lb_phone_number] = FormField.InputField(
            dataAddressCheckoutForm.phoneNumberDataInputForm
        )

        formList[R.string.lb_email_address] = FormField.InputField(
            dataAddressCheckoutForm.emailDataInputForm
        )

        formList[R.string.lb_street_address] = FormField.InputField(
            dataAddressCheckoutForm.streetAddress1DataInputForm
        )

        formList[R.string.lb_unit_apartment] = FormField.InputField(
            dataAddressCheckoutForm.streetAddress2DataInputForm
        )

        formList[R.string.lb_city] = FormField.InputField(
            dataAddressCheckoutForm.cityDataInputForm
        )

        formList[R.string.lb_state_or_province] = FormField.InputField(
            dataAddressCheckoutForm.regionDataInputForm
        )

        formList[R.string.lb_country] = FormField.SelectBoxField(
            context,
            dataAddressCheckoutForm.countryDataSelectItemForm,
            { selectedIndexes, _ ->
                (selectedIndexes.firstOrNull() ?: -1).let { selectedIndex ->
                    navigationCallbacks?.pushFragment(
                        CountryPickerFragment.newInstance(
                            0,
                            selectedIndex,
                            SelectorType.COUNTRY
                        )
                    )
                }
            }
        )

        formList[R.string.lb_zip_code] = FormField.InputField(
            dataAddressCheckoutForm.codeDataInputForm
        )

        formList[R.string.lb_save_changes] = FormField.ConfirmField(
            dataAddressCheckoutForm.confirmDataButtonForm,
            ::saveChanges
        )

        return formList
    }

    /**
     * When any required field is empty, the spinner is stopped, a toast is shown and every row is
     * rebound so the list redraws from the form's current state; nothing is sent.
     */
    private fun saveChanges(element: LoadingButtonView?) {
        if (dataAddressCheckoutForm.missingRequiredFields() > 0) {
            element?.hideLoading()
            ToastMessageManager.instance.showMessage(
                context,
                view,
                ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_missing_fields)
            )
            activity?.runOnUiThread {
                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
            }
            return
        }
        // PAY_WITH_PAYPAL saves to the payment by id; UPDATE_ONLY and every other state save to
        // the cart.
        if (billingCheckoutState == BillingCheckoutState.PAY_WITH_PAYPAL) {
            updatePaymentBillingAddress(element)
        } else {
            updateCartBillingAddress(element)
        }
    }

    /**
     * Sends the whole form to the cart; success stops the spinner, closes the screen and then
     * emits the state, while failure stays on screen with a toast so the user can retry.
     */
    private fun updateCartBillingAddress(element: LoadingButtonView?) {
        element?.showLoading()
        val disposable = CartStore.updateBillingCart(dataAddressCheckoutForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                element?.hideLoading()
                navigationCallbacks?.dismissNavFragment()
                onBillingUpdated.onNext(billingCheckoutState)
            }, {
                element?.hideLoading()
                logE(TAG, "Error: ${it.message}")
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                        it.getLocalizedMessage(context)
                    )
                )
            })
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Same flow as updateCartBillingAddress, but the form is saved against paymentId through the
     * payment store.
     */
    private fun updatePaymentBillingAddress(element: LoadingButtonView?) {
        element?.showLoading()
        val disposable = paymentStore.updatePaymentBillingInformation(paymentId, dataAddressCheckoutForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                element?.hideLoading()
                navigationCallbacks?.dismissNavFragment()
                onBillingUpdated.onNext(billingCheckoutState)
            }, {
                element?.hideLoading()
                logE(TAG, "Error: ${it.message}")
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                        it.getLocalizedMessage(context)
                    )
                )
            })
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Selects the country whose name matches ignoring case; if none matches, indexOfFirst returns
     * -1 and that value is what gets stored.
     */
    private fun updateCountry(countryName: String) {
        val countryDataSelectItemForm = dataAddressCheckoutForm.countryDataSelectItemForm

        val countryIndex = countryDataSelectItemForm.values.indexOfFirst {
            it.data.name.equals(countryName, ignoreCase = true)
        }

        countryDataSelectItemForm.selectedIndexes = countryIndex.toMutableList()

        // Only the country row is rebound, found by the select form's id through fieldsMap.
        val countryFieldHolder =
            fieldsMap.getGenericFieldHolder(countryDataSelectItemForm.id)

        adapter.run {
            notifyItemChanged(
                getGlobalPositionOf(countryFieldHolder)
            )
        }
    }

    private fun getCountries() {
        // Prefills from the cart's current address, or an empty one when the cart has none.
        cartBillingAddress = CartStore.instance.details.value.cartAddress ?: CartBillingAddress()
        val disposable = CountriesGlobalStore.fetchCountries()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val formList = loadUserForm(it)
                removeLoader()
                handleNewFormData(formList)

            }, {
                removeLoader()
                logE(TAG, "Error: ${it.message}")
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                        it.getLocalizedMessage(context)
                    )
                )
                // A failed country fetch closes the screen, since the form cannot be built without
                // the list.
                navigationCallbacks?.dismissNavFragment()
            })
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun getAddressInformationFromPayment() {
        // zip emits only after both sources succeed; a failed address lookup falls back to the
        // cart address, so only a failed country fetch reaches the error handler below.
        Single.zip(
            CountriesGlobalStore.fetchCountries(),
            paymentStore.getBillingInformationFromPayment(paymentId).onErrorResumeNext {
                var defaultAddress = CartStore.instance.details.value.cartAddress ?: CartBillingAddress()
                Single.just(defaultAddress)
            },
            BiFunction { countries: List<Country>, address: CartBillingAddress ->
                cartBillingAddress = address
                countries
            }
        ).addSubscribe(
            onCreateCompositeDisposable,
            {
                val formList = loadUserForm(it)
                removeLoader()
                handleNewFormData(formList)

            },
            {
                removeLoader()
                logE(TAG, "Error: ${it.message}")
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                        it.getLocalizedMessage(context)
                    )
                )
                // As in getCountries, an error while loading closes the screen after the toast.
                navigationCallbacks?.dismissNavFragment()
            })
    }
}
