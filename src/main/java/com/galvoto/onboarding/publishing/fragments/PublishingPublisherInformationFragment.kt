/*
 * A form step in the publishing onboarding flow that asks whether another publisher is involved
 * and, if so, who it is, when that agreement ends and what type it is. Answers are read from and
 * written to a publisher information form owned by the parent fragment through
 * PublishingCallbacks, and initForm turns that form into keyed rows. Choosing yes or no shows or
 * hides the dependent rows. The confirm row checks required fields, saves through
 * PublishingOnBoardingStore, then navigates according to the PublishingAction passed in the
 * arguments. Picked dates come back through DatePickerSheetFragment.onDatePicked, which is
 * subscribed in onViewCreated.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.buttons.ConfirmButtonHolder
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.dateselectors.DataDatePickerForm
import com.galvoto.forms.dateselectors.DatePickerHolder
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.extensions.notifyFieldHolder
import com.galvoto.forms.radioselectors.OptionBoxHolder
import com.galvoto.forms.radioselectors.OptionGroupHandler
import com.galvoto.forms.sheets.DatePickerSheetFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.asFrameLayoutParams
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.models.publishing.PublishingAgreement
import com.galvoto.onboarding.R
import com.galvoto.onboarding.publishing.PublishingCallbacks
import com.galvoto.onboarding.publishing.PublishingOnBoardingStore
import com.galvoto.onboarding.publishing.models.PublishingAction
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.CustomSpaceItemDecoration
import com.galvoto.views.holders.headers.SimpleTitleHolder

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Date

class PublishingPublisherInformationFragment : FormFragment(){

    companion object {
        private const val NAME = "OnBoardingPublishingPublisherInformationScreen"
        private const val TAG = "PUB_ON_PUBLISHER_IN_FRAG"
        private const val KEY_ACTION = "ACTION_KEY"

        /**
         * The action is stored as a Parcelable argument so that onCreate can read it back after
         * the fragment is recreated.
         */
        fun newInstance(publishingAction : PublishingAction): PublishingPublisherInformationFragment {

            val args = Bundle().apply { putParcelable(KEY_ACTION, publishingAction) }
            val fragment = PublishingPublisherInformationFragment()
            fragment.arguments = args

            return fragment
        }
    }


    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME
    override val mainLayout: Layouts?
        get() = Layouts.SIMPLE


    private val publishingOnBoardingStore: PublishingOnBoardingStore = PublishingOnBoardingStore()
    private var publishingCallbacks: PublishingCallbacks? = null
    private var stepperCallbacks: StepperCallbacks? = null
    /**
     * Kept as a field so that both option callbacks can enable the button after initForm has built
     * it.
     */
    private var saveDataButtonForm: DataButtonForm? = null
    private var publishingAction: PublishingAction? = null


    /**
     * Adds spacing only around ConfirmButtonHolder rows, using the same dimension for both
     * margins.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration>
        = listOf(CustomSpaceItemDecoration(
                listOf(ConfirmButtonHolder.ViewHolder::class),
                R.dimen.snackbarBottomMarginSmall.idToDimen(context),
                R.dimen.snackbarBottomMarginSmall.idToDimen(context)
        )
        )



    /**
     * initForm returns early when publishingCallbacks is null, so the callbacks and the action are
     * assigned before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        publishingAction = arguments?.getParcelable(KEY_ACTION)
        // A parent may implement either interface, both or neither; a failed safe cast gives null,
        // and every later call through it is skipped.
        publishingCallbacks = parentFragment as? PublishingCallbacks
        stepperCallbacks = parentFragment as? StepperCallbacks

        publishingCallbacks?.setState(PublishingOnBoardingNavDialogFragment.State.PUBLISHER_INFO)

        super.onCreate(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stepperCallbacks?.let {
            it.showStepper()
            // The step index is fixed at 4 for this screen within the parent's stepper.
            it.setCurrentStep(4)
        }
        fragmentContainer?.let { it.setBackgroundResource(R.color.publishingBackgroundColor) }
        fragmentRecyclerView?.let {
            // When the conversion to frame layout params yields null, the existing params are kept
            // unchanged.
            it.layoutParams = it.layoutParams.asFrameLayoutParams()?.updateHeightToMatchParent() ?: it.layoutParams
            // Bottom padding with clipToPadding off lets the last rows scroll up out of the padded
            // area instead of being cut off.
            it.setPadding(0, 0, 0, R.dimen.publishingInputFormsBottomMargin.idToDimen(it.context))
            it.clipToPadding =false
        }
        // The subscription goes into the view-scoped disposable, so it is tied to the view and not
        // to the fragment.
        addDatePickerObservable()
    }

    /**
     * Resets the parent to INTRO. For SAVE_AND_RETURN and SAVE_AND_DONE, it also copies
     * isLetterOfDirectionRequired from the parent's current agreement onto the shared form; the
     * inner it on the next lines refers to that form.
     */
    override fun onDestroy() {
        publishingCallbacks?.let {
            it.setState(PublishingOnBoardingNavDialogFragment.State.INTRO)
            val publishingAgreement = it.publishingAgreement
            when(publishingAction) {
                PublishingAction.SAVE_AND_RETURN, PublishingAction.SAVE_AND_DONE -> {
                    publishingAgreement?.let { pubAgr ->
                        val publisherInfoForm = it.publisherInformationForm
                        publisherInfoForm?.let {
                            it.setIsLetterOfDirectionRequired(pubAgr.isLetterOfDirectionRequired)
                        }
                    }
                }
                else -> Log.d(TAG, "Don't Do anything")
            }
        }
        super.onDestroy()
    }

    override fun initForm() {
        // With no parent callbacks, no fields are registered and the list stays empty.
        val publisherInformationForm = publishingCallbacks?.publisherInformationForm ?: return
        // A null action falls back to the lb_next_step label.
        val buttonStringRes = publishingAction?.labelRes ?: R.string.lb_next_step

        // Each handler ties two option forms together and forwards a selection to the given
        // function with the chosen row's key.
        val noAndYesForm = OptionGroupHandler(adapter, fieldsMap, listOf(publisherInformationForm.noDataRadioOptionForm, publisherInformationForm.yesDataRadioOptionForm), ::onGroupAction)
        val coPublisherAndAdminForm = OptionGroupHandler(adapter, fieldsMap, listOf(publisherInformationForm.coPublishingDataRadioOptionForm, publisherInformationForm.administrationDataRadioOptionForm), ::onTypeOfAgreementAction)
        // The button starts enabled only when the form reports zero missing required fields.
        saveDataButtonForm = DataButtonForm(buttonStringRes, enabled = publisherInformationForm.missingRequiredFields() == 0)

        // Keys are string resource ids; onGroupAction, onTypeOfAgreementAction and the date
        // subscription look rows up by these same keys.
        fieldsMap[R.string.lb_termination_document] = FormField.StepSectionField(publisherInformationForm.dataStepSectionForm)
        fieldsMap[R.string.txt_have_other_publisher] = FormField.StaticField(SimpleTitleHolder(publisherInformationForm.dataTitleHeader))
        fieldsMap[R.string.lb_no] = FormField.OptionBoxField(publisherInformationForm.noDataRadioOptionForm,noAndYesForm.action)
        fieldsMap[R.string.lb_yes] = FormField.OptionBoxField(publisherInformationForm.yesDataRadioOptionForm, noAndYesForm.action)

        // The five dependent rows start visible only if yes was already checked, for example when
        // the user returns to a form that was filled in earlier.
        fieldsMap[R.string.txt_who_is_the_publisher_qm] = FormField.InputField(publisherInformationForm.publisherDataInputForm, isVisible = publisherInformationForm.yesDataRadioOptionForm.isChecked)
        fieldsMap[R.string.txt_when_does_agreement_end_qm] = FormField.DatePickerField(publisherInformationForm.agreementEndDatePickerForm, ::showDatePicker, publisherInformationForm.yesDataRadioOptionForm.isChecked)
        fieldsMap[R.string.txt_type_of_publishing_agreement_qm] = FormField.StaticField(SimpleTitleHolder(publisherInformationForm.typeOfAgreementDataTitleHeader), publisherInformationForm.yesDataRadioOptionForm.isChecked)
        fieldsMap[R.string.lb_co_publishing] = FormField.OptionBoxField(publisherInformationForm.coPublishingDataRadioOptionForm, coPublisherAndAdminForm.action, publisherInformationForm.yesDataRadioOptionForm.isChecked)
        fieldsMap[R.string.lb_administration] = FormField.OptionBoxField(publisherInformationForm.administrationDataRadioOptionForm, coPublisherAndAdminForm.action, publisherInformationForm.yesDataRadioOptionForm.isChecked)

        // The confirm row is always keyed lb_next_step, even when its label comes from the action,
        // because the option callbacks notify it under that key.
        fieldsMap[R.string.lb_next_step] = FormField.ConfirmField(saveDataButtonForm as DataButtonForm, ::updateBusinessInformation)
    }


    /**
     * Passes any returned agreement to the parent, then navigates: dismiss for SAVE_AND_DONE, pop
     * for SAVE_AND_RETURN, push verification for SAVE_AND_CONTINUE. A null action causes no
     * navigation.
     */
    private fun handleSaveAction(loadingButtonView: LoadingButtonView?, publishingAgreement: PublishingAgreement? = null) {
        Log.d(TAG,"User: ${publishingAgreement?.idNumber}")
        loadingButtonView?.hideLoading()

        publishingAgreement?.let {
            publishingCallbacks?.updateAgreement(it)
        }

        when(publishingAction) {
            PublishingAction.SAVE_AND_DONE -> {
                navigationCallbacks?.dismissNavFragment()
            }
            PublishingAction.SAVE_AND_RETURN -> {
                navigationCallbacks?.popFragment()
            }
            PublishingAction.SAVE_AND_CONTINUE -> {
                navigationCallbacks?.pushFragment(PublishingVerificationFragment.newInstance(PublishingAction.SAVE_AND_CONTINUE))
            }
        }
    }

    /**
     * Bound to the confirm row. With one or more missing fields, it redraws every row, shows an
     * information message and stops without saving.
     */
    private fun updateBusinessInformation(loadingButtonView: LoadingButtonView?) {
        val publisherInformationForm = publishingCallbacks?.publisherInformationForm ?: return
        val errorfieldMessage = when {
            publisherInformationForm.missingRequiredFields() > 0 -> R.string.txt_missing_fields
            else -> null
        }

        errorfieldMessage?.let {
            adapter?.notifyDataSetChanged()
            CommonMessagesManager.show(activity, this, it, CommonMessagesManager.Type.INFORMATION)
            return
        }
        // The spinner is hidden again on both success and error, so the button does not stay in a
        // loading state.
        loadingButtonView?.showLoading()
        publishingOnBoardingStore.savePublisherInformation(publisherInformationForm)
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe({
        // Results are observed on the main thread, so navigation and UI updates happen there.
        handleSaveAction(loadingButtonView, it)
        }, { err ->
        loadingButtonView?.hideLoading()
                CommonMessagesManager.show(activity, this, err.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
        })
                .also { onCreateCompositeDisposable?.add(it) }
    }


    /**
     * Any selection enables the save button. Yes reveals the five dependent rows and no hides
     * them; then the chosen option is marked checked and its row is redrawn.
     */
    private fun onGroupAction(id: Int) {
        saveDataButtonForm?.enabled = true
        fieldsMap.notifyFieldHolder(adapter, R.string.lb_next_step)
        when (id) {
            R.string.lb_yes ->  showFormFields(R.string.lb_yes,
                    listOf(R.string.txt_who_is_the_publisher_qm,
                            R.string.txt_when_does_agreement_end_qm,
                            R.string.txt_type_of_publishing_agreement_qm,
                            R.string.lb_co_publishing,
                            R.string.lb_administration))
            R.string.lb_no -> hideFormFields(R.string.txt_who_is_the_publisher_qm, R.string.txt_when_does_agreement_end_qm,
                    R.string.txt_type_of_publishing_agreement_qm, R.string.lb_co_publishing, R.string.lb_administration)
        }
        // Only the chosen option is set here; the other option in the pair is not changed by this
        // method.
        val optionBoxForm = fieldsMap.getFieldHolder<OptionBoxHolder>(id)?.model
        optionBoxForm?.isChecked = true
        fieldsMap.notifyFieldHolder(adapter, id)
    }
    
    /**
     * Same as onGroupAction, but without visibility changes, because the agreement type has no
     * dependent rows.
     */
    private fun onTypeOfAgreementAction(id: Int) {
        saveDataButtonForm?.enabled = true
        fieldsMap.notifyFieldHolder(adapter, R.string.lb_next_step)
        val optionBoxForm = fieldsMap.getFieldHolder<OptionBoxHolder>(id)?.model
        optionBoxForm?.isChecked = true
        fieldsMap.notifyFieldHolder(adapter, id)
    }

    /**
     * The bottom sheet receives the form model itself, and the result comes back through
     * onDatePicked.
     */
    private fun showDatePicker(dataDatePickerForm: DataDatePickerForm) {
        val newInstance = DatePickerSheetFragment.newInstance(dataDatePickerForm)
        mainCallbacks?.showBottomSheet(newInstance)
    }

    private fun addDatePickerObservable() {
        DatePickerSheetFragment.onDatePicked
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The first value of the pair, converted to Int, is the row key; only the
                    // agreement end date key is handled, and other keys are ignored.
                    val dataHolder = it.first.toInt()
                    when(dataHolder) {
                        R.string.txt_when_does_agreement_end_qm -> {
                            // This dataHolder shadows the Int key above and is the row's
                            // DatePickerHolder, or null if the row is missing or of another type.
                            val dataHolder = (fieldsMap[dataHolder] as? FormField)?.holder as? DatePickerHolder
                            // The second value is treated as epoch milliseconds.
                            val newDate = Date().apply { time = it.second }
                            dataHolder?.dataDatePickerForm?.dataDateSelectorForm?.currentDate = newDate

                            // The holder's model is already updated at this point. Without parent
                            // callbacks, the shared form is left untouched and the row is not
                            // redrawn.
                            val publisherInformationForm = publishingCallbacks?.publisherInformationForm ?: return@subscribe
                            publisherInformationForm.agreementEndDatePickerForm.dataDateSelectorForm.currentDate = newDate
                            // The position is looked up from the holder, so the correct row is
                            // refreshed even when rows above it are hidden.
                            val pos = adapter.getGlobalPositionOf(dataHolder)
                            adapter.notifyItemChanged(pos)
                        }
                    }
                }
                .also { onCreateViewCompositeDisposable?.add(it) }

    }
}
