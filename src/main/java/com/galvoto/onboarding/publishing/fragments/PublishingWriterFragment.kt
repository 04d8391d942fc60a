/*
 * Drives the writer-information step of the publishing onboarding flow as a form built from the
 * writer form that the parent fragment holds. Fields are added to fieldsMap from that form's
 * current selections, and each radio handler shows or hides dependent fields and then recomputes
 * whether Next may be enabled. A country picker result stream adds chosen countries to the
 * coverage exclusion selection. On Next, saveWriterForm checks required fields, checks the other
 * publisher's IPI when one is declared, saves the step through the store and moves to ID
 * verification. Nearly everything goes through the parent callbacks, so it all does nothing when
 * the parent does not implement them.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.countries.CountryPickerFragment
import com.galvoto.countries.models.SelectorType
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField.DatePickerField
import com.galvoto.forms.enums.FormField.InputField
import com.galvoto.forms.enums.FormField.OptionBoxLeftField
import com.galvoto.forms.enums.FormField.SelectMultiBoxFormField
import com.galvoto.forms.enums.FormField.StaticField
import com.galvoto.forms.enums.FormField.StepSectionField
import com.galvoto.forms.extensions.updateRadioGroupLeftForm
import com.galvoto.forms.holders.SelectMultiBoxHolder
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.forms.tags.MultiInputHolder
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.dp
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import com.galvoto.models.location.Country
import com.galvoto.models.publishing.PublishingAgreementData
import com.galvoto.models.publishing.PublishingOnBoardingStep
import com.galvoto.onboarding.R
import com.galvoto.onboarding.publishing.PublishingCallbacks
import com.galvoto.onboarding.publishing.PublishingOnBoardingStore
import com.galvoto.onboarding.publishing.holders.PublishingHeaderHolder
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.ItemSingleLineSeparatorDecorator
import com.galvoto.views.holders.SimpleSubtitleHolder
import com.galvoto.views.holders.headers.DataInfoHeader
import com.galvoto.views.holders.headers.SimpleTitleHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PublishingWriterFragment : FormFragment() {
    companion object {
        /**
         * Returned by tagName.
         */
        private const val TAG = "PUB_WRITER_INFO_FRAG"
        /**
         * Returned by propertyName.
         */
        private const val NAME = "PublishingWriterInfoScreen"

        fun newInstance() = PublishingWriterFragment()
    }

    override val propertyName: String
        get() = NAME
    override val tagName: String
        get() = TAG
    override val formType: FormType
        get() = FormType.FILL
    /**
     * The form is built from the writer form the parent holds and not loaded by this fragment.
     */
    override val hasLoadableFormData = false

    /**
     * Draws a separator for SimpleTitleHolder rows only, so section titles are set apart from the
     * fields under them.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration>
        = listOf(
            ItemSingleLineSeparatorDecorator(
                context,
                listOf(SimpleTitleHolder.ViewHolder::class),
                true,
                6.dp,
                16.dp
            )
        )

    /**
     * Resolved from the parent fragment in onCreate. It stays null when the parent does not
     * implement PublishingCallbacks, and then every handler here does nothing.
     */
    private var publishingCallbacks: PublishingCallbacks? = null
    /**
     * Also taken from the parent fragment; null leaves the stepper untouched.
     */
    private var stepperCallbacks: StepperCallbacks? = null
    /**
     * Each fragment instance gets its own store, used only for the IPI check and the step save in
     * saveWriterForm.
     */
    private val publishingOnBoardingStore = PublishingOnBoardingStore()

    /**
     * The parent lookups and loadWriterForm run before super.onCreate. If the base class builds
     * the form during that call, createForm needs publishingCallbacks already set, otherwise it
     * adds nothing to fieldsMap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        publishingCallbacks = parentFragment as? PublishingCallbacks
        stepperCallbacks = parentFragment as? StepperCallbacks

        publishingCallbacks?.also {
            it.loadWriterForm()
        }

        super.onCreate(savedInstanceState)

        // Subscribed after super.onCreate and added to onCreateCompositeDisposable, so the picker
        // stream is tied to that disposable's lifetime.
        addCountryObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This screen is step 3 on both the visual stepper and the parent's onboarding state.
        stepperCallbacks?.apply {
            showStepper()
            setCurrentStep(3)
        }

        publishingCallbacks?.also {
            it.setState(PublishingOnBoardingStep.STEP_3)
            it.isToShowStepButtons(true)
            // Sets the initial Next state from the current form data and makes saveWriterForm the
            // handler the parent calls when Next is pressed.
            it.updateStepButtons(isNextEnable(), this::saveWriterForm)
        }
    }

    override fun initForm() {
        createForm()
    }

    /**
     * Each entry is keyed by a string resource id or, for radio options, by the option's own id.
     * Those same keys are what the change handlers later pass to showFormFields and
     * hideFormFields. Visibility flags are computed from the form's saved selections, so a rebuilt
     * form reopens in the state the user left it in.
     */
    private fun createForm() {
        publishingCallbacks?.also { publishingCallbacks ->
            publishingCallbacks.getWriterInfoForm()?.also { form ->
                fieldsMap[R.string.lb_writer_info] = StepSectionField(
                    DataStepSectionForm(
                        R.string.lb_writer_info,
                        4,
                        6,
                        R.string.lb_writer_info
                    )
                )

                fieldsMap[R.string.lb_writer_information] =
                    StaticField(PublishingHeaderHolder(LabelData(R.string.lb_writer_info)))

                fieldsMap[R.string.lb_professional_name] = InputField(
                    form.getProfessionalInputForm(),
                    eventListener = ::validateNextButton
                )

                // The business entity section is built only when isIMROChecked is false. The
                // coverage, online profile and notification sections are built only when it is
                // true, and the publisher section is built in both cases.
                if (!form.isIMROChecked()) {
                    fieldsMap[R.string.lb_business_entity] =
                        StaticField(SimpleTitleHolder(DataInfoHeader(R.string.lb_business_entity)))

                    fieldsMap[R.string.txt_do_you_have_business_entity] = StaticField(
                        SimpleSubtitleHolder(
                            DataInfoHeader(
                                R.string.txt_do_you_have_business_entity
                            )
                        )
                    )

                    form.getBusinessEntityRadioGroupForm().options.forEach { option ->
                        fieldsMap[option.id] = OptionBoxLeftField(
                            option,
                            eventListener = ::businessEntityOptionChanged
                        )
                    }

                    // The entity name, IPI and the follow-up question below start visible only
                    // when the business entity group's selectedID is 18.
                    // businessEntityOptionChanged toggles them later.
                    fieldsMap[R.string.lb_pro_publishing_entity_name] = InputField(
                        form.getBusinessEntityDataNameInputForm(),
                        eventListener = ::validateNextButton,
                        isVisibleField = form.getBusinessEntityRadioGroupForm().selectedID == 18
                    )

                    fieldsMap[R.string.lb_publisher_ipi] = InputField(
                        form.getBusinessEntityDataIpiInputForm(),
                        eventListener = ::validateNextButton,
                        isVisibleField = form.getBusinessEntityRadioGroupForm().selectedID == 18
                    )

                    fieldsMap[R.string.txt_has_business_entity_name] = StaticField(
                        SimpleSubtitleHolder(
                            DataInfoHeader(
                                R.string.txt_has_business_entity_name
                            )
                        ),
                        isVisibleField = form.getBusinessEntityRadioGroupForm().selectedID == 18
                    )

                    // Option ids of this group are added as keys too, which is why
                    // businessEntityOptionChanged can hide them by the raw ids 15 and 16.
                    form.getBusinessProRadioGroupForm().options.forEach { option ->
                        fieldsMap[option.id] = OptionBoxLeftField(
                            option,
                            eventListener = ::businessProOptionChanged,
                            isVisibleField = form.getBusinessEntityRadioGroupForm().selectedID == 18
                        )
                    }

                    // Needs both selections. Entity 18 with pro 16 shows the field. Entity 18 with
                    // any other pro option, or any entity option other than 18, hides it.
                    fieldsMap[R.string.lb_business_entity_name] = InputField(
                        form.getBusinessProLegalNameDataInputForm(),
                        eventListener = ::validateNextButton,
                        isVisibleField = form.getBusinessEntityRadioGroupForm().selectedID == 18 &&
                            form.getBusinessProRadioGroupForm().selectedID == 16
                    )
                }

                fieldsMap[R.string.lb_publisher_information] =
                    StaticField(SimpleTitleHolder(DataInfoHeader(R.string.lb_publisher_information)))

                fieldsMap[R.string.txt_have_other_publisher] =
                    StaticField(SimpleSubtitleHolder(DataInfoHeader(R.string.txt_have_other_publisher)))

                form.getOtherPublisherInformationRadioGroupForm().options.forEach { option ->
                    fieldsMap[option.id] = OptionBoxLeftField(
                        option,
                        eventListener = ::publisherOptionChanged,
                    )
                }

                // The publisher name, end date, agreement question and agreement options are shown
                // only while the publisher group's selection is the lb_yes option.
                // publisherOptionChanged toggles the same keys.
                fieldsMap[R.string.txt_who_is_the_publisher_qm] = InputField(
                    form.getOtherPublisherNameInputForm(),
                    eventListener = ::validateNextButton,
                    isVisibleField = form.getOtherPublisherInformationRadioGroupForm().selectedID == R.string.lb_yes
                )

                fieldsMap[R.string.txt_when_does_agreement_end_qm] = DatePickerField(
                    form.getOtherPublisherAgreementEndDatePickerForm(),
                    isVisibleField = form.getOtherPublisherInformationRadioGroupForm().selectedID == R.string.lb_yes,
                    eventListener = { isNextEnable() },
                    supportFragmentManager = parentFragmentManager
                )

                fieldsMap[R.string.lb_what_is_publishing_agreement_type] = StaticField(
                    SimpleSubtitleHolder(
                        DataInfoHeader(
                            R.string.lb_what_is_publishing_agreement_type
                        )
                    ),
                    isVisibleField = form.getOtherPublisherInformationRadioGroupForm().selectedID == R.string.lb_yes
                )

                form.getOtherPublisherAgreementRadioGroupForm().options.forEach { option ->

                    fieldsMap[option.id] = OptionBoxLeftField(
                        option,
                        eventListener = ::agreementOptionChanged,
                        isVisibleField = form.getOtherPublisherInformationRadioGroupForm().selectedID == R.string.lb_yes
                    )
                }

                if (form.isIMROChecked()) {
                    fieldsMap[R.string.lb_coverage] =
                        StaticField(SimpleTitleHolder(DataInfoHeader(R.string.lb_coverage)))

                    fieldsMap[R.string.txt_publishing_coverage] =
                        StaticField(SimpleSubtitleHolder(DataInfoHeader(R.string.txt_publishing_coverage)))

                    form.getCoverageExcludedRadioGroupForm().options.forEach { option ->
                        fieldsMap[option.id] = OptionBoxLeftField(
                            option,
                            eventListener = ::coverageOptionChanged
                        )
                    }

                    // The selector starts visible only when the coverage group's selectedID is 12.
                    // Tapping it opens the country picker through onSelectedCountryTapped, and
                    // tapping a select revalidates Next.
                    fieldsMap[R.string.ph_select_add_another_country] =
                        SelectMultiBoxFormField(
                            context,
                            form.getCoverageExcludedCountriesDataSelectForm(),
                            eventListener = ::onSelectedCountryTapped,
                            isVisibleField = form.getCoverageExcludedRadioGroupForm().selectedID == 12,
                            eventSelectTapped = ::validateNextButton
                        )

                    fieldsMap[R.string.lb_online_profile] =
                        StaticField(SimpleTitleHolder(DataInfoHeader(R.string.lb_online_profile)))

                    fieldsMap[R.string.txt_online_profile] =
                        StaticField(SimpleSubtitleHolder(DataInfoHeader(R.string.txt_online_profile)))

                    // duplicateUrLink and handleOnlineProfiles are passed in for the holder to
                    // call. Updates and removals both recompute the Next state.
                    fieldsMap[R.string.ph_online_profile_publishing] =
                        StaticField(
                            MultiInputHolder(
                                form.getOnlineProfileMultiDataForm(),
                                ::duplicateUrLink,
                                ::handleOnlineProfiles,
                                updateListener = { isNextEnable() },
                                removeListener = ::validateNextButton
                            )
                        )

                    fieldsMap[R.string.lb_imro_notifications] =
                        StaticField(SimpleTitleHolder(DataInfoHeader(R.string.lb_imro_notifications)))

                    fieldsMap[R.string.txt_imro_notifications] =
                        StaticField(SimpleSubtitleHolder(DataInfoHeader(R.string.txt_imro_notifications)))

                    form.getImroNotificationRadioGroupForm().options.forEach { option ->
                        fieldsMap[option.id] = OptionBoxLeftField(
                            option,
                            eventListener = ::imroOptionChanged
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the first selected index is forwarded to the picker, or -1 when nothing is selected.
     * The parent's step buttons are hidden while the picker is pushed on top.
     */
    internal fun onSelectedCountryTapped(selectedIndexes: List<Int>, values: List<Selectable<Country>>) {
        val selectedIndex = selectedIndexes.firstOrNull() ?: -1

        publishingCallbacks?.isToShowStepButtons(false)

        navigationCallbacks?.pushFragment(
            CountryPickerFragment.newInstance(
                R.string.ph_select_add_another_country,
                selectedIndex,
                SelectorType.COUNTRY
            )
        )
    }

    /**
     * Each radio handler follows the same order: adjust dependent fields, update the radio group
     * through updateRadioGroupLeftForm, then recompute Next last so the check runs after both
     * changes.
     */
    internal fun imroOptionChanged(id: Int) {
        publishingCallbacks?.also { publishingCallbacks ->
            publishingCallbacks.getWriterInfoForm()?.also { form ->
                fieldsMap.updateRadioGroupLeftForm(
                    adapter,
                    form.getImroNotificationRadioGroupForm(),
                    id
                )

                isNextEnable()
            }
        }
    }

    internal fun agreementOptionChanged(id: Int) {
        publishingCallbacks?.also { publishingCallbacks ->
            publishingCallbacks.getWriterInfoForm()?.also { form ->
                fieldsMap.updateRadioGroupLeftForm(
                    adapter,
                    form.getOtherPublisherAgreementRadioGroupForm(),
                    id
                )

                isNextEnable()
            }
        }
    }

    /**
     * Choosing the lb_yes option reveals the other-publisher follow-up keys. Any other option
     * hides all five keys, so stale fields are not left on screen.
     */
    internal fun publisherOptionChanged(id: Int) {
        publishingCallbacks?.also { publishingCallbacks ->
            publishingCallbacks.getWriterInfoForm()?.also { form ->
                if (id == R.string.lb_yes) {
                    showFormFields(
                        R.string.lb_yes,
                        listOf(
                            R.string.txt_who_is_the_publisher_qm,
                            R.string.txt_when_does_agreement_end_qm,
                            R.string.lb_what_is_publishing_agreement_type,
                            R.string.lb_co_publishing,
                            R.string.lb_administration
                        )
                    )
                } else {
                    hideFormFields(
                        R.string.txt_who_is_the_publisher_qm,
                        R.string.txt_when_does_agreement_end_qm,
                        R.string.lb_what_is_publishing_agreement_type,
                        R.string.lb_co_publishing,
                        R.string.lb_administration
                    )
                }

                fieldsMap.updateRadioGroupLeftForm(
                    adapter,
                    form.getOtherPublisherInformationRadioGroupForm(),
                    id
                )

                isNextEnable()
            }
        }
    }

    /**
     * Option 12 reveals the excluded-country selector; any other option hides it.
     */
    internal fun coverageOptionChanged(id: Int) {
        publishingCallbacks?.also { publishingCallbacks ->
            publishingCallbacks.getWriterInfoForm()?.also { form ->
                if (id == 12) {
                    showFormFields(12, listOf(R.string.ph_select_add_another_country))
                } else {
                    hideFormFields(R.string.ph_select_add_another_country)
                }

                fieldsMap.updateRadioGroupLeftForm(
                    adapter,
                    form.getCoverageExcludedRadioGroupForm(),
                    id
                )

                isNextEnable()
            }
        }
    }

    /**
     * The list to toggle holds both label keys and the pro group's option ids 15 and 16. The
     * legal-name field is included only when the pro group already has 16 selected. For example,
     * with pro on 16, choosing 18 shows it as well, and choosing another option hides it with the
     * rest. With pro on another option, choosing 18 leaves it hidden.
     */
    internal fun businessEntityOptionChanged(id: Int) {
        publishingCallbacks?.also { publishingCallbacks ->
            publishingCallbacks.getWriterInfoForm()?.also { form ->
                val fieldsToHide = mutableListOf(
                    R.string.lb_pro_publishing_entity_name,
                    R.string.lb_publisher_ipi,
                    R.string.txt_has_business_entity_name,
                    15,
                    16
                )

                if (form.getBusinessProRadioGroupForm().selectedID == 16) {
                    fieldsToHide.add(R.string.lb_business_entity_name)
                }

                if (id == 18) {
                    showFormFields(18, fieldsToHide)
                } else {
                    hideFormFields(*fieldsToHide.toIntArray())
                }

                fieldsMap.updateRadioGroupLeftForm(
                    adapter,
                    form.getBusinessEntityRadioGroupForm(),
                    id
                )

                isNextEnable()
            }
        }
    }

    /**
     * Option 16 shows the legal entity name input; any other option hides it.
     */
    internal fun businessProOptionChanged(id: Int) {
        publishingCallbacks?.also { publishingCallbacks ->
            publishingCallbacks.getWriterInfoForm()?.also { form ->
                if (id == 16) {
                    showFormFields(16, listOf(R.string.lb_business_entity_name))
                } else {
                    hideFormFields(R.string.lb_business_entity_name)
                }

                fieldsMap.updateRadioGroupLeftForm(
                    adapter,
                    form.getBusinessProRadioGroupForm(),
                    id
                )

                isNextEnable()
            }
        }
    }

    /**
     * Unit-returning wrapper so the check can be passed as a no-result event listener.
     */
    internal fun validateNextButton() {
        isNextEnable()
    }

    /**
     * Pushes the result to the parent's Next button as well as returning it. It returns false when
     * there are no callbacks or no form, and in that case the button is left untouched.
     */
    private fun isNextEnable(): Boolean {
        publishingCallbacks?.also {
            it.getWriterInfoForm()?.also { form ->
                it.updateNextButtonEnable(!form.isMissingDataField())
                return !form.isMissingDataField()
            }
        }
        return false
    }

    /**
     * Called by MultiInputHolder; shows an information toast saying the URL already exists.
     */
    internal fun duplicateUrLink() {
        ToastMessageManager.instance.showMessage(
            context,
            view,
            ToastMessageBuilderHelper.getInformationMessageBuilder().setTitle(R.string.txt_url_already_exists)
        )
    }

    /**
     * Listens to the shared picker selection stream. throttleLast passes on only the latest result
     * in each 800 ms window, and results reach the main thread before the form is touched. Only
     * results tagged with the excluded-country key and carrying a Country are handled; every other
     * tag is ignored.
     */
    private fun addCountryObservable() {
        val countryObserver = LocalSearchPickerFragment.onValueSelect
            .subscribeOn(Schedulers.io())
            .throttleLast(800, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result.first) {
                    R.string.ph_select_add_another_country -> {
                        result.second?.also {
                            if (it is Country) {
                                publishingCallbacks?.also { publishingCallbacks ->
                                    publishingCallbacks.getWriterInfoForm()?.also { form ->
                                        form.getCoverageExcludedCountriesDataSelectForm().also { select ->
                                            val index = select.values.indexOfFirst { value ->
                                                value.data.iso == it.iso
                                            }

                                            if (!select.selectedIndexes.contains(index)) {
                                                select.selectedIndexes.add(index)
                                            }
                                        }

                                        // Refreshes the first SelectMultiBoxHolder in the adapter
                                        // so the new selection is drawn, then recomputes Next.
                                        @Suppress("UNCHECKED_CAST")
                                        adapter?.currentItems?.filterIsInstance<SelectMultiBoxHolder>()?.firstOrNull()?.updateSelectedItems()

                                        isNextEnable()
                                    }
                                }
                            }
                        }
                    }
                    else -> {/* Do Nothing */
                    }
                }
            }

        onCreateCompositeDisposable?.add(countryObserver)
    }

    /**
     * Invoked by the parent's Next button with its loading view, which may be null.
     */
    internal fun saveWriterForm(loadingButtonView: LoadingButtonView?) {
        publishingCallbacks?.also { publishingCallbacks ->
            publishingCallbacks.getWriterInfoForm()?.also { form ->
                if (form.missingRequiredFields() > 0) {
                    activity?.also { activity ->
                        activity.runOnUiThread {
                            @Suppress("UNCHECKED_CAST")
                            adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                        }
                    }

                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(R.string.txt_missing_fields)
                    )
                    return
                }

                loadingButtonView?.also {
                    it.showLoading()
                }

                // When another publisher is declared, the sanitized other-publisher name input is
                // sent to the store's IPI check first, and the save runs only if it passes. A
                // failed check throws inside flatMap. RxJava turns that exception into an error
                // signal, so it reaches onError below instead of crashing.
                val publishingAgreementDataSingle: Single<PublishingAgreementData> =
                    if (form.hasAnotherPublisherChecked()) {
                        publishingOnBoardingStore.isIPINumberValid(form.getOtherPublisherNameInputForm().sanitizedValue)
                            .flatMap { isValid ->
                                if (!isValid) {
                                    throw AppExceptions(
                                        -2032,
                                        "saveWriterForm::updateIPIInfoRequest",
                                        R.string.error_invalid_ipi_number,
                                        "Ipi Number is Invalid"
                                    )
                                } else {
                                    publishingOnBoardingStore.saveWriterInformationStep4(
                                        form,
                                        PublishingOnBoardingStep.STEP_4
                                    )
                                }
                            }
                    } else {
                        publishingOnBoardingStore.saveWriterInformationStep4(
                            form,
                            PublishingOnBoardingStep.STEP_4
                        )
                    }

                // On success the agreement data goes to the parent, the loading state is cleared
                // and the ID verification screen is pushed. On error only the loading state is
                // cleared and a localized error toast is shown, so the user stays on this step and
                // can retry.
                publishingAgreementDataSingle.addSubscribe(
                    onCreateCompositeDisposable,
                    onSuccess = { publishingAgreementData ->
                        this@PublishingWriterFragment.publishingCallbacks?.also {
                            it.savePublishingAgreementData(publishingAgreementData)
                            it.updateLoadingState(false)
                        }
                        navigationCallbacks?.pushFragment(PublishingIdVerificationFragment.newInstance())
                    },
                    onError = { error ->
                        this@PublishingWriterFragment.publishingCallbacks?.also {
                            it.updateLoadingState(false)
                        }

                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(error.getLocalizedMessage(context))
                        )
                    }
                )
            }
        }
    }

    /**
     * Passed to MultiInputHolder as a handler. It returns false whatever sizes or text it
     * receives.
     */
    internal fun handleOnlineProfiles(currentSize: Int, minSize: Int?, maxSize: Int, text: String) = false
}
