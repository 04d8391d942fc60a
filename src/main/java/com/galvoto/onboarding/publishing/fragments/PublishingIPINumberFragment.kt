/*
 * Runs the first publishing onboarding step, where the user enters an IPI number and picks a PRO,
 * or ticks the IMRO option instead, which disables both. The parent fragment supplies the
 * publishing and stepper callbacks and owns the IPI form model. initForm turns that model into
 * form rows, and every edit writes back into it. Each input change, PRO pick and checkbox toggle
 * recomputes the Next button state through isNextEnable. Next runs saveIPIInfo, which validates or
 * registers, saves the step and pushes the basic-info screen, while PRO choices come back from a
 * picker screen through a shared observable subscribed in onCreate.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.view.View

import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.holders.SelectBoxHolder
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.toMutableList
import com.galvoto.onboarding.publishing.models.ProSociety
import com.galvoto.models.forms.LabelData
import com.galvoto.models.publishing.PublishingOnBoardingStep
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.publishing.PublishingCallbacks
import com.galvoto.onboarding.publishing.PublishingOnBoardingStore
import com.galvoto.onboarding.publishing.extensions.getErrorMessageForValidIPI
import com.galvoto.onboarding.publishing.holders.PublishingHeaderHolder
import com.galvoto.onboarding.publishing.holders.PublishingIMROHolder
import com.galvoto.onboarding.publishing.models.PublishingAction
import com.galvoto.views.components.LoadingButtonView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

class PublishingIPINumberFragment : FormFragment() {

    override val propertyName: String = NAME
    override val tagName: String = TAG
    override val formType: FormFragment.FormType = FormFragment.FormType.FILL

    override val hasLoadableFormData: Boolean = false

    /**
     * Null when the parent fragment does not implement the interface; every use is null-safe, so
     * the screen then shows no fields and no step buttons.
     */
    private var publishingCallbacks: PublishingCallbacks? = null
    private var stepperCallbacks: StepperCallbacks? = null

    private val publishingOnBoardingStore = PublishingOnBoardingStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Callbacks are resolved and the form load requested before super.onCreate, so ipiInfoForm
        // is already requested when the base class sets up; initForm adds no rows while
        // ipiInfoForm is still null.
        publishingCallbacks = if (parentFragment is PublishingCallbacks) {
            (parentFragment as PublishingCallbacks)
        } else null
        stepperCallbacks =
            if (parentFragment is StepperCallbacks) (parentFragment as StepperCallbacks) else null

        publishingCallbacks?.loadIPIInfoForm()

        super.onCreate(savedInstanceState)

        // The subscription is tied to onCreateCompositeDisposable, so it lives as long as the
        // fragment's creation scope.
        addProSocietyObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        publishingCallbacks?.let {
            it.setState(PublishingOnBoardingStep.STEP_1)
            it.isToShowStepButtons(true)
            // Gives the parent the current enabled state and saveIPIInfo as the handler for the
            // Next button.
            it.updateStepButtons(isNextEnable(), ::saveIPIInfo)
        }

        stepperCallbacks?.also {
            it.showStepper()
            // The stepper index is zero-based, so STEP_1 appears as index 0.
            it.setCurrentStep(0)
        }

        OnBoardingWrapper.mainUser.updateUserToken(context)
    }

    override fun initForm() {
        publishingCallbacks?.ipiInfoForm?.also { ipiForm ->
            fieldsMap[R.string.lb_basic_information] = FormField.StepSectionField(
                DataStepSectionForm(R.string.lb_ipi_number, 1, 6, R.string.lb_ipi_number)
            )

            fieldsMap[R.string.lb_get_started] = FormField.StaticField(
                PublishingHeaderHolder(
                    LabelData(R.string.lb_get_started),
                    LabelData(R.string.txt_ipi_header_description)
                )
            )

            // The three references are the per-keystroke type check, the validation hook and the
            // footnote link handler.
            fieldsMap[R.string.lb_ipi_number] = FormField.InputField(
                ipiForm.ipiNumberDataInputForm,
                ::onIpiNumberTypeCheck,
                ::validateFields,
                ::openIpiFootNoteAction
            )

            // Only the first selected index is used, and a picker screen is pushed instead of
            // choosing inline; the picked society returns through addProSocietyObservable. Step
            // buttons are hidden while the picker is on top.
            fieldsMap[R.string.lb_pro] = FormField.SelectBoxField(
                context = context,
                dataSelectForm = ipiForm.proDataSelectItemForm,
                onSelect = { selectedIndices, options ->
                    selectedIndices.firstOrNull()?.also { selectedIndex ->
                        publishingCallbacks?.isToShowStepButtons(false)
                        navigationCallbacks?.pushFragment(
                            ProPickerFragment.newInstance(
                                R.string.lb_pro,
                                selectedIndex,
                                options.map { it.data },
                                PublishingAction.SAVE_AND_CONTINUE)
                        )
                    }
                },
                onFootnoteClicked = ::openProFootNoteAction
            )

            // Unlike the other rows, this row is keyed by the plain number 3 rather than a string
            // resource id.
            fieldsMap[3] = FormField.StaticField(
                PublishingIMROHolder(
                    ipiForm.isChecked,
                    ::imroDataAction
                )
            )
        }
    }

    /**
     * Ticking the IMRO option disables the IPI input and the PRO select box, and unticking
     * re-enables them. Only the first holder of each type in the adapter is updated, and the
     * model's isChecked is written after the rows are refreshed.
     */
    private fun imroDataAction(isChecked: Boolean){
        publishingCallbacks?.ipiInfoForm?.also { ipiInfoForm ->
            // input field
            (adapter as? FlexibleAdapter<IFlexible<*>>)?.run {
                currentItems?.filterIsInstance<InputFieldHolder>()?.firstOrNull()?.also { tempHolder ->
                    tempHolder.model.dataInputEditForm.isActive = !isChecked
                    notifyItemChanged(getGlobalPositionOf(tempHolder))
                }
            }
            // select box
            (adapter as? FlexibleAdapter<IFlexible<*>>)?.run {
                currentItems?.filterIsInstance<SelectBoxHolder>()?.firstOrNull()?.also { tempHolder ->
                    tempHolder.model.setEnabled(!isChecked)
                    notifyItemChanged(getGlobalPositionOf(tempHolder))
                }
            }

            (adapter as? FlexibleAdapter<IFlexible<*>>)?.run {
                currentItems?.filterIsInstance<PublishingIMROHolder>()?.firstOrNull()?.also { tempHolder ->
                    tempHolder.update(isChecked)
                }
            }

            ipiInfoForm.isChecked = isChecked
            // The return value is ignored here; the call matters because it pushes the new enabled
            // state to the parent.
            isNextEnable()
        }
    }

    /**
     * Takes one of three paths: stop on missing fields, validate the IPI number and then save, or
     * accept the IMRO terms and then save.
     */
    private fun saveIPIInfo(loadingButtonView: LoadingButtonView?) {
        publishingCallbacks?.ipiInfoForm?.also { form ->
            loadingButtonView?.showLoading()

            // With missing fields, loading stops, every row is redrawn so field errors show, and a
            // toast appears; return@also leaves before anything is subscribed.
            val savingSingle = if (form.missingRequiredFields() > 0) {
                loadingButtonView?.hideLoading()
                activity?.runOnUiThread {
                    adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                }
                ToastMessageManager.instance.showMessage(
                    context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_missing_fields)
                )
                return@also
            } else if (!form.isChecked) {
                // The sanitized number is checked remotely. A false result becomes an error
                // Single, so it reaches the same error handler as a network failure.
                publishingOnBoardingStore.isIPINumberValid(form.ipiNumberDataInputForm.sanitizedValue)
                    .flatMap {
                        when (it) {
                            true -> publishingOnBoardingStore.saveIpiNumberStep1(
                                form,
                                PublishingOnBoardingStep.STEP_1
                            )

                            false -> Single.error(
                                AppExceptions(
                                    -2032,
                                    "PublishingIPINumberFragment::updateIPIInfoRequest",
                                    R.string.error_invalid_ipi_number,
                                    "Ipi Number is Invalid"
                                )
                            )
                        }
                    }
            } else {
                // In the IMRO path the IPI number is not validated; accepting the terms must
                // succeed before the step is saved.
                publishingOnBoardingStore.registerPublishingAcceptanceImroTermsAndConditionsMutation()
                    .flatMap {
                        publishingOnBoardingStore.saveIpiNumberStep1(form, PublishingOnBoardingStep.STEP_1)
                    }
            }

            // In RxJava, delay without delayError holds only the success value for 2000 ms before
            // it reaches the main thread; errors pass through at once.
            savingSingle.delay(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .addSubscribe(
                    onCreateCompositeDisposable,
                    {
                        // On success the result is stored in the parent, loading is cleared, and
                        // the basic-info step is pushed.
                        publishingCallbacks?.savePublishingAgreementData(it)

                        handleSaveAction(loadingButtonView)
                            navigationCallbacks?.pushFragment(
                                PublishingBasicInfoFragment.newInstance()
                            )

                    },
                    {
                        // On failure the user token is refreshed and a generic error toast is
                        // shown, so an invalid IPI number shows the same message as any other
                        // error.
                        OnBoardingWrapper.mainUser.updateUserToken(context)

                        handleSaveAction(loadingButtonView)

                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_default_error.idToString(context))
                        )
                    }
                )
        }
    }

    /**
     * Loading ends through the parent's updateLoadingState.
     */
    private fun handleSaveAction(loadingButtonView: LoadingButtonView?) {
        publishingCallbacks?.updateLoadingState(false)
    }

    private fun addProSocietyObservable() {
        // Events arrive as (resource id, value) pairs; only lb_pro events carrying a ProSociety
        // are handled. The selection is matched by key, so keys [A, B, C] and a society with key B
        // select index 1. If no key matches, indexOfFirst yields -1.
        LocalSearchPickerFragment.onValueSelect
            .addObservable(onCreateCompositeDisposable) { (resId, event) ->
                if (resId == R.string.lb_pro) {
                    (event as? ProSociety)?.also { society ->
                        publishingCallbacks?.ipiInfoForm?.also { ipiForm ->
                            ipiForm.proDataSelectItemForm.run {
                                setSelectedIndexes(
                                    // Get index in values that have the same PRO key
                                    values.indexOfFirst { it.data.key == society.key }.toMutableList()
                                )
                                // Redraws the lb_pro row so the new selection shows.
                                adapter.run { notifyItemChanged(
                                            getGlobalPositionOf(fieldsMap.getFieldHolder(resId))
                                        )
                                    }
                                isNextEnable()
                            }
                        }
                    }
                }
            }
    }

    /**
     * Sets the field's error text from the IPI check and always returns true, so no typed value is
     * rejected here.
     */
    internal fun onIpiNumberTypeCheck(value: String): Boolean {
        val error = value.getErrorMessageForValidIPI()

        publishingCallbacks?.ipiInfoForm?.ipiNumberDataInputForm?.errorMessage?.setMessage(error)
        isNextEnable()

        return true
    }

    /**
     * Validation hook from the input field; it only refreshes the Next state.
     */
    internal fun validateFields() {
        isNextEnable()
    }

    /**
     * Next is enabled when the form reports no missing data field, and the result is pushed to the
     * parent. Without callbacks or a form it returns false and leaves the button untouched.
     */
    private fun isNextEnable(): Boolean =
        publishingCallbacks?.ipiInfoForm?.let {
            (!it.isMissingDataField()).also { enabled ->
                publishingCallbacks?.updateNextButtonEnable(enabled)
            }
        } ?: false

    /**
     * The typed value is ignored; the footnote only opens the IPI help page.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun openIpiFootNoteAction(value: String) {
        activity?.openWebPage(WHAT_IPI_NUMBER_LINK)
    }

    @Suppress("UNUSED_PARAMETER")
    internal fun openProFootNoteAction(value: String) {
        activity?.openWebPage(WHAT_PRO_LINK)
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the parent's callbacks.
         */
        fun newInstance() = PublishingIPINumberFragment()

        private const val KEY_ACTION = "ACTION_KEY"
        private const val NAME = "PublishingIPIInfoScreen"
        private const val TAG = "PUB_IPI_INFO_FRAG"

        private const val WHAT_PRO_LINK =
            "https://help.publisher.example/hc/en-us/articles/360048658414-What-is-a-PRO-"
        private const val WHAT_IPI_NUMBER_LINK =
            "https://help.publisher.example/hc/en-us/articles/360049415093-What-is-an-IPI-number-and-how-can-I-Find-Mine-"
    }
}
