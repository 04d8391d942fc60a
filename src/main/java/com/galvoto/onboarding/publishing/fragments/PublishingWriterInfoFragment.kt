/*
 * Shows the writer-information step of the publishing onboarding as a form whose fields are built
 * from a writer info form object held by the parent through PublishingCallbacks. Confirming checks
 * the required fields, asks PublishingOnBoardingStore whether the IPI number is valid, saves the
 * writer information, and then navigates according to the PublishingAction passed in the
 * arguments. The PRO choice is made in a separate picker, and the result comes back through
 * LocalSearchPickerFragment.onValueSelect, which this fragment subscribes to in onCreate.
 * Completing the step in SAVE_AND_DONE mode also emits on a companion-level subject that any other
 * subscriber can observe.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.enums.FormField.ConfirmField
import com.galvoto.forms.enums.FormField.InfoButtonField
import com.galvoto.forms.enums.FormField.InputField
import com.galvoto.forms.enums.FormField.SelectBoxField
import com.galvoto.forms.enums.FormField.StaticField
import com.galvoto.forms.enums.FormField.StepSectionField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.models.DataInfoButtonForm
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.toList
import com.galvoto.models.publishing.PublishingAgreement
import com.galvoto.onboarding.R
import com.galvoto.onboarding.holder.OnBoardingSkipHolder
import com.galvoto.onboarding.publishing.PublishingCallbacks
import com.galvoto.onboarding.publishing.PublishingOnBoardingStore
import com.galvoto.onboarding.publishing.extensions.getErrorMessageForValidIPI
import com.galvoto.onboarding.publishing.models.ProSociety
import com.galvoto.onboarding.publishing.models.PublishingAction
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class PublishingWriterInfoFragment : FormFragment() {

    companion object {
        private const val TAG = "PUB_WRITER_INFO_FRAG"
        private const val NAME = "PublishingWriterInfoScreen"
        /**
         * Argument key under which newInstance stores the PublishingAction and onCreate reads it
         * back.
         */
        private const val KEY_ACTION = "ACTION_KEY"

        // PROGRAM VALUES
        val onSaveWriterInfoForIncompleteStatus = PublishSubject.create<Boolean>()

        fun newInstance(publishingAction: PublishingAction) =
            PublishingWriterInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ACTION, publishingAction)
                }
            }
    }

    // CALLBACKS
    private var publishingCallbacks: PublishingCallbacks? = null
    /**
     * Taken from the parent fragment in onCreate; stays null if the parent does not implement
     * StepperCallbacks.
     */
    private var stepperCallbacks: StepperCallbacks? = null

    // OBSERVABLES
    private val publishingOnBoardingStore = PublishingOnBoardingStore()

    // PROPERTIES
    private var publishingAction: PublishingAction? = null

    /**
     * Nothing in this class sets this to true, so getHasLoadableFormData always reports false.
     */
    private var hasLoadableFormData = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // The callbacks and the action are assigned before super.onCreate runs, so they are
        // already set for any form setup the base class starts from there.
        publishingCallbacks = parentFragment as? PublishingCallbacks
        stepperCallbacks = (parentFragment as? StepperCallbacks)
        // If no action was passed, this is null. The confirm label then falls back to
        // lb_next_step, the skip row is still added, and handleSaveAction matches no branch, so no
        // navigation happens.
        publishingAction = arguments?.getParcelable(KEY_ACTION) as PublishingAction?
        publishingCallbacks?.setState(PublishingOnBoardingNavDialogFragment.State.WRITER_INFO)

        super.onCreate(savedInstanceState)

        // Subscribed after super.onCreate so that onCreateCompositeDisposable can hold the
        // subscription.
        addProSocietyObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only SAVE_AND_DONE gets extra top padding on the list.
        if (publishingAction == PublishingAction.SAVE_AND_DONE) {
            fragmentRecyclerView?.apply {
                setPadding(
                    0,
                    R.dimen.publishingRecyclerTopBotMargin.idToDimen(context),
                    0,
                    0
                )
            }
        }

        stepperCallbacks?.apply {
            showStepper()
            setCurrentStep(2)
        }

        fragmentContainer?.setBackgroundResource(R.color.publishingBackgroundColor)
    }

    override fun onDestroy() {
        publishingCallbacks?.setState(PublishingOnBoardingNavDialogFragment.State.INTRO)
        super.onDestroy()
    }

    override fun getTagName(): String = TAG
    override fun getPropertyName(): String = NAME
    override fun getHasLoadableFormData(): Boolean = hasLoadableFormData
    override fun getFormType() = FormType.FILL

    /**
     * Asks the parent to load the form, then reads it. Without callbacks the method returns early
     * and fieldsMap stays empty.
     */
    override fun initForm() {
        val writerInfoForm = publishingCallbacks?.run {
            loadWriterInfoForm()
            writerInfoForm
        } ?: return

        // The returned count is not used here; updateWriterInfoRequest uses the same call to block
        // saving.
        writerInfoForm.missingRequiredFields()

        val updateMsg = publishingAction?.labelRes ?: R.string.lb_next_step

        // BASIC INFORMATION
        fieldsMap[R.string.lb_basic_information] = StepSectionField(
            DataStepSectionForm(
                R.string.lb_writer_information, 3, 7, R.string.lb_writer_information
            )
        )

        // Opens ProPickerFragment with the current selection and all items. If nothing is
        // selected, the picker is not opened. The chosen value returns through
        // addProSocietyObservable.
        fieldsMap[R.string.lb_pro] = SelectBoxField(
            dataBoxForm = writerInfoForm.proDataSelectItemForm,
            onClick = { selectedIndexes, selectItems ->

                val selectedIndex = selectedIndexes.firstOrNull() ?: return@SelectBoxField
                navigationCallbacks?.pushFragment(
                    fragment = ProPickerFragment.newInstance(
                        R.string.lb_pro,
                        selectedIndex,
                        selectItems.map { it.data },
                        publishingAction
                    )
                )
            }
        )

        // Each edit refreshes the field's error text; the value itself is always accepted.
        fieldsMap[R.string.lb_ipi_number] = InputField(
            writerInfoForm.ipiNumberDataInputForm
        ) { newValue ->
            onIpiNumberTypeCheck(newValue)
        }

        val dataInfoButtonForm = DataInfoButtonForm(
            R.string.txt_help_ipi_number,
            activity = activity,
            infoLink = "https://help.publisher.example/hc/en-us/articles/360049415093-What-is-an-IPI-number-"
        )

        fieldsMap[R.string.txt_help_ipi_number] = InfoButtonField(
            dataInfoButtonForm
        )

        // The confirm button passes its LoadingButtonView to updateWriterInfoRequest so the
        // spinner can be shown and hidden.
        fieldsMap[R.string.lb_next_step] = ConfirmField(
            DataButtonForm(updateMsg),
            ::updateWriterInfoRequest
        )

        // In SAVE_AND_DONE mode there is no skip row. Skipping calls handleSaveAction with no
        // agreement, so it navigates without saving.
        if (this.publishingAction != PublishingAction.SAVE_AND_DONE) {
            fieldsMap[R.string.lb_skip_this_step] =
                StaticField(
                    OnBoardingSkipHolder(
                        R.string.lb_skip_this_step
                    ) {
                        handleSaveAction(null)
                    }
                )
        }
    }

    /**
     * Returns without doing anything if the parent's form is missing. Otherwise it validates
     * locally first and only then makes any request.
     */
    private fun updateWriterInfoRequest(loadingButtonView: LoadingButtonView?) {
        val publishingForm = publishingCallbacks?.writerInfoForm ?: return

        // If form has invalid data show a message on screen
        val errorMsg = when {
            // For example, with 2 empty required fields, an information message is shown and no
            // request is made.
            publishingForm.missingRequiredFields() > 0 -> R.string.txt_missing_fields
            else -> null
        }
        if (errorMsg != null) {
            CommonMessagesManager.show(
                activity,
                this,
                errorMsg,
                CommonMessagesManager.Type.INFORMATION
            )
            return
        }

        // Show loading
        loadingButtonView?.showLoading()

        // Validate the IPI number first, then save the writer information
        val localSubscription = publishingOnBoardingStore.isIPINumberValid(publishingForm.ipiNumberDataInputForm.sanitizedValue)
            .flatMap {
                // For an invalid IPI, the field is cleared and an AppExceptions is thrown. This
                // ends the chain in the error consumer, which hides the loader and shows the
                // exception's localized message.
                if (!it) {
                    publishingForm.ipiNumberDataInputForm.value = ""
                    throw AppExceptions(
                            -2032,
                            "PublishingWriterInfoFragment::updateWriterInfoRequest",
                            R.string.error_invalid_ipi_number,
                            "Ipi Number is Invalid"
                    )
                }
                // The save runs only after the IPI check passes; its PublishingAgreement result
                // goes to handleSaveAction.
                return@flatMap publishingOnBoardingStore.saveWriterInformation(publishingForm)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleSaveAction(loadingButtonView, it)
            }, {
                //hide loading
                loadingButtonView?.hideLoading()

                // Show error message in screen
                CommonMessagesManager.show(
                    activity,
                    this,
                    it.getLocalizedMessage(context),
                    CommonMessagesManager.Type.ERROR
                )
        })

        // Kept in onCreateCompositeDisposable so the request is tied to the fragment's lifetime.
        onCreateCompositeDisposable?.add(localSubscription)
    }

    /**
     * Shared by a successful save (agreement set) and the skip row (agreement null). It hides the
     * loader, passes any agreement to the parent, and then navigates by action.
     */
    private fun handleSaveAction(loadingButtonView: LoadingButtonView?, pubAgreement: PublishingAgreement? = null) {
        Log.d(TAG, "User: ${pubAgreement?.idNumber}")

        //hide loading
        loadingButtonView?.hideLoading()
        // Skipping leaves the parent's agreement unchanged.
        if (pubAgreement != null) {
            publishingCallbacks.apply { this?.updateAgreement(pubAgreement) }
        }

        // No branch matches a null action, so nothing happens then.
        when (publishingAction) {
            PublishingAction.SAVE_AND_RETURN -> {
                navigationCallbacks?.popFragment()
            }

            PublishingAction.SAVE_AND_CONTINUE -> {
                navigationCallbacks?.pushFragment(
                    PublishingBusinessInformationFragment.newInstance(
                        PublishingAction.SAVE_AND_CONTINUE
                    )
                )
            }

            PublishingAction.SAVE_AND_DONE -> {
                // The subject lives in the companion object, so subscribers receive this even
                // after this fragment instance is gone.
                onSaveWriterInfoForIncompleteStatus.onNext(true)
                navigationCallbacks?.dismissNavFragment()
            }
        }
    }

    /**
     * This method will observe on LocalSearchPickerFragment in order to update the values
     * from this form object
     */
    private fun addProSocietyObservable() {
        // Receives every picker selection; only events for the lb_pro field carrying a ProSociety,
        // with the form available, update the form.
        val localSubscription = LocalSearchPickerFragment.onValueSelect
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (fieldId, value) ->

                val field = R.string.lb_pro.takeIf { it == fieldId } ?: return@subscribe
                val proSociety = value as? ProSociety ?: return@subscribe
                val writerInfoForm = publishingCallbacks?.writerInfoForm ?: return@subscribe
                writerInfoForm.proDataSelectItemForm.apply {

                    // Matches by key against the form's items; the result is -1 when no item has
                    // that key.
                    val selectedIndex = values.indexOfFirst { it.data.key == proSociety.key }

                    selectedIndexes = selectedIndex.toList()

                    // Update UI
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(fieldsMap.getFieldHolder(fieldId)))
                }
        })

        onCreateCompositeDisposable?.add(localSubscription)
    }

    /**
     * Always returns true, so typing is never blocked; validity is shown only through
     * errorMessage.
     */
    private fun onIpiNumberTypeCheck(value: String): Boolean {

        val errorMsg = value.getErrorMessageForValidIPI()
        // Stores the error text for the IPI input on the parent's form.
        publishingCallbacks?.writerInfoForm?.ipiNumberDataInputForm?.errorMessage = errorMsg

        // Allow accept any value
        return true
    }

}
