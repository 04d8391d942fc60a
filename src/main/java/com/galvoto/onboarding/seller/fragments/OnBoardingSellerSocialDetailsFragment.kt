/*
 * Shows the seller onboarding step for social details, labelled step 4 of 4, as a form with a
 * header, an avatar upload field, a biography field and one input per social network.
 * requestFormData loads the profile form from OnBoardingSellerStore and stores it both here and on
 * the parent fragment's callbacks. It then builds the field map and enables Finish only while the
 * form has no missing social data. Avatar uploads reach the screen through broadcast receivers
 * that change the avatar form's state and refresh its holder. Finish saves the details and Skip
 * skips the step; both, on success, hand the new onboarding state to the parent, which moves to
 * the next screen.
 */
package com.galvoto.onboarding.seller.fragments

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.files.broadcasts.FileUploadBroadcastReceiver
import com.galvoto.files.broadcasts.HandleFileBroadcastReceiver
import com.galvoto.files.broadcasts.PreparingFileUploadBroadcastReceiver
import com.galvoto.files.services.FileManager
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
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
import com.galvoto.onboarding.seller.interfaces.OnBoardingSellerCallbacks
import com.galvoto.onboarding.seller.models.OnBoardingSellerProfileForm
import com.galvoto.onboarding.seller.models.SellerOnBoardingMainState
import com.galvoto.onboarding.seller.store.OnBoardingSellerStore
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import com.galvoto.views.holders.forms.FormHeaderHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Onboarding seller screen used to display the social details module.
 */
class OnBoardingSellerSocialDetailsFragment : FormFragment() {

    /**
     * TAG is returned as tagName and NAME as propertyName; newInstance takes no arguments, so
     * nothing is passed to the fragment.
     */
    companion object {

        /** @suppress */
        private const val TAG: String = "ON_BOARDING_SELLER_SOCIAL_DET_FRAG"

        /** @suppress */
        private const val NAME: String = "OnBoardingSellerSocialDetailsScreen"

        /**
         * Creates a new instance of this fragment.
         */
        fun newInstance(): OnBoardingSellerSocialDetailsFragment = OnBoardingSellerSocialDetailsFragment()
    }

    /* --------------- */
    /* Fragment Config */
    /* --------------- */

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val formType: FormFragment.FormType
        get() = FormFragment.FormType.NORMAL

    override val mainLayout: Layouts = Layouts.BUTTONS

    override var placeholder: Placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
    }

    override val hasLoadableFormData: Boolean
        get() = true

    /**
     * A single decoration adds space below the list, sized from the fragmentButtonsBigPadding
     * dimension.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(
            BottomSpaceDecorator(R.dimen.fragmentButtonsBigPadding.idToDimen(context))
        )
    }

    /* -------------- */
    /* Form Variables */
    /* -------------- */

    var profileForm: OnBoardingSellerProfileForm? = null

    /** @suppress */
    private val onBoardingStore: OnBoardingSellerStore = OnBoardingSellerStore()

    /** @suppress */
    private var onBoardingSellerCallbacks: OnBoardingSellerCallbacks? = null

    /* -------------------------- */
    /* Base Fragment Life Methods */
    /* -------------------------- */

    /**
     * @inheritDoc
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolved before super.onCreate so the parent is known before any base-class setup runs.
        // The safe cast gives null when the parent does not implement OnBoardingSellerCallbacks;
        // then createForm builds no fields, validateForm and the buttons do nothing, and success
        // callbacks are dropped.
        onBoardingSellerCallbacks = parentFragment as? OnBoardingSellerCallbacks
        super.onCreate(savedInstanceState)
        // The receivers are registered here, but their callbacks read profileForm and fieldsMap.
        // Until requestFormData succeeds, the null-safe chains skip the state updates.
        setBroadcastReceivers()
        // Registered with the onCreate-scoped disposable, so the permission messages follow the
        // fragment's lifetime and not the view's.
        addPermissionsObservable()
    }

    /**
     * @inheritDoc
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val paddingMedium = R.dimen.defaultMargin.idToDimen(context)
        // The step label is filled with the fixed values "4" and "4", marking this screen as the
        // last step.
        val step = String.format(R.string.lb_step_x_of_x.idToString(context), "4", "4")

        /* Toolbar */
        navigationCallbacks?.let { navigationCallbacks ->
            val toolbarTitle = String.format("%s - %s", R.string.lb_profile_creation.idToString(context), step)

            navigationCallbacks.setToolbarTitle(toolbarTitle)
            navigationCallbacks.showToolbarLine(0)
        }

        /* Fragment recycler view */

        fragmentRecyclerView?.let { fragmentRecyclerView ->
            fragmentRecyclerView.setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(fragmentRecyclerView.context))
            // Only top and bottom padding is set, with paddingMedium on each side; horizontal
            // padding is 0.
            fragmentRecyclerView.setPadding(0, paddingMedium, 0, paddingMedium)
        }

        fragmentButtonsView?.let { fragmentButtons ->
            fragmentButtons.setBackgroundViewColor(R.color.appFill01BackgroundColor)

            /* Buttons View */
            fragmentButtons.changeVisibility(true)

            val finishLabel = R.string.lb_finish.idToString(fragmentButtons.context)
            // At view creation the form is usually not loaded yet, so this evaluates to false and
            // Finish starts disabled. validateForm enables it once data arrives.
            val formComplete = onBoardingSellerCallbacks?.onBoardingSellerProfileForm?.let { profile ->
                !profile.isMissingSocialData
            } ?: false

            // The second argument is the enabled flag, and clicks go to onUpdateButtonClick.
            fragmentButtons.setPrimaryButton(
                finishLabel,
                formComplete,
                action = ::onUpdateButtonClick
            )

            val skipLabel = R.string.lb_skip.idToString(fragmentButtons.context)

            // Skip is always enabled, whatever the state of the form.
            fragmentButtons.setSecondaryButton(
                skipLabel,
                true,
                action = ::onSkipButtonClick
            )
        }
    }

    /* ------------------- */
    /* FormFragment Events */
    /* ------------------- */

    /**
     * @inheritDoc
     */
    override fun requestFormData() {
        val disposable = onBoardingStore.getSellerPersonalDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onBoardingSellerProfileForm ->
                profileForm = onBoardingSellerProfileForm
                // This must be set before createForm and validateForm run, because both read the
                // form from the callbacks and not from profileForm.
                onBoardingSellerCallbacks?.onBoardingSellerProfileForm = onBoardingSellerProfileForm

                // Fills fieldsMap, hands it to the base class through handleNewFormData, then sets
                // the Finish button's enabled state from the loaded data.
                createForm()
                handleNewFormData(fieldsMap)
                validateForm()
            }, {
                // On failure only an error toast is shown; the map stays empty and profileForm
                // keeps its previous value.
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(
                        it.getLocalizedMessage(context)
                    )
                )
            })

        // Tied to the view-scoped disposable, so the request is cancelled along with the view.
        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * @inheritDoc
     */
    override fun onKeyboardStateChange(isOpen: Boolean) {
        // The button bar is hidden while the keyboard is open and shown again when it closes.
        fragmentButtonsView?.changeVisibility(!isOpen)
    }

    /* --------- */
    /* Listeners */
    /* --------- */

    /**
     * Configures each broadcast receiver to update the fields UI accordingly their
     * file upload status.
     */
    private fun setBroadcastReceivers() {
        // Only upload events titled lb_upload_profile_picture are handled. The holder is notified
        // only when the reported state differs from the stored one, so repeated progress
        // broadcasts with the same state do not rebind it.
        setFileUploadBroadcastReceiver(
            FileUploadBroadcastReceiver(activity as Activity, this) { _, requestTitleRes, _, _, _, state, _ ->
                when (requestTitleRes) {
                    R.string.lb_upload_profile_picture -> {
                        if (state != profileForm?.profileDataAvatarForm?.state) {
                            profileForm?.profileDataAvatarForm?.state = state
                            fieldsMap.notifyFieldHolder(adapter as FlexibleAdapter<*>, R.string.lb_upload_profile_picture)
                        }
                    }
                }
            })

        // A null path is ignored. Otherwise the image at the path is turned into an asset through
        // FileManager.onImageAssetUpdate before the avatar form is updated.
        setPreparingFileUploadBroadcastReceiver(
            PreparingFileUploadBroadcastReceiver(activity as Activity, this) { requestTitleRes, path, _ ->
                when (requestTitleRes) {
                    R.string.lb_upload_profile_picture -> {
                        path?.let { pathToImage ->
                            val disposable = FileManager.onImageAssetUpdate(pathToImage)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ newAsset ->
                                    val fieldHolder = fieldsMap.getFieldHolder(R.string.lb_upload_profile_picture) as UploadAvatarHolder?

                                    profileForm?.profileDataAvatarForm?.let { profileDataAvatarForm ->
                                        profileDataAvatarForm.avatar = newAsset.file.artwork
                                        // Both the artwork and the full asset are stored, and the
                                        // state is set to LOADED, before the holder sees the form.
                                        profileDataAvatarForm.newAsset = newAsset
                                        profileDataAvatarForm.state = FutureAsset.State.LOADED

                                        // The holder is looked up in fieldsMap and is null if
                                        // createForm has not yet added the avatar field. In that
                                        // case only the adapter notification below applies.
                                        fieldHolder?.setDataAvatarForm(profileDataAvatarForm)
                                    }

                                    // The notification runs even when there is no avatar form, so
                                    // the row is rebound in every success case.
                                    fieldsMap.notifyFieldHolder(adapter as FlexibleAdapter<*>, R.string.lb_upload_profile_picture)
                                }, {
                                    // On failure the state is set to ERROR and the row is rebound
                                    // before the toast, so the field itself reflects the failure.
                                    profileForm?.profileDataAvatarForm?.state = FutureAsset.State.ERROR
                                    fieldsMap.notifyFieldHolder(adapter as FlexibleAdapter<*>, R.string.lb_upload_profile_picture)

                                    ToastMessageManager.instance.showMessage(
                                        context,
                                        activity?.getCoordinatorLayout(),
                                        ToastMessageBuilderHelper.getErrorMessageBuilder()
                                            .setTitle(it.getLocalizedMessage(context))
                                    )
                                })

                            // Kept in the onCreate-scoped disposable, not the view-scoped one used
                            // by the network calls.
                            onCreateCompositeDisposable?.add(disposable)
                        }
                    }
                }
            })

        // This receiver is created without a callback of its own.
        setHandleFileBroadcastReceiver(
            HandleFileBroadcastReceiver(activity as Activity, this)
        )
    }

    /**
     * Create the fields form and adds it inside the map in
     * order to be displayed on the screen.
     */
    private fun createForm() {
        // Keys are string resource ids, except the header, which uses 0. Calling this again
        // overwrites the same keys instead of adding duplicates. Nothing is built when the parent
        // has no profile form.
        fieldsMap.let { map ->
            onBoardingSellerCallbacks?.onBoardingSellerProfileForm?.let { profileForm ->

                /* Header */
                map[0] = FormField.StaticField(
                    holder = FormHeaderHolder(
                        title = LabelData(R.string.lb_tell_us_a_bit_more),
                        text = LabelData(R.string.txt_onboarding_more_note),
                        img = R.drawable.ic_user_circle_line_24
                    )
                )

                /* Profile data */
                map[R.string.lb_upload_profile_picture] = FormField.StaticField(
                    holder = UploadAvatarHolder(
                        activity = activity as ComponentActivity,
                        dataAvatarForm = profileForm.profileDataAvatarForm
                    )
                )

                // Only the biography field re-runs validateForm on change. The social inputs below
                // have no callback, so editing them does not change the Finish button's state.
                map[R.string.lb_biography] = FormField.InputField(
                    dataInputForm = profileForm.biographyDataInputForm,
                    callback = ::validateForm
                )

                map[R.string.lb_facebook] = FormField.InputField(
                    dataInputForm = profileForm.facebookDataInputForm,
                )

                map[R.string.lb_twitter] = FormField.InputField(
                    dataInputForm = profileForm.twitterDataInputForm,
                )

                map[R.string.lb_instagram] = FormField.InputField(
                    dataInputForm = profileForm.instagramDataInputForm,
                )

                map[R.string.lb_sound_cloud] = FormField.InputField(
                    dataInputForm = profileForm.soundCloudDataInputForm,
                )

                map[R.string.lb_youtube] = FormField.InputField(
                    dataInputForm = profileForm.youtubeDataInputForm,
                )

                map[R.string.lb_tik_tok] = FormField.InputField(
                    dataInputForm = profileForm.tikTokDataInputForm,
                )

                map[R.string.lb_twitch] = FormField.InputField(
                    dataInputForm = profileForm.twitchDataInputForm,
                )
            }
        }
    }

    /**
     * Check if the form contains missing fields.
     *
     * This method will enable or disable the primary button (next)
     * accordingly if this occurs.
     */
    fun validateForm() {
        // Completeness depends only on isMissingSocialData. If the parent has no form, the button
        // is left unchanged.
        onBoardingSellerCallbacks?.onBoardingSellerProfileForm?.let { profile ->
            val formComplete = !profile.isMissingSocialData

            // Reaches the primary button through the buttons view's binding; if the view is gone,
            // nothing happens.
            fragmentButtonsView?.binding?.fragmentPrimaryButton?.setActionEnabled(formComplete)
        }
    }

    /* --------------- */
    /* Button Callback */
    /* --------------- */

    /**
     * Called when user decides to skip this step.
     *
     * Note: This will automatically send the user to the next step.
     *
     * @param loadingButton Optional loading button associated with request
     */
    fun onSkipButtonClick(loadingButton: LoadingButtonView?) {
        // The loading indicator is shown before the request; handleFormSuccess hides it on success
        // and the error branch hides it on failure.
        loadingButton?.showLoading()

        // The store is told to skip PROFILE_SOCIAL_DETAILS_OVERVIEW; the resulting state is passed
        // on exactly as after a save.
        val disposable = onBoardingStore.skipSellerStep(OnBoardingState.PROFILE_SOCIAL_DETAILS_OVERVIEW)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                handleFormSuccess(loadingButton, state)
            }, {
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(
                        it.getLocalizedMessage(context)
                    )
                )

                loadingButton?.hideLoading()
            })

        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * Update
     *
     * Update form with the new data if there is no missing fields
     * and the form is valid.
     *
     * @param loadingButton Optional loading button associated with request
     */
    fun onUpdateButtonClick(loadingButton: LoadingButtonView?) {
        // Without a parent form the click does nothing.
        onBoardingSellerCallbacks?.onBoardingSellerProfileForm?.let { profileForm ->

            /* Update data if there is no missing fields */
            val resId = if (profileForm.isMissingSocialData) R.string.txt_missing_fields else null

            // A null resId means nothing is missing, so the details are saved. Otherwise the
            // missing-fields message is shown and the save is not attempted.
            if (resId == null) {
                saveSocialDetails(loadingButton)
            } else {
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(resId)
                )

                /* Updates form */
                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                // Every current adapter item is rebound first, from position 0 to
                // currentItems.size, and then any loading indicator is cleared.
                loadingButton?.hideLoading()
            }
        }
    }

    /**
     * Save social details form
     *
     * Send the data to the server in order to save it.
     *
     * @param loadingButton Optional loading button associated with request
     */
    private fun saveSocialDetails(loadingButton: LoadingButtonView?) {
        // Loading starts here and not in onUpdateButtonClick, so a rejected form never shows the
        // indicator.
        loadingButton?.showLoading()

        // The save uses this fragment's profileForm, not the parent's copy. If it is null, loading
        // is cleared and nothing is sent.
        val form = profileForm ?: run {
            loadingButton?.hideLoading()
            return
        }

        /* New details, lets's update the user! */
        val disposable = onBoardingStore.saveSellerSocialDetails(form)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                handleFormSuccess(loadingButton, state)
            }, {
                // On failure the error toast is shown and loading is cleared, so the user can
                // press Finish again.
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(
                        it.getLocalizedMessage(context)
                    )
                )

                loadingButton?.hideLoading()
            })

        // Bound to the view-scoped disposable, so the save is disposed along with the view.
        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * Handles form save/skip success by updating the onboarding state
     * and notifying the [OnBoardingSellerCallbacks] to call related
     * callbacks.
     *
     * @param loadingButton Optional loading button associated with request
     * @param state New onboarding state
     */
    private fun handleFormSuccess(loadingButton: LoadingButtonView?, state: SellerOnBoardingMainState) {
        // Loading is cleared first. The parent then refreshes the user, then takes the new state,
        // and only then moves to the next screen, so that screen is chosen after the state update.
        loadingButton?.hideLoading()
        onBoardingSellerCallbacks?.let { callbacks ->
            callbacks.updateOnBoardingUser()
            callbacks.updateOnBoardingState(state)
            callbacks.getNextScreen()
        }
    }

    /* --------- */
    /* Observers */
    /* --------- */

    /**
     * Here we'll just observe if the permissions were accepted in order to show errors messages
     * on the UI if necessary
     */
    private fun addPermissionsObservable() {
        // Only a true emission shows the storage-permission message; false is ignored.
        PermissionsUtil.onShowErrorMessage.addObservable(onCreateCompositeDisposable) { showMessage ->
            if (showMessage) {
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.getInformationMessageBuilder()
                        .setTitle(R.string.txt_storage_permissions_required)
                )
            }
        }
    }
}
