/*
 * Runs the final step of listener onboarding, where the user adds a profile picture, a biography
 * and social links in a form with a Continue and Skip button bar. All form state lives in
 * onBoardingFinishInfoForm, which comes from the parent fragment through
 * OnBoardingListenerCallbacks. If the parent does not implement that interface, every form,
 * receiver and button action here is skipped through safe calls. initForm registers field holders
 * keyed by string resource ids, and the upload broadcast receivers refresh the avatar row through
 * the same key. Continue checks required fields and then saves through OnBoardingListenerStore,
 * while Skip calls the store's skip request; both show an error toast on failure and hide the
 * button spinner.
 */
package com.galvoto.onboarding.listener.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.files.broadcasts.FileUploadBroadcastReceiver
import com.galvoto.files.broadcasts.HandleFileBroadcastReceiver
import com.galvoto.files.broadcasts.PreparingFileUploadBroadcastReceiver
import com.galvoto.files.services.FileManager
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.notifyFieldHolder
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.helpers.PermissionsUtil
import com.galvoto.models.Placeholder
import com.galvoto.models.forms.LabelData
import com.galvoto.models.images.FutureAsset
import com.galvoto.onboarding.R
import com.galvoto.onboarding.holder.UploadAvatarHolder
import com.galvoto.onboarding.listener.interfaces.OnBoardingListenerCallbacks
import com.galvoto.onboarding.listener.store.OnBoardingListenerStore
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import com.galvoto.views.holders.forms.FormHeaderHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class OnBoardingListenerSocialDetailsFragment : FormFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val formType: FormType = FormType.NORMAL
    /**
     * Error-style placeholder with the error drawable and a generic failure title.
     */
    override var placeholder: Placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
    }

    override val mainLayout: Layouts = Layouts.BUTTONS

    /**
     * Adds one decoration that leaves the moreInfoPadding dimension, truncated to whole pixels, as
     * space at the bottom of the list.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(
            BottomSpaceDecorator(
                R.dimen.moreInfoPadding.idToDimen(context).toInt()
            )
        )
    }

    /**
     * Each fragment instance creates its own store, which handles the save and skip requests.
     */
    private val onBoardingStore: OnBoardingListenerStore = OnBoardingListenerStore()

    /**
     * Null when the parent fragment does not implement the interface; every later access to the
     * shared form goes through it with safe calls.
     */
    private var onBoardingBuyerCallbacks: OnBoardingListenerCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolved before setBroadcastReceivers runs, because the receivers are attached to the
        // form reached through this reference.
        onBoardingBuyerCallbacks = parentFragment as? OnBoardingListenerCallbacks

        super.onCreate(savedInstanceState)

        setBroadcastReceivers()

        addPermissionsObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val defaultMargin = R.dimen.defaultMargin.idToDimen(context).toInt()

        // Fixed values that mark this screen as step 2 of 2 in the "step x of x" format string.
        val currentStep = "2"
        val totalSteps = "2"

        val title = R.string.lb_step_x_of_x.idToString(context).format(currentStep, totalSteps)

        navigationCallbacks?.apply {
            // Joins the profile-creation label and the step text with " - " between them, giving
            // "A - B".
            setToolbarTitle("%s - %s".format(R.string.lb_profile_creation.idToString(context), title))

            showToolbarLine(View.GONE)
        }

        fragmentRecyclerView?.apply {
            setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))
            // Only vertical padding is applied, so rows keep their own horizontal insets.
            setPadding(0, defaultMargin, 0, defaultMargin)
        }

        fragmentButtonsView?.apply {
            setBackgroundViewColor(R.color.appFill01BackgroundColor)

            changeVisibility(true)

            val primaryButtonText = R.string.lb_continue.idToString(context)
            val secondaryButtonText = R.string.lb_skip.idToString(context)

            // Continue is only enabled once the second step data is complete
            setPrimaryButton(
                primaryButtonText,
                onBoardingBuyerCallbacks?.onBoardingFinishInfoForm?.isMissingSecondStepData() == false
            ) { loadingButton ->
                onUpdateButtonClick(loadingButton)
            }
            // Skip is always enabled, unlike Continue, which depends on the second-step data.
            setSecondaryButton(
                secondaryButtonText,
                true
            ) { loadingButton ->
                onSkipButtonClick(loadingButton)
            }
        }
    }

    /**
     * Hides the button bar while the soft keyboard is open and shows it again when the keyboard
     * closes.
     */
    override fun onKeyboardStateChange(isOpen: Boolean) {
        fragmentButtonsView?.changeVisibility(!isOpen)
    }

    private fun setBroadcastReceivers() {
        onBoardingBuyerCallbacks?.onBoardingFinishInfoForm?.apply {
            val fragment: Fragment = this@OnBoardingListenerSocialDetailsFragment

            // Reacts only to the profile-picture broadcast id. The row is rebound only when the
            // upload state actually changes, so repeated broadcasts with the same state cost
            // nothing.
            setFileUploadBroadcastReceiver(FileUploadBroadcastReceiver(activity, fragment) { _, broadcastId, _, _, _, uploadState, _ ->
                when (broadcastId) {
                    R.string.lb_upload_profile_picture -> {
                        if (uploadState != profileDataAvatarForm.state) {
                            profileDataAvatarForm.state = uploadState

                            fieldsMap.notifyFieldHolder(adapter, broadcastId)
                        }
                    }
                }
            })

            setPreparingFileUploadBroadcastReceiver(PreparingFileUploadBroadcastReceiver(activity, fragment) { broadcastId, uri, _ ->
                when (broadcastId) {
                    R.string.lb_upload_profile_picture -> {
                        // A null uri ends handling and leaves the avatar state unchanged.
                        uri ?: return@PreparingFileUploadBroadcastReceiver

                        // Results are observed on the main thread because both callbacks change
                        // the form and the adapter. On success the form stores the artwork and the
                        // new asset and marks the state LOADED. On failure it marks ERROR and
                        // shows the throwable's message in a toast anchored to the activity's
                        // coordinator layout.
                        val disposable = FileManager.onImageAssetUpdate(uri)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ asset ->
                                profileDataAvatarForm.apply {
                                    avatar = asset.file.artwork
                                    newAsset = asset

                                    state = FutureAsset.State.LOADED
                                }

                                fieldsMap.notifyFieldHolder(adapter, broadcastId)
                            }, { throwable ->
                                profileDataAvatarForm.state = FutureAsset.State.ERROR

                                fieldsMap.notifyFieldHolder(adapter, broadcastId)

                                ToastMessageManager.instance.showMessage(
                                    context,
                                    activity?.getCoordinatorLayout(),
                                    ToastMessageBuilderHelper.errorMessageBuilder
                                        .setTitle(throwable.getLocalizedMessage(context))
                                )
                            })

                        // Added to the onCreate-scoped container, like the permissions observable.
                        // The button requests use the view-scoped container instead.
                        onCreateCompositeDisposable?.add(disposable)
                    }
                }
            })

            // This receiver is registered without a callback, so it adds no behaviour of its own
            // here.
            setHandleFileBroadcastReceiver(HandleFileBroadcastReceiver(activity, fragment))
        }
    }

    /**
     * Field keys are string resource ids, apart from 0 for the header, and notifyFieldHolder finds
     * rows by these same keys. Only the biography field has a text watcher, so Continue is
     * re-evaluated only when the biography text changes.
     */
    override fun initForm() {
        fieldsMap.apply {
            onBoardingBuyerCallbacks?.onBoardingFinishInfoForm?.apply {
                put(
                    0,
                    FormField.StaticField(
                        FormHeaderHolder(
                            LabelData(R.string.lb_tell_us_a_bit_more),
                            LabelData(R.string.txt_onboarding_more_note),
                            R.drawable.ic_user_circle_line_24
                        )
                    )
                )

                put(
                    R.string.lb_upload_profile_picture,
                    FormField.StaticField(UploadAvatarHolder(activity, profileDataAvatarForm))
                )

                put(
                    R.string.lb_biography,
                    FormField.InputField(
                        biographyDataInputForm,
                        textWatcher = { validateInfoForm() }
                    )
                )

                put(R.string.lb_facebook, FormField.InputField(facebookDataInputForm))
                put(R.string.lb_twitter, FormField.InputField(twitterDataInputForm))
                put(R.string.lb_instagram, FormField.InputField(instagramDataInputForm))
                put(R.string.lb_sound_cloud, FormField.InputField(soundCloudDataInputForm))
                put(R.string.lb_youtube, FormField.InputField(youtubeDataInputForm))
                put(R.string.lb_tik_tok, FormField.InputField(tikTokDataInputForm))
                put(R.string.lb_twitch, FormField.InputField(twitchDataInputForm))
            }
        }
    }

    /**
     * Uses the same rule as the initial Continue state: the button is enabled exactly when
     * isMissingSecondStepData returns false.
     */
    fun validateInfoForm() {
        onBoardingBuyerCallbacks?.onBoardingFinishInfoForm?.apply {
            fragmentButtonsView?.binding?.fragmentPrimaryButton?.setActionEnabled(!isMissingSecondStepData())
        }
    }

    fun onUpdateButtonClick(loadingButton: LoadingButtonView?) {
        onBoardingBuyerCallbacks?.onBoardingFinishInfoForm?.apply {
            // Any positive count blocks saving. For example, one missing field shows the
            // missing-fields toast and rebinds every row from 0 to currentItems.size, while zero
            // goes straight to saving.
            val errorMessage = if (missingRequiredFields() > 0) {
                R.string.txt_missing_fields
            } else {
                null
            }

            if (errorMessage != null) {
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(errorMessage)
                )

                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)

                // Called even though nothing here showed the spinner, so the button is always left
                // in its idle state after a failed check.
                loadingButton?.hideLoading()
            } else {
                saveFinishProfileInformation(loadingButton)
            }
        }
    }

    fun onSkipButtonClick(loadingButton: LoadingButtonView?) {
        // The spinner stays visible until the skip request ends, whether it succeeds or fails.
        loadingButton?.showLoading()

        // On success the spinner is only hidden; nothing in this method moves to another screen.
        val disposable = onBoardingStore.skipStepInOnBoarding()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    loadingButton?.hideLoading()
                }, { throwable ->
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder
                            .setTitle(throwable.getLocalizedMessage(context))
                    )

                    loadingButton?.hideLoading()
                }
            )

        // Tied to the view-scoped container, so the pending request is disposed together with the
        // view.
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun saveFinishProfileInformation(loadingButton: LoadingButtonView?) {
        loadingButton?.showLoading()

        onBoardingBuyerCallbacks?.onBoardingFinishInfoForm?.apply {
            // The whole shared form object is passed to the store, which builds the social-details
            // request from it.
            val disposable = onBoardingStore.saveProfileSocialDetails(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingButton?.hideLoading()
                }, { throwable ->
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder
                            .setTitle(throwable.getLocalizedMessage(context))
                    )

                    loadingButton?.hideLoading()
                })

            onCreateViewCompositeDisposable?.add(disposable)
        }
    }

    private fun addPermissionsObservable() {
        // Subscribes on the onCreate-scoped container. An emission of true shows an information
        // toast asking for storage permission, and false is ignored.
        PermissionsUtil.onShowErrorMessage.addObservable(onCreateCompositeDisposable) { show ->
            if (show) {
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.informationMessageBuilder
                        .setTitle(R.string.txt_storage_permissions_required)
                )
            }
        }
    }

    companion object {
        private const val TAG = "ON_BOARDING_BUYER_SOCIAL_DET_FRAG"
        private const val NAME = "OnBoardingBuyerSocialDetailsScreen"

        /**
         * Creates the fragment without arguments, since all state comes from the parent's form.
         */
        fun newInstance(): OnBoardingListenerSocialDetailsFragment {
            return OnBoardingListenerSocialDetailsFragment()
        }
    }
}
