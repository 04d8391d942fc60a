/*
 * Lets the user replace the account phone number after confirming the current password, and then
 * starts phone verification. The DataChangePhoneNumberForm passed to newInstance is the shared
 * state: initForm builds the phone and password rows from it, the country picker stream writes the
 * chosen country into it, and savePhoneNumber submits it through AccountStore. A successful save
 * opens a verification dialog, and a later true result from VerificationFragment pops this screen.
 * Every Rx subscription goes into onCreateCompositeDisposable, and every result is handled on the
 * main thread.
 */
package com.galvoto.profile.account.credentials

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.countries.CountriesGlobalStore
import com.galvoto.countries.CountryNavDialogFragment
import com.galvoto.countries.models.SelectorType
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.inputs.PhoneNumberInputHolder
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.models.location.Country
import com.galvoto.profile.BuildConfig
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import com.galvoto.profile.account.credentials.models.DataChangePhoneNumberForm
import com.galvoto.profile.account.verification.VerificationFragment
import com.galvoto.profile.account.verification.VerificationNavDialogFragment
import com.galvoto.profile.account.verification.models.VerificationType
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Declared open, and verifyPhoneNumber is open too, so a subclass can change what happens after a
 * successful save.
 */
open class ChangePhoneNumberFragment : FormFragment() {
    companion object {
        private const val NAME = "ChangePhoneNumberScreen"
        private const val TAG = "CHANGE_PHONE_FRAG"
        private const val KEY_DATA_CHANGE_PHONE = "DATA_CHANGE_PHONE_NUMBER_KEY"

        /**
         * The form travels as a Parcelable under KEY_DATA_CHANGE_PHONE, and onCreate reads it
         * back. Without it, initForm adds no rows and savePhoneNumber does nothing.
         */
        fun newInstance(dataChangePhoneNumberForm: DataChangePhoneNumberForm): ChangePhoneNumberFragment {
            return ChangePhoneNumberFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DATA_CHANGE_PHONE, dataChangePhoneNumberForm)
                }
            }
        }
    }

    /*********************************************************************************************/
    /** Variables *********************************************************************************/
    /*********************************************************************************************/
    //the basic information to pass to the fragment
    private var dataChangePhoneNumberForm: DataChangePhoneNumberForm? = null

    //Fragment properties
    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val formType: FormType
        get() = FormType.FILL

    override val mainLayout: Layouts
        get() = Layouts.BUTTONS

    /**
     * Adds bottom space to the list, sized by the profilePaddingBottom dimension, so the last row
     * is not flush with the bottom.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(BottomSpaceDecorator(R.dimen.profilePaddingBottom.idToDimen(context)))
    }

    //api calls
    private val accountStore: AccountStore = AccountStore()

    /*********************************************************************************************/
    /** Life Cycle ********************************************************************************/
    /*********************************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        //get the forms before the base class builds the form
        dataChangePhoneNumberForm =
            arguments?.getParcelable(KEY_DATA_CHANGE_PHONE)

        super.onCreate(savedInstanceState)

        // Subscribing in onCreate rather than onViewCreated adds each stream to the composite once
        // per fragment creation, not once per view.
        addSelectCountryObservable()
        addVerificationCompleteObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //set the toolbar title
        mainCallbacks?.setNavigationTitle(R.string.lb_phone_number.idToString(context))

        //get global dimensions
        val bigSectionTop = R.dimen.profileTopBotPadding.idToDimen(context)

        //change the list appearance
        fragmentRecyclerView?.let {
            it.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(it.context))
            it.setPadding(0, bigSectionTop, 0, 0)
            // When the params are not CoordinatorLayout.LayoutParams, the safe cast yields null
            // and the existing params are assigned back unchanged.
            it.layoutParams = (it.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.updateHeightToMatchParent() ?: it.layoutParams
            // Turning clipping off lets rows scroll into the top padding set above instead of
            // being cut off at it.
            it.clipToPadding = false
        }

        //set the bottom buttons
        fragmentButtonsView?.let {
            it.changeVisibility(true)
            // The click lambda gets the LoadingButtonView, so savePhoneNumber can show and hide
            // its loading state around the request.
            it.setPrimaryButton(
                R.string.lb_update.idToString(it.context),
                true
            ) { loadingButton ->
                savePhoneNumber(loadingButton)
            }
            it.setSecondaryButtonVisibility(false)
        }
    }

    /*********************************************************************************************/
    /** Functions *********************************************************************************/
    /*********************************************************************************************/
    /******************************************************
     * Init Form Layout
     *****************************************************/
    override fun initForm() {
        //check if the data to build the form has arrived
        val dataForm = dataChangePhoneNumberForm?.dataPhoneNumberInputForm ?: return
        // Both sub-forms are required. If either is null, the method returns before putting
        // anything into fieldsMap.
        val passwordForm = dataChangePhoneNumberForm?.passwordDataInputForm ?: return

        //get the map
        val fields = fieldsMap

        // In DEBUG_MODE builds the phone number string is emptied before its holder is built. The
        // password value is emptied the same way further down.
        if (BuildConfig.DEBUG_MODE) {
            dataForm.phoneNumberString = ""
        }

        //get the different fields
        fields[R.string.lb_phone_number] =
            FormField.PhoneNumberInputFieldHolder(
                dataForm, { isoCode -> showCountries(isoCode) }
            )

        if (BuildConfig.DEBUG_MODE) {
            passwordForm.value = ""
        }

        //set the password field
        fields[R.string.lb_current_password] = ProfileWrapper.inputFormField(passwordForm)
    }

    /******************************************************
     * Bottom Buttons Callbacks
     *****************************************************/
    /**
     * the save phone number click
     */
    fun savePhoneNumber(loadingButton: LoadingButtonView?) {
        //get the current data
        val tempPhoneNumberForm = dataChangePhoneNumberForm ?: return

        //check for required fields
        if (tempPhoneNumberForm.missingRequiredFields() > 0) {
            //show a message to the user about missing fields
            ToastMessageManager.instance.showMessage(
                context,
                activity?.getCoordinatorLayout(),
                ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_missing_fields)
            )

            //refresh the rows
            adapter.notifyItemRangeChanged(0, adapter.getCurrentItems().size)
            // Returning here means no request is sent while any required field is empty. Before
            // that, every row in the adapter is rebound.
            return
        }

        //show the loading button
        loadingButton?.showLoading()

        // Success and error are both delivered on the main thread and both hide the loading state.
        // Only success moves on to verification, reusing the same form object.
        val disposable = accountStore.savePhoneNumber(tempPhoneNumberForm)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //hide the loading and continue to the verification
                loadingButton?.hideLoading()
                verifyPhoneNumber(tempPhoneNumberForm)
            }, { tr ->
                Log.e(TAG, "Message: ${tr.message}")

                //show a message to the user
                ToastMessageManager.instance.showMessage(
                    context,
                    activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(tr.getLocalizedMessage(context))
                )

                //hide the loading
                loadingButton?.hideLoading()
            })
        // The subscription is added to onCreateCompositeDisposable, which also holds the
        // subscriptions made in onCreate.
        onCreateCompositeDisposable?.add(disposable)
    }

    /******************************************************
     * Action Callbacks
     *****************************************************/
    /**
     * Show the country selector
     */
    fun showCountries(isoCode: String?) {
        // Without main callbacks there is nothing to show the picker with, so the tap is ignored.
        val safeMainCallbacks = mainCallbacks ?: return

        // indexOfFirst returns -1 when isoCode is null or matches no country. For example, "XX"
        // gives -1, and that -1 is passed to the dialog as the index.
        val countryIndex = CountriesGlobalStore.countries.indexOfFirst {
            it.iso == isoCode
        }

        safeMainCallbacks.showFragment(
            CountryNavDialogFragment.newInstance(
                countryIndex,
                SelectorType.PHONE
            )
        )
    }

    /**
     * Get the result from the country selector
     */
    private fun addSelectCountryObservable() {
        // onValueSelect is the shared picker stream. Any result whose second element is not a
        // Country is dropped. A Country is written to the form's selectedCountry, and only the
        // phone row is rebound, at its global adapter position.
        val disposable = LocalSearchPickerFragment.onValueSelect
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                val safeForm = dataChangePhoneNumberForm?.dataPhoneNumberInputForm ?: return@subscribe

                //get the phone number holder
                val phoneNumberFieldHolder =
                    fieldsMap.getFieldHolder(R.string.lb_phone_number) as PhoneNumberInputHolder?
                        ?: return@subscribe

                //cast the result
                val selectedCountry = (result.second as? Country) ?: return@subscribe

                //set the selected country
                safeForm.selectedCountry = selectedCountry

                //refresh the adapter
                adapter.notifyItemChanged(
                    adapter.getGlobalPositionOf(
                        phoneNumberFieldHolder
                    )
                )
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Go back when the verification is complete
     */
    private fun addVerificationCompleteObservable() {
        // Only a true emission pops this screen without animation. False leaves the user on the
        // form with its data intact.
        val disposable = VerificationFragment.onVerificationComplete
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { success ->
                //go back if the verification is complete
                if (success)
                    mainCallbacks?.popFragmentNoAnimation()
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Opens the phone verification dialog for the full number. If fullNumber is null, the method
     * returns without showing anything, even though the save has already succeeded.
     */
    open fun verifyPhoneNumber(dataChangePhoneNumberForm: DataChangePhoneNumberForm) {
        val fullNumber = dataChangePhoneNumberForm.dataPhoneNumberInputForm?.fullNumber ?: return

        mainCallbacks?.showFragment(
            VerificationNavDialogFragment.newInstance(
                VerificationType.PHONE,
                fullNumber
            )
        )
    }
}
