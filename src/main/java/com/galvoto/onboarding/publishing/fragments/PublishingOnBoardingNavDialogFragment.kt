/*
 * Runs the publishing onboarding flow inside a dialog and picks the first screen for it. In
 * free-trial mode it shows the presentation screen straight away. Otherwise it fetches the
 * agreement and maps the stored onboarding step to a step fragment. Child fragments reach the
 * dialog through PublishingCallbacks to read and reload form sections held in one shared
 * AgreementForm, to move the current step, and to drive the shared previous/next buttons.
 * agreementForm stays null until the fetch succeeds, so before that every form getter returns null
 * and every setter or loader does nothing. If the fetch fails, a publishing configuration check
 * decides whether to show the presentation screen or to close.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.models.publishing.PublishingAgreementData
import com.galvoto.models.publishing.PublishingOnBoardingStep
import com.galvoto.onboarding.R
import com.galvoto.onboarding.publishing.PublishingCallbacks
import com.galvoto.onboarding.publishing.PublishingOnBoardingStore
import com.galvoto.onboarding.publishing.models.AgreementForm
import com.galvoto.onboarding.publishing.models.BasicInfoForm
import com.galvoto.onboarding.publishing.models.ExposedPublishingNoAccessReasonType
import com.galvoto.onboarding.publishing.models.IPIInfoForm
import com.galvoto.onboarding.publishing.models.PublishingAddressForm
import com.galvoto.onboarding.publishing.models.SigningAgreementForm
import com.galvoto.onboarding.publishing.models.VerificationIdForm
import com.galvoto.onboarding.publishing.models.WriterInformationForm
import com.galvoto.views.components.ButtonsNavigationView
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PublishingOnBoardingNavDialogFragment : NavigationDialogFragment(), PublishingCallbacks {

    /**
     * Null until onViewCreated finds the navigation view, so every button call uses a safe call
     * and does nothing before then.
     */
    private var buttons: ButtonsNavigationView? = null

    private var isFreeTrial: Boolean = false

    /**
     * The last visibility a step asked for. isOpenKeyboard uses it so that closing the keyboard
     * brings the buttons back only if the step wanted them.
     */
    private var isButtonsVisible: Boolean = false


    private var publishingOnBoardingStore: PublishingOnBoardingStore = PublishingOnBoardingStore()

    override var isPrivate: Boolean = false
        private set
    override val tagName: String = TAG
    /**
     * Shared by all step fragments through the callbacks. It is the only source of the current
     * step and of the form sections, and it is set only by a successful fetch.
     */
    private var agreementForm: AgreementForm? = null
    override val propertyName: String = NAME

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return R.layout.fragment_navigation_dialog_buttons.idToLayout(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttons = view.findViewById(R.id.navigationDialogButtons)

        // Shows a close icon with an empty menu and no title, so the step fragments own the
        // content.
        toolbarView?.navigationIcon =
            R.drawable.bg_close_full_screen.idToDrawable(
                this.context
            )
        toolbar?.menu?.clear()
        setToolbarTitle(null)

        // A missing argument counts as false, which sends the dialog down the fetch path. In
        // free-trial mode nothing is fetched, so agreementForm stays null and the form getters
        // return null.
        isFreeTrial = arguments?.getBoolean(FREE_TRIAL_KEY) ?: false
        if (isFreeTrial) {
            initFragment(
                PublishingPresentationFragment.newInstance()
            )
        } else {
            loadAgreementObservable()
        }

        // Six matches the six steps mapped in initDependingOnState, NOT_STARTED plus STEP_1 to
        // STEP_5.
        setNumberOfSteps(6)
    }

    /**
     * Runs only as the fallback when the agreement fetch fails. If access is granted it dismisses.
     * If the reason is NOT_AVAILABLE_IN_TRIAL it shows the presentation screen. Any other reason
     * also dismisses. A request error dismisses too and shows a toast with the error's localized
     * message.
     */
    private fun getExposedPublishingConfiguration() {
        publishingOnBoardingStore
            .getExposedPublishingConfiguration()
            .addSubscribe(
                onCreateCompositeDisposable,
                onSuccess = {
                    if (it.hasAccess) {
                        dismissNavFragment()
                    } else if (it.reasonType == ExposedPublishingNoAccessReasonType.NOT_AVAILABLE_IN_TRIAL) {

                        initFragment(
                            PublishingPresentationFragment.newInstance()
                        )
                    }else{
                        dismissNavFragment()
                    }
                },
                onError = {
                    dismissNavFragment()
                    ToastMessageManager.instance.showMessage(context,
                        this.activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context)))
                })
    }

    companion object {
        const val TAG = "SUBSCRIPTION_NAV_FRAG"
        /**
         * Has the same text as NAME, but one is a bundle key and the other is the property name,
         * so each can change on its own.
         */
        private const val FREE_TRIAL_KEY = "SubscriptionNavigationPopup"
        private const val NAME = "SubscriptionNavigationPopup"
        /**
         * Responsible for creating a new instance of class
         *
         * @param isFreeTrial indicates if we are in the free trial or not
         */
        fun newInstance(isFreeTrial: Boolean = false): PublishingOnBoardingNavDialogFragment {
            return PublishingOnBoardingNavDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(FREE_TRIAL_KEY, isFreeTrial)
                }
            }
        }
    }

    /**
     * check visibility of buttons according to enter of keyboard
     */
    override fun isOpenKeyboard(isKeyboardOpen: Boolean) {
        // If the keyboard is open, the buttons are hidden no matter what. If it is closed, they
        // show only when the current step asked for them: closed and true shows them, closed and
        // false hides them.
        val condition = !isKeyboardOpen && isButtonsVisible
        buttons?.changeVisibility(condition)
    }

    /**
     * Remembers whether the step buttons should be visible and applies it
     */
    override fun isToShowStepButtons(isToShow: Boolean) {
        // Stored before it is applied so that a later keyboard change can restore this choice.
        isButtonsVisible = isToShow

        buttons?.changeVisibility(isToShow)
    }

    override fun updateStepButtons(isNextStepEnable: Boolean, action: (LoadingButtonView) -> Unit) {
        buttons?.apply {
            // Read each time the buttons are configured. Only STEP_5 gives the Finish label; every
            // other step, and a null agreementForm, gives Next.
            val status = agreementForm?.publishingAgreement?.onBoardingStep

            setNextButton(
                (if (status != PublishingOnBoardingStep.STEP_5) {
                    R.string.lb_next
                } else {
                    R.string.lb_finish
                }).idToString(context),
                isNextStepEnable,
                R.drawable.ic_direction_right_24
            ) {
                action(it)
            }

            // Inside apply, this is the ButtonsNavigationView, so the labelled this is needed to
            // call popFragment on the dialog. The button is enabled only while isLastFragment()
            // returns false.
            setPreviousButton(
                R.string.lb_previous.idToString(context),
                !isLastFragment(),
                R.drawable.ic_direction_left_24
            ) {
                this@PublishingOnBoardingNavDialogFragment.popFragment()
            }
        }
    }

    override fun updateLoadingState(isLoading: Boolean) {
        buttons?.updateNextLoading(isLoading)
    }

    override fun updateNextButtonEnable(isEnable: Boolean) {
        buttons?.setNextButtonIsEnable(isEnable)
    }

    /**
     * Only changes the step in the shared agreement and starts no navigation. The new step changes
     * the label the next time updateStepButtons runs.
     */
    override fun setState(state: PublishingOnBoardingStep) {
        agreementForm?.publishingAgreement?.onBoardingStep = state
    }

    override fun getBasicInfoForm(): BasicInfoForm? {
        return agreementForm?.basicInfoForm
    }

    override fun getIPIInfoForm(): IPIInfoForm? {
        return agreementForm?.ipiInfoForm
    }

    override fun getAddressForm(): PublishingAddressForm? {
        return agreementForm?.addressForm
    }

    override fun getWriterInfoForm(): WriterInformationForm? {
        return agreementForm?.writerForm
    }

    override fun getVerificationIdForm(): VerificationIdForm? {
        return agreementForm?.verificationId
    }

    override fun getSigningAgreementForm(): SigningAgreementForm? {
        return agreementForm?.signingAgreementForm
    }

    /**
     * Replaces the whole agreement object, including its onboarding step.
     */
    override fun savePublishingAgreementData(publishingAgreementData: PublishingAgreementData) {
        agreementForm?.publishingAgreement = publishingAgreementData
    }

    /**
     * These load methods pass through to AgreementForm and do nothing while it is null.
     */
    override fun loadIPIInfoForm() {
        agreementForm?.loadIPIData()
    }

    override fun loadWriterForm() {
        agreementForm?.loadWriterData()
    }

    override fun loadBasicInfoForm() {
        agreementForm?.loadBasicData()
    }

    override fun loadVerificationIdForm() {
        agreementForm?.loadVerificationIdData()
    }

    override fun loadSigningAgreementForm() {
        agreementForm?.loadSigningAgreementData()
    }

    override fun loadAddressForm() {
        agreementForm?.loadAddressData()
    }

    /**
     * Maps the stored step to its screen; for example, STEP_3 opens the writer fragment. Any other
     * value, including a null agreementForm or a missing step, leaves fragment null, which shows
     * an error toast and closes the dialog.
     */
    private fun initDependingOnState() {
        var fragment: Fragment? = null
        when (agreementForm?.publishingAgreement?.onBoardingStep) {

            PublishingOnBoardingStep.NOT_STARTED -> {
                fragment = PublishingPresentationFragment.newInstance()
            }

            PublishingOnBoardingStep.STEP_1 -> {
                fragment = PublishingBasicInfoFragment.newInstance()
            }
            PublishingOnBoardingStep.STEP_2 -> {
                fragment = PublishingAddressInfoFragment.newInstance()
            }

            PublishingOnBoardingStep.STEP_3 -> {
                fragment = PublishingWriterFragment.newInstance()
            }

            PublishingOnBoardingStep.STEP_4 -> {
                fragment = PublishingIdVerificationFragment.newInstance()
            }

            PublishingOnBoardingStep.STEP_5 -> {
                fragment = PublishingSignAgreementFragment.newInstance()
            }

            else -> {}
        }


        if (fragment != null) {
            initFragment(fragment)
        } else {
            ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper
                .getErrorMessageBuilder().setTitle(
                    R.string.lb_something_went_wrong.idToString(
                        context
                    )
                )
            )
            dismissNavFragment()
        }
    }


    /**
     * Fetches the agreement together with its dependencies. The result is observed on the main
     * thread because both handlers change fragments and views.
     */
    private fun loadAgreementObservable() {

        val disposable = publishingOnBoardingStore
            .fetchAgreementAndDependencies()
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({

                logD(TAG, "Status: ${it.publishingAgreement.status}")
                // The form is stored and loadData is called before any step fragment is created,
                // so the first screen reads this form through the getters.
                agreementForm = it
                agreementForm?.loadData()
                initDependingOnState()
            },
                {
                    // The failure is logged, then the configuration check decides between the
                    // presentation screen and dismissal.
                    Log.e(TAG, it.message.toString())
                    getExposedPublishingConfiguration()
                }
            )

        // Tied to the same composite as the configuration request, so both subscriptions live in
        // one container.
        onCreateCompositeDisposable?.add(disposable)
    }
}
