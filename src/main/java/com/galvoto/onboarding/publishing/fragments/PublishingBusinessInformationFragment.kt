/*
 * Runs the business-information step of a publishing onboarding flow. It asks whether the user has
 * a PRO entity with a publisher IPI, and whether they have a business entity with its name. The
 * fragment reads a PublishingAction from its arguments and edits a BusinessInformationForm owned
 * by the parent fragment, reached through PublishingCallbacks. initForm fills fieldsMap with rows
 * whose visibility depends on two yes/no option groups, and choosing an option runs onGroupAction
 * or onSecondGroupAction to show or hide the dependent rows. The confirm row validates the form
 * and saves it through PublishingOnBoardingStore, and handleSaveAction then updates the parent's
 * agreement and navigates according to the action.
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
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.extensions.notifyFieldHolder
import com.galvoto.forms.radioselectors.OptionBoxHolder
import com.galvoto.forms.radioselectors.OptionGroupHandler
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.asFrameLayoutParams
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.models.publishing.PublishingAgreement
import com.galvoto.onboarding.R
import com.galvoto.onboarding.publishing.PublishingCallbacks
import com.galvoto.onboarding.publishing.PublishingOnBoardingStore
import com.galvoto.onboarding.publishing.extensions.getErrorMessageForValidIPI
import com.galvoto.onboarding.publishing.models.BusinessInformationForm
import com.galvoto.onboarding.publishing.models.PublishingAction
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.CustomSpaceItemDecoration
import com.galvoto.views.holders.headers.SimpleTitleHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class PublishingBusinessInformationFragment : FormFragment() {

    /**
     * Stays null when no action argument was given; the confirm label then falls back to
     * lb_next_step and handleSaveAction takes its empty else branch.
     */
    private var publishingAction: PublishingAction? = null
    /**
     * Null when the parent fragment does not implement PublishingCallbacks; initForm then adds no
     * fields and onDestroy does nothing.
     */
    private var publishingCallbacks: PublishingCallbacks? = null
    private var stepperCallbacks: StepperCallbacks? = null

    /**
     * Kept so onGroupAction can enable the confirm button after the first yes/no choice.
     */
    private var saveDataButtonForm: DataButtonForm? = null

    /**
     * Each fragment instance creates its own store, and updateBusinessInformation uses it for the
     * save request.
     */
    private val publishingOnBoardingStore = PublishingOnBoardingStore()

    /**
     * The subject lives in the companion, so every instance of this fragment emits on the same
     * stream, and a PublishSubject only delivers values emitted after a subscriber attaches.
     */
    companion object {

        private const val NAME = "OnBoardingPublishingBusinessInfoScreen"
        private const val KEY_ACTION = "ACTION_KEY"
        private const val TAG = "PUB_ON_BUS_FRAG"

        // The action travels in the arguments Bundle as a Parcelable, so onCreate can read it back
        // when the system recreates the fragment.
        fun newInstance(publishingAction: PublishingAction): PublishingBusinessInformationFragment {
            val fragment = PublishingBusinessInformationFragment()
            val args = Bundle()

            args.putParcelable(KEY_ACTION, publishingAction)
            fragment.arguments = args

            return fragment
        }

        // Emits when the business information is saved with SAVE_AND_DONE
        val onSaveBusinessIncompleteStatus: PublishSubject<Boolean> = PublishSubject.create()
    }

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val mainLayout: Layouts
        get() = Layouts.SIMPLE

    /**
     * Adds one spacing decoration for the confirm-button view holder type, passing
     * snackbarBottomMarginSmall for both spacing values.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration>
        {
            return listOf(
                CustomSpaceItemDecoration(
                    listOf(ConfirmButtonHolder.ViewHolder::class),
                    R.dimen.snackbarBottomMarginSmall.idToDimen(context),
                    R.dimen.snackbarBottomMarginSmall.idToDimen(context)
                )
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {

        // These fields are assigned before super.onCreate, so they are already set for anything
        // the base class runs during its own onCreate.
        publishingAction = arguments?.getParcelable(KEY_ACTION)
        publishingCallbacks = (parentFragment as? PublishingCallbacks)
        stepperCallbacks = (parentFragment as? StepperCallbacks)

        // Marks the parent as being on the business step; onDestroy sets it back to INTRO.
        publishingCallbacks?.setState(PublishingOnBoardingNavDialogFragment.State.BUSINESS_INFO)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stepperCallbacks?.showStepper()
        // This screen is shown as step 3 of the parent's stepper.
        stepperCallbacks?.setCurrentStep(3)

        fragmentContainer?.setBackgroundResource(R.color.publishingBackgroundColor)

        fragmentRecyclerView?.let {

            // When the recycler's layout params cannot be treated as FrameLayout params, the safe
            // call yields null and the next line keeps the existing params.
            val lp = it.layoutParams.asFrameLayoutParams()?.updateHeightToMatchParent()

            it.layoutParams = lp ?: it.layoutParams

            // Only bottom padding is added, so the last rows can scroll above
            // publishingInputFormsBottomMargin.
            it.setPadding(
                0,
                0,
                0,
                R.dimen.publishingInputFormsBottomMargin.idToDimen(it.context)
            )

            // With clipping turned off, rows still draw inside the padding area while scrolling
            // instead of being cut off at it.
            it.clipToPadding = false
        }
    }

    override fun onDestroy() {

        // Runs only when the parent implements PublishingCallbacks; the agreement is read before
        // the state is reset.
        publishingCallbacks?.let { callbacks ->

            val agreement = callbacks.publishingAgreement

            callbacks.setState(PublishingOnBoardingNavDialogFragment.State.INTRO)

            // Only the two saving actions that leave this screen copy values back into the shared
            // form; SAVE_AND_CONTINUE and a null action only log.
            if (
                publishingAction == PublishingAction.SAVE_AND_DONE ||
                publishingAction == PublishingAction.SAVE_AND_RETURN
            ) {

                // The IPI and PRO inputs are refilled from the saved agreement, with null values
                // becoming empty strings, and the business-entity flag is copied as well.
                agreement?.let { publishingAgreement ->

                    callbacks.businessInformationForm?.let { form ->

                        form.ipiNumberDataInputForm.value = publishingAgreement.businessIpiNumber
                            ?: ""
                        form.proDataInputForm.value = publishingAgreement.businessPro ?: ""

                        form.setIsBusinessEntityRequired(publishingAgreement.isBusinessEntityRequired)
                    }
                }
            } else {
                Log.d(TAG, "Don't Do anything")
            }
        }

        super.onDestroy()
    }

    /**
     * fieldsMap is keyed by string resource ids, and those same ids come back as selectedId in the
     * option-group callbacks, so the keys here must match the ids checked in onGroupAction and
     * onSecondGroupAction. Every row that depends on the answer starts visible only when yes is
     * already checked.
     */
    override fun initForm() {

        publishingCallbacks?.businessInformationForm?.let { form ->

            val buttonText =  publishingAction?.labelRes ?: R.string.lb_next_step

            // Groups the first no/yes pair; a choice in this group runs onGroupAction with the
            // chosen option's id.
            val yesNoAction = OptionGroupHandler(
                adapter as FlexibleAdapter,
                fieldsMap,
                listOf(form.noDataRadioOptionForm, form.yesDataRadioOptionForm)
            ) {
                onGroupAction(it)
            }

            // Groups the business-entity no/yes pair, reported to onSecondGroupAction.
            val businessYesNoAction = OptionGroupHandler(
                adapter as FlexibleAdapter,
                fieldsMap,
                listOf(form.businessNoDataRadioOptionForm, form.businessYesDataRadioOptionForm)
            ) {
                onSecondGroupAction(it)
            }

            // The button starts enabled only when zero required fields are missing; for example, a
            // form with two missing fields starts disabled until onGroupAction enables it on the
            // first choice.
            val confirmDataForm = DataButtonForm(
                buttonText,
                isEnabled = form.missingRequiredFields() == 0
            )

            saveDataButtonForm = confirmDataForm

            fieldsMap[R.string.lb_termination_document] =
                FormField.StepSectionField(form.dataStepSectionForm);
            fieldsMap[R.string.txt_do_you_have_business_entity] =
                FormField.StaticField(SimpleTitleHolder(form.dataTitleHeader))
            fieldsMap[R.string.lb_no] = FormField.OptionBoxField(
                form.noDataRadioOptionForm,
                yesNoAction.action
            )
            fieldsMap[R.string.lb_yes] = FormField.OptionBoxField(
                form.yesDataRadioOptionForm,
                yesNoAction.action
            )
            fieldsMap[R.string.lb_pro_publishing_entity_name] = FormField.InputField(
                form.proDataInputForm,
                isVisible = form.yesDataRadioOptionForm.isChecked
            )
            fieldsMap[R.string.lb_publisher_ipi] = FormField.InputField(
                form.ipiNumberDataInputForm,
                bindingActions = {
                    onIpiNumberTypeCheck(it)
                },
                isVisible = form.yesDataRadioOptionForm.isChecked
            )
            fieldsMap[R.string.txt_has_business_entity_name] = FormField.StaticField(
                SimpleTitleHolder(form.businessEntityNameDataTitleHeader),
                form.yesDataRadioOptionForm.isChecked
            )
            fieldsMap[R.string.lb_no_balance] = FormField.OptionBoxField(
                form.businessNoDataRadioOptionForm,
                businessYesNoAction.action,
                form.yesDataRadioOptionForm.isChecked
            )
            fieldsMap[R.string.lb_yes_voice_tag] = FormField.OptionBoxField(
                form.businessYesDataRadioOptionForm,
                businessYesNoAction.action,
                form.yesDataRadioOptionForm.isChecked
            )

            // The entity-name input needs both yes options checked, unlike the other dependent
            // rows, which need only the first yes.
            fieldsMap[R.string.lb_business_entity_name] = FormField.InputField(
                form.businessEntityNameDataInputForm,
                isVisible = form.yesDataRadioOptionForm.isChecked &&
                    form.businessYesDataRadioOptionForm.isChecked
            )

            // The key stays lb_next_step whatever label the button shows, because onGroupAction
            // refreshes the button row through this key.
            fieldsMap[R.string.lb_next_step] = FormField.ConfirmField(confirmDataForm, {

                updateBusinessInformation(it)
            })
        }
    }

    /**
     * Called on the main thread after a successful save. It stops the spinner, passes any returned
     * agreement to the parent, and then navigates according to publishingAction.
     */
    private fun handleSaveAction(
        loadingButtonView: LoadingButtonView?,
        publishingAgreement: PublishingAgreement? = null
    ) {
        Log.d(TAG, "User: ${publishingAgreement?.idNumber}")

        loadingButtonView?.hideLoading()

        publishingAgreement?.let {
            publishingCallbacks?.updateAgreement(publishingAgreement)
        }

        when (publishingAction) {

            PublishingAction.SAVE_AND_DONE -> {
                // Emits true on the shared companion subject before dismissing the whole
                // navigation fragment.
                onSaveBusinessIncompleteStatus.onNext(true)
                navigationCallbacks?.dismissNavFragment()
            }
            PublishingAction.SAVE_AND_RETURN -> {
                navigationCallbacks?.popFragment()
            }
            // Continues to the publisher-information step with the same SAVE_AND_CONTINUE action.
            PublishingAction.SAVE_AND_CONTINUE ->
                navigationCallbacks?.pushFragment(
                    PublishingPublisherInformationFragment.newInstance(
                        PublishingAction.SAVE_AND_CONTINUE
                    )
                )

            else -> {
            }
        }
    }

    /**
     * Validation checks missing fields first, so when fields are missing and the IPI is invalid,
     * only the missing-fields message appears.
     */
    private fun updateBusinessInformation(loadingButtonView: LoadingButtonView?) {

        publishingCallbacks?.businessInformationForm?.let {
            var errorMessage: Int? = null;

            if (it.missingRequiredFields() > 0) {
                errorMessage = R.string.txt_missing_fields
            } else if (!it.isIPINumberValid) {
                errorMessage = R.string.error_invalid_ipi_number
            }

            if (errorMessage != null) {
                // Rebinds every row before showing the message.
                adapter.notifyDataSetChanged()

                CommonMessagesManager.show(
                    activity,
                    this,
                    errorMessage,
                    CommonMessagesManager.Type.INFORMATION
                )
            } else {
                loadingButtonView?.showLoading()

                // The save result is observed on the main thread because handleSaveAction touches
                // views and navigation.
                val disposable = publishingOnBoardingStore
                    .saveBusinessInformation(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { agreement ->
                            handleSaveAction(loadingButtonView, agreement)
                        },
                        { error ->
                            loadingButtonView?.hideLoading()

                            CommonMessagesManager.show(
                                activity,
                                this,
                                error.getLocalizedMessage(context),
                                CommonMessagesManager.Type.ERROR
                            )
                        }
                    )

                // The subscription is added to the base class's disposable container when that
                // container exists.
                onCreateCompositeDisposable?.add(disposable)
            }
        }
    }

    /**
     * Runs for any choice in the first group. The confirm button is enabled at once, even with
     * required fields still missing, because those are checked only when it is tapped.
     */
    private fun onGroupAction(selectedId: Int) {

        saveDataButtonForm?.isEnabled = true

        fieldsMap.notifyFieldHolder(adapter as FlexibleAdapter, R.string.lb_next_step)

        val form = publishingCallbacks?.businessInformationForm

        when (selectedId) {
            R.string.lb_no -> {
                // Answering no hides all six dependent rows, including the second option group.
                hideFormFields(
                    R.string.lb_pro_publishing_entity_name,
                    R.string.lb_publisher_ipi,
                    R.string.txt_has_business_entity_name,
                    R.string.lb_no_balance,
                    R.string.lb_yes_voice_tag,
                    R.string.lb_business_entity_name
                )
            }

            R.string.lb_yes -> {
                // Answering yes reveals the entity-name input only when business-yes was already
                // checked, so an earlier second-group answer is kept when the first answer is
                // switched back and forth.
                if (form?.businessYesDataRadioOptionForm?.isChecked == true) {
                    showFormFields(
                        R.string.lb_yes,
                        listOf(
                            R.string.lb_pro_publishing_entity_name,
                            R.string.lb_publisher_ipi,
                            R.string.txt_has_business_entity_name,
                            R.string.lb_no_balance,
                            R.string.lb_yes_voice_tag,
                            R.string.lb_business_entity_name
                        )
                    )
                } else {
                    showFormFields(
                        R.string.lb_yes,
                        listOf(
                            R.string.lb_pro_publishing_entity_name,
                            R.string.lb_publisher_ipi,
                            R.string.txt_has_business_entity_name,
                            R.string.lb_no_balance,
                            R.string.lb_yes_voice_tag
                        )
                    )
                }
            }
        }

        (fieldsMap.getFieldHolder(selectedId) as? OptionBoxHolder)?.model?.isChecked = true

        // Rebinds the chosen option's row so it shows the checked state just set on its model.
        fieldsMap.notifyFieldHolder(adapter as FlexibleAdapter, selectedId)
    }

    /**
     * Toggles only the business-entity name input: lb_no_balance hides it and lb_yes_voice_tag
     * shows it.
     */
    private fun onSecondGroupAction(selectedId: Int) {

        when (selectedId) {
            R.string.lb_no_balance -> {
                hideFormFields(
                    R.string.lb_business_entity_name
                )
            }

            R.string.lb_yes_voice_tag -> {
                showFormFields(
                    R.string.lb_yes_voice_tag,
                    listOf(
                        R.string.lb_business_entity_name
                    )
                )
            }
        }

        (fieldsMap.getFieldHolder(selectedId) as? OptionBoxHolder)?.model?.isChecked = true

        fieldsMap.notifyFieldHolder(adapter as FlexibleAdapter, selectedId)
    }

    /**
     * Runs as the IPI input's binding action. It stores whatever message
     * getErrorMessageForValidIPI gives on the form's input model and always returns true, whatever
     * that message is.
     */
    private fun onIpiNumberTypeCheck(value: String): Boolean {
        val errorMessage = value.getErrorMessageForValidIPI();

        publishingCallbacks?.businessInformationForm?.let {

            it.ipiNumberDataInputForm.errorMessage = errorMessage
        }

        return true
    }
}
