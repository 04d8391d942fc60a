/*
 * Runs the basic-information step of the publishing onboarding flow as a form whose data lives in
 * the parent's basicInfoForm. onCreate finds the parent callbacks, asks the parent to load that
 * form and subscribes to country-picker results. requestFormData fetches basic info from the store
 * and then builds the fields, whether or not the fetch succeeded. Every field edit or picked
 * country re-runs isNextEnable, which pushes the enable state to the parent. saveBasicInfo is
 * registered as the step button action; it validates, saves and moves on to the address step.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.view.View

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.countries.CountriesGlobalStore
import com.galvoto.countries.CountryPickerFragment
import com.galvoto.countries.models.SelectorType
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.dateselectors.models.DataDatePickerForm
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.global.extensions.idToString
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

class PublishingBasicInfoFragment : FormFragment() {
    private val TAG: String = "PUB_BASIC_INFO_FRAG"
    private val NAME: String = "PublishingBasicInfoScreen"

    /**
     * Both are resolved by casting the parent fragment, so they are null when the parent lacks
     * that interface, and every call made through them is then skipped.
     */
    private var publishingCallbacks: PublishingCallbacks? = null
    private var stepperCallbacks: StepperCallbacks? = null

    override val propertyName: String
        get() = NAME

    override val tagName: String
        get() = TAG

    override val formType: FormType
        get() = FormType.FILL

    override val hasLoadableFormData: Boolean
        get() = true

    private var publishingOnBoardingStore: PublishingOnBoardingStore = PublishingOnBoardingStore()

    /**
     * The parent is asked to load the basic info form before super.onCreate runs. The country
     * subscription is added afterwards and is only registered if onCreateCompositeDisposable is
     * non-null at that point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        publishingCallbacks = parentFragment as? PublishingCallbacks
        stepperCallbacks = parentFragment as? StepperCallbacks
        publishingCallbacks?.loadBasicInfoForm()
        super.onCreate(savedInstanceState)
        addCountryObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stepperCallbacks?.apply {
            showStepper()
            setCurrentStep(1)
        }

        // isNextEnable is evaluated here so the next button starts in the right enabled state.
        // saveBasicInfo is handed to the parent as the button's action.
        publishingCallbacks?.apply {
            setState(PublishingOnBoardingStep.STEP_2)
            isToShowStepButtons(true)
            updateStepButtons(isNextEnable(), this@PublishingBasicInfoFragment::saveBasicInfo)
        }
    }

    /**
     * Success and error both build the form and remove the loader, so on a failed fetch the fields
     * still show whatever the parent's basicInfoForm already holds.
     */
    override fun requestFormData() {
        addLoader()
        publishingOnBoardingStore.fetchBasicInfo().observeOn(AndroidSchedulers.mainThread())
                .addSubscribe(onCreateCompositeDisposable, {
            createForm()
            removeLoader()
        }, {
            createForm()
            removeLoader()
        })
    }

    /**
     * Does nothing while the parent has no basicInfoForm. isIpi counts as false when there is no
     * ipiInfoForm, which gives the SSN variant of the form.
     */
    private fun createForm() {
        publishingCallbacks?.basicInfoForm?.let {
            val isIpi = publishingCallbacks?.ipiInfoForm?.isChecked ?: false
            // Fields are keyed by their label string resource. The country-picker subscription
            // later uses the same keys to find the row to refresh.
            fieldsMap[R.string.lb_basic_information] =
                FormField.StepSectionField(
                    DataStepSectionForm(
                        R.string.lb_basic_info,
                        2,
                        6,
                        R.string.lb_basic_information
                    )
                )

            fieldsMap[R.string.lb_basic_info] =
                FormField.StaticField(
                    PublishingHeaderHolder(
                        LabelData(R.string.lb_basic_info)
                    )
                )
            fieldsMap[R.string.lb_first_name] = FormField.InputField(
                it.firstNameDataInputForm,
                actionResult = ::validateNextButton
            )

            fieldsMap[R.string.lb_last_name] = FormField.InputField(
                it.lastNameDataInputForm,
                actionResult = ::validateNextButton
            )

            // With isIpi true the form gains a date picker, an email field and a phone field. With
            // isIpi false it gets a single SSN-or-ID field instead.
            if (isIpi) {
                // show only when is IPI / PRO
                fieldsMap[R.string.lb_release_date] = FormField.DatePickerField(
                    it.dateOfBirthPickerForm,
                    actionResult = { validateDateNextButton(it.dateOfBirthPickerForm) },
                    fragmentManager = parentFragmentManager
                )
            }

            fieldsMap[R.string.lb_citizenship] = FormField.SelectBoxField(
                context,
                it.citizenshipDataSelectItemForm,
                ::onCitizenshipSelectorTapped
            )

            if (isIpi) {
                // show email and phone number for IPI / PRO
                fieldsMap[R.string.lb_email] = FormField.InputField(
                    it.emailDataInputForm,
                    actionResult = ::validateNextButton
                )

                // The phone field's country button calls showCountries with its current ISO code,
                // and its edits re-run validation.
                fieldsMap[R.string.lb_phone_number] = FormField.PhoneNumberInputFieldHolder(
                    it.phoneNumberInputForm,
                    ::showCountries,
                    ::validateNextButton
                )
            } else {
                // show SSN or Equivalent
                fieldsMap[R.string.lb_ssn_id_equivalent] = FormField.InputField(
                    it.ssnOrIdDataInputForm,
                    actionResult = ::validateNextButton
                )
            }

            // Hands the completed map to the base form for display.
            handleNewFormData(fieldsMap)
        }
    }

    /**
     * The Boolean is discarded. The useful effect is the parent button update inside isNextEnable.
     */
    internal fun validateNextButton() {
        isNextEnable()
    }

    /**
     * Re-checks the whole form, not just the given date picker.
     */
    internal fun validateDateNextButton(dataDatePickerForm: DataDatePickerForm) {
        isNextEnable()
    }

    /**
     * The preselected index is the position of the matching ISO code in the global country list,
     * or -1 when no country matches. The choice comes back through onValueSelect tagged with
     * lb_phone_number.
     */
    internal fun showCountries(isoCode: String) {
        navigationCallbacks?.pushFragment(
            CountryPickerFragment.newInstance(
                R.string.lb_phone_number, CountriesGlobalStore.countries.indexOfFirst {
                    it.iso == isoCode
                }, SelectorType.PHONE
            )
        )
    }

    internal fun onCitizenshipSelectorTapped(
        selectedIndexes: MutableList<Int>?,
        values: MutableList<Selectable<Country>>?
    ) {
        // Only the first selected index is used. A null or empty selection opens the picker with
        // nothing selected. Step buttons are hidden while the picker is shown.
        (selectedIndexes?.firstOrNull() ?: -1).let { value ->
            publishingCallbacks?.isToShowStepButtons(false)
            // The picker is tagged with lb_citizenship, so its result is routed to the citizenship
            // branch of addCountryObservable.
            navigationCallbacks?.pushFragment(
                CountryPickerFragment.newInstance(
                    R.string.lb_citizenship, value, SelectorType.COUNTRY
                )
            )
        }
    }

    /**
     * also is inline, so the return false inside it leaves this whole function. Over-long text
     * sets an error and returns false; otherwise the error is cleared and true is returned. For
     * example, with maxChar 50, a 51-character text gives false and 50 characters give true.
     */
    private fun onNameTypeCheck(dataInputForm: DataInputForm?, text: String, maxChar: Int): Boolean =
        true.also {
            val errorAux =
                if (text.length > maxChar)
                    String.format(
                        R.string.error_placeholder_cant_exceed_placeholder_chars.idToString(context),
                        dataInputForm?.titleMessage?.getLabelBasic(context), maxChar
                    )
                else null

            dataInputForm?.errorMessage?.apply {
                setMessage(errorAux)
            }

            errorAux?.let {
                return false
            }
        }

    /**
     * throttleLast emits only the latest selection in each 800 ms window. Rapid picks collapse
     * into the last one, and delivery can lag by up to 800 ms. Non-Country payloads are ignored.
     */
    private fun addCountryObservable() {
        onCreateCompositeDisposable?.add(
                LocalSearchPickerFragment.onValueSelect.subscribeOn(Schedulers.io()).throttleLast(800L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            (it.second as? Country)?.let { country ->
                                publishingCallbacks?.basicInfoForm?.apply {
                                    // The pair's first value is the label resource the picker was
                                    // opened with, and it chooses which field to update.
                                    when (it.first) {
                                        R.string.lb_citizenship -> {
                                            // update
                                            citizenshipDataSelectItemForm.selectedIndexes =
                                                citizenshipDataSelectItemForm.values.indexOfFirst {
                                                    // Citizenship is stored as the index of the matching
                                                    // ISO code within the selector's own values, not the
                                                    // global list.
                                                    it.data.iso == country.iso
                                                }.toMutableList()
                                            citizenshipDataSelectItemForm.missingRequiredFields()
                                            // Only the row registered under that label key is
                                            // redrawn, found through the field holder in
                                            // fieldsMap. A null key is looked up as 0.
                                            adapter.notifyItemChanged(
                                                adapter.getGlobalPositionOf(
                                                    fieldsMap.getFieldHolder(it.first?:0)
                                                )
                                            )
                                            isNextEnable()
                                        }
                                        R.string.lb_phone_number -> {
                                            (it.second as? Country)?.let {
                                                // For the phone field, the picked Country object
                                                // itself is stored rather than an index.
                                                phoneNumberInputForm.selectedCountry = it
                                            }
                                            adapter.notifyItemChanged(
                                                adapter.getGlobalPositionOf(
                                                    fieldsMap.getFieldHolder(it.first?:0)
                                                )
                                            )
                                            isNextEnable()
                                        }
                                    }
                                }
                            }
                        }
        )
    }

    /**
     * Returns false, and leaves the parent untouched, when there are no callbacks or no form.
     * Otherwise the parent's next button is set to match whether all data fields are filled.
     */
    private fun isNextEnable(): Boolean {
        return publishingCallbacks?.basicInfoForm?.let {
            publishingCallbacks?.updateNextButtonEnable(!it.isMissingDataField())
            !it.isMissingDataField()
        } ?: false
    }

    // Action methods
    // region
    internal fun saveBasicInfo(loadingButtonView: LoadingButtonView?) {
        // Nothing happens unless both the parent callbacks and basicInfoForm exist.
        publishingCallbacks?.apply {
            basicInfoForm?.let { form ->
                if (form.missingRequiredFields() > 0) {
                    // missing fields, show error
                    activity?.runOnUiThread {
                        // Redraws every row so each field can show its missing-data error. Then it
                        // shows a missing-fields toast and does not save.
                        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                    }

                    ToastMessageManager.instance
                        ?.showMessage(
                            context, view, ToastMessageBuilderHelper.errorMessageBuilder
                                .setTitle(R.string.txt_missing_fields)
                        )
                } else {
                    loadingButtonView?.showLoading()
                    // The save is sent as STEP_2, and its result is observed on the main thread so
                    // the UI can be updated.
                    publishingOnBoardingStore.saveBasicInformationStep2(form, PublishingOnBoardingStep.STEP_2).observeOn(AndroidSchedulers.mainThread())
                            .addSubscribe(onCreateCompositeDisposable,
                            { response ->
                                publishingCallbacks?.apply {
                                    // The response is stored in the parent and the loading state
                                    // is cleared before the address step is pushed.
                                    savePublishingAgreementData(response)
                                    updateLoadingState(false)
                                }
                                navigationCallbacks?.pushFragment(PublishingAddressInfoFragment.newInstance())
                            },
                            {
                                // On failure the loading state is cleared and the error's
                                // localized message is shown, and the user stays on this step.
                                publishingCallbacks?.updateLoadingState(false)
                                ToastMessageManager.instance
                                    ?.showMessage(
                                        context,
                                        view,
                                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                                    )
                            })
                }
            }
        }
    }
    // region

    companion object {
        /**
         * The fragment takes no arguments; all of its data comes from the parent callbacks and the
         * store.
         */
        fun newInstance() = PublishingBasicInfoFragment()
    }
}
