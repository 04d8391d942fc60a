/*
 * Runs the address step of the publishing onboarding as a form, reading and writing the address
 * form held by the parent through PublishingCallbacks. createForm fills fieldsMap from that form,
 * keyed by string resource ids. The country and tax boxes open a CountryPickerFragment, and the
 * pick comes back through the LocalSearchPickerFragment.onValueSelect stream, which is matched to
 * a field by the same resource id. Each edit or pick re-checks the required fields to toggle the
 * parent's next button. Pressing next either flags missing fields or saves through
 * PublishingOnBoardingStore and moves on to PublishingWriterFragment.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.countries.CountryPickerFragment
import com.galvoto.countries.models.SelectorType
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.toMutableList
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import com.galvoto.models.location.Country
import com.galvoto.models.publishing.PublishingOnBoardingStep
import com.galvoto.onboarding.R
import com.galvoto.onboarding.publishing.PublishingCallbacks
import com.galvoto.onboarding.publishing.PublishingOnBoardingStore
import com.galvoto.onboarding.publishing.holders.PublishingHeaderHolder
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PublishingAddressInfoFragment: FormFragment() {
    companion object {
        private const val NAME = "PublishingAddressInfoScreen"
        private const val TAG = "PUB_ADDRESS_INFO_FRAG"

        fun newInstance(): PublishingAddressInfoFragment {
            return PublishingAddressInfoFragment()
        }
    }

    override val propertyName = NAME
    override val tagName = TAG
    override val formType = FormType.FILL
    override val hasLoadableFormData = false

    /**
     * Both are taken from parentFragment with safe casts, so they stay null when the parent does
     * not implement the interface, and each use below then quietly does nothing.
     */
    private var publishingCallbacks: PublishingCallbacks? = null
    private var stepperCallbacks: StepperCallbacks? = null

    private var publishingOnBoardingStore = PublishingOnBoardingStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        publishingCallbacks = parentFragment as? PublishingCallbacks
        stepperCallbacks = parentFragment as? StepperCallbacks

        // Requested ahead of super.onCreate because createForm adds no fields at all while
        // addressForm is still null.
        publishingCallbacks?.loadAddressForm()
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate, not onViewCreated, so a pick made in the pushed picker still
        // reaches this fragment when it returns.
        addCountryObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stepperCallbacks?.run {
            showStepper()
            // The stepper shows step 2 here, while saving sends STEP_3 to the store.
            setCurrentStep(2)
        }
        publishingCallbacks?.run {
            setState(PublishingOnBoardingStep.STEP_2)
            isToShowStepButtons(true)
            // The next button starts enabled or disabled by the current form state, and pressing
            // it calls saveAddress with the button to animate.
            updateStepButtons(isNextEnable()) { saveAddress(it) }
        }
    }

    override fun initForm() {
        createForm()
    }

    private fun createForm() {
        val addressForm = publishingCallbacks?.addressForm ?: return
        // The numbers 3 and 6 are passed to DataStepSectionForm unchanged.
        fieldsMap[R.string.lb_address] = FormField.StepSectionField(
                DataStepSectionForm(
                        R.string.lb_address_information,
                        3,
                        6,
                        R.string.lb_address_information
                )
        )
        fieldsMap[R.string.lb_address_information] =
                FormField.StaticField(
                        PublishingHeaderHolder(
                                LabelData(R.string.lb_address_information)
                        )
                )

        // Each text field re-runs the required-field check on every change, so the next button
        // follows typing live.
        fieldsMap[R.string.lb_city] = FormField.InputField(
                addressForm.cityDataInputForm,
                onValueChanged = { validateNextButton() }
        )

        fieldsMap[R.string.lb_state] = FormField.InputField(
                addressForm.regionDataInputForm,
                onValueChanged = { validateNextButton() }
        )

        fieldsMap[R.string.lb_street_address] = FormField.InputField(
                addressForm.streetAddress1DataInputForm,
                onValueChanged = { validateNextButton() }
        )

        fieldsMap[R.string.lb_unit_apartment] = FormField.InputField(
                addressForm.streetAddress2DataInputForm,
                onValueChanged = { validateNextButton() }
        )

        // The key R.string.ph_select_country is also the id the picker result is matched against
        // in addCountryObservable.
        fieldsMap[R.string.ph_select_country] = FormField.SelectBoxField(
                context,
                addressForm.countryDataSelectItemForm,
                ::onCountrySelectorTapped
        )

        fieldsMap[R.string.lb_zip_code] = FormField.InputField(
                addressForm.codeDataInputForm,
                onValueChanged = { validateNextButton() }
        )
        // The tax field exists only when isIMROChecked is set, so the tax branch of the picker
        // subscriber has no row to update otherwise.
        if (addressForm.isIMROChecked) {
            fieldsMap[R.string.lb_tax_information] = FormField.SelectBoxField(
                    context,
                    addressForm.taxDataSelectItemForm,
                    ::onTaxSelectorTapped
            )
        }
    }

    internal fun onCountrySelectorTapped(selectedIndexes: List<Int>, values: List<Selectable<Country>>) {
        // With nothing selected the picker gets -1. For example, selectedIndexes [4] passes 4 and
        // an empty list passes -1.
        val currentCountryIndex = selectedIndexes.firstOrNull() ?: -1
        // Step buttons are hidden while the picker covers the form.
        publishingCallbacks?.isToShowStepButtons(false)

        navigationCallbacks?.pushFragment(
                CountryPickerFragment.newInstance(
                        R.string.ph_select_country,
                        currentCountryIndex,
                        SelectorType.COUNTRY
                )
        )
    }
    /**
     * Opens the same country list as the country box. Only the resource id differs, and the
     * subscriber uses it to route the result to the tax field.
     */
    internal fun onTaxSelectorTapped(selectedIndexes: List<Int>, values: List<Selectable<Country>>) {
        val currentCountryIndex = selectedIndexes.firstOrNull() ?: -1
        publishingCallbacks?.isToShowStepButtons(false)

        navigationCallbacks?.pushFragment(
                CountryPickerFragment.newInstance(
                        R.string.lb_tax_information,
                        currentCountryIndex,
                        SelectorType.COUNTRY
                )
        )
    }

    private fun addCountryObservable() {
        // throttleLast(800 ms) passes on only the newest pick in each 800 ms window. Two picks 300
        // ms apart yield just the second one.
        onCreateCompositeDisposable?.add(
                LocalSearchPickerFragment.onValueSelect.subscribeOn(Schedulers.io())
                        .throttleLast(800, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Emissions whose second element is not a Country are dropped, and so
                            // are all emissions while the parent has no address form.
                            val country = it.second as? Country ?: return@subscribe
                            val addressForm = publishingCallbacks?.addressForm ?: return@subscribe
                            if (it.first == R.string.ph_select_country) {
                                addressForm.countryDataSelectItemForm.run {
                                    // The pick is matched by iso against the box's own values, not
                                    // by position in the picker. indexOfFirst yields -1 when no
                                    // value has that iso.
                                    selectedIndexes = addressForm.countryDataSelectItemForm.values
                                            .indexOfFirst { id  -> id.data.iso == country.iso }.toMutableList()

                                    // Refreshes the missing-field state before the row is redrawn,
                                    // so its error display matches the new selection.
                                    missingRequiredFields()
                                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(fieldsMap.getFieldHolder(it.first)))
                                }
                                isNextEnable()
                            } else if (it.first == R.string.lb_tax_information) {
                                addressForm.taxDataSelectItemForm.run {
                                    selectedIndexes = addressForm.taxDataSelectItemForm.values
                                            .indexOfFirst { id  -> id.data.iso == country.iso }.toMutableList()

                                    missingRequiredFields()
                                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(fieldsMap.getFieldHolder(it.first)))
                                    // Scrolls to the end of the list so the tax field, which is
                                    // added last, is in view after the update.
                                    fragmentRecyclerView?.smoothScrollToPosition(adapter.currentItems.size)
                                }
                                isNextEnable()
                            }
                        }
        )
    }

    /**
     * Wrapper for the field lambdas that throws away the Boolean from isNextEnable.
     */
    internal fun validateNextButton() {
        isNextEnable()
    }

    /**
     * Pushes the result to the parent's next button and also returns it. Without an address form
     * it returns false and leaves the button alone.
     */
    private fun isNextEnable(): Boolean {
        val addressForm = publishingCallbacks?.addressForm ?: return false
        publishingCallbacks?.updateNextButtonEnable(!addressForm.isMissingDataField())

        return !addressForm.isMissingDataField()
    }

    internal fun saveAddress(loadingButtonView: LoadingButtonView?) {
        val addressForm = publishingCallbacks?.addressForm ?: return
        // missingRequiredFields returns a count. Any value above zero stops the save before the
        // loading state starts.
        if (addressForm.missingRequiredFields() > 0) {
            activity?.runOnUiThread {
                // Rebinds every row so each field can show its missing-data state.
                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
            }
            ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(R.string.txt_missing_fields)
            )
            return
        }
        loadingButtonView?.showLoading()
        // The request is sent with STEP_3 as the step being completed, and results are handled on
        // the main thread.
        publishingOnBoardingStore
                .saveAddressInformationStep3(addressForm, PublishingOnBoardingStep.STEP_3)
                .observeOn(AndroidSchedulers.mainThread())
                .addSubscribe(
                        onCreateCompositeDisposable,
                        {
                            publishingCallbacks?.run {
                                // The saved result is handed to the parent before the writer step
                                // is pushed.
                                savePublishingAgreementData(it)
                                updateLoadingState(false)
                            }
                            navigationCallbacks?.pushFragment(
                                    PublishingWriterFragment.newInstance()
                            )
                        },
                        {
                            publishingCallbacks?.run {
                                // On failure the loading state is cleared and the user stays on
                                // this step with an error message.
                                updateLoadingState(false)
                            }
                            ToastMessageManager.instance.showMessage(
                                    context,
                                    view,
                                    ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context))
                            )
                        }
                )
    }
}
