/*
 * Runs the onboarding profile step: it prefills first name, last name, display name and location
 * from an optional User argument, lets the user upload an avatar, and saves the member before
 * moving on to the genres step. Avatar uploads are tracked through broadcast receivers. The
 * preparing receiver supplies a task id that is followed through FileManager until the asset is
 * ready, and the upload receiver reports progress. The receivers are built in onCreate, registered
 * in onViewCreated and unregistered in onDestroyView, so they must exist before the view does. The
 * lookLoadingImage flag links those callbacks to onClick, which refuses to save while an upload is
 * running.
 */
package com.galvoto.mobile.auth.onboarding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.files.broadcasts.FileUploadBroadcastReceiver
import com.galvoto.files.broadcasts.HandleFileBroadcastReceiver
import com.galvoto.files.broadcasts.PreparingFileUploadBroadcastReceiver
import com.galvoto.files.services.FileManager
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.registerReceiver
import com.galvoto.global.extensions.unRegisterReceiver
import com.galvoto.global.helpers.PermissionsUtil
import com.galvoto.mobile.R
import com.galvoto.mobile.auth.AuthNavDialogFragment
import com.galvoto.mobile.common.dialogs.SuperEditTextDialogFragment
import com.galvoto.mobile.databinding.FragmentOnboardingProfileBinding
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.auth.User
import com.galvoto.models.images.FutureAsset
import com.galvoto.onboarding.models.DataProfileOnBoardingForm
import com.galvoto.onboarding.stores.UserStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileDialogFragment : SuperEditTextDialogFragment() , View.OnClickListener {

    override val isPrivate: Boolean get() = isPrivateFlag

    /**
     * Null when the parent fragment is not an AuthNavDialogFragment, and then the background falls
     * back to image index 0.
     */
    private var callbacks: AuthNavDialogFragment? = null

    private var isPrivateFlag = false

    // SCREEN PROPERTIES
    override val tagName: String get() = TAG
    override val propertyName: String get() = NAME

    // BROADCAST RECEIVERS
    private lateinit var fileUploadBroadcastReceiver: FileUploadBroadcastReceiver
    private lateinit var preparingFileUploadBroadcastReceiver: PreparingFileUploadBroadcastReceiver
    private lateinit var handleFileBroadcastReceiver: HandleFileBroadcastReceiver
    /**
     * Becomes true on the first progress broadcast for the avatar request and stays true until the
     * asset subscription succeeds or fails.
     */
    private var lookLoadingImage: Boolean = false

    /**
     * Filled twice: from the User in onCreate, then from the edit texts in saveProfile, so
     * validation and saving use what is on screen.
     */
    private val dataProfileOnBoardingForm = DataProfileOnBoardingForm()
    private val userStore = UserStore()

    /**
     * Every later use goes through binding?., so broadcast or Rx results that arrive without a
     * view still update the flag and form but touch no widgets.
     */
    private var binding: FragmentOnboardingProfileBinding? = null

    /** LIFE CYCLE **/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callbacks = parentFragment as? AuthNavDialogFragment
        // Null when newInstance was given no user, because the bundle is then empty; loadData
        // receives that null.
        val user = arguments?.getParcelable<User>(KEY_USER)
        dataProfileOnBoardingForm.loadData(user)

        // SET BROADCASTS
        fileUploadBroadcastReceiver = FileUploadBroadcastReceiver(activity, this) { _, requestCode, _, _, progress, state, _ ->
            Log.d(TAG, "State: ${state.name}")
            // Only broadcasts tagged with the avatar request code affect the UI; any other request
            // code is just logged.
            Log.d(TAG, "Progress: $progress")
            // { SHOW PROGRESS
            if (requestCode == R.string.lb_upload_avatar) {
                binding?.uploadImageView?.showProgress()
                lookLoadingImage = true
            }
        }
        preparingFileUploadBroadcastReceiver = PreparingFileUploadBroadcastReceiver(activity, this) { requestCode, taskId, _ ->
            if (requestCode == R.string.lb_upload_avatar) {
                // A null task id starts no subscription, so lookLoadingImage keeps whatever value
                // the progress broadcasts gave it.
                taskId?.let { id ->
                    val asynRxMaybe = FileManager.onImageAssetUpdate(id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ file ->
                                Log.d(TAG, "Asset Done ID: ${file.id}")
                                // Storing the asset with LOADED state in the form is what puts the
                                // avatar into the data sent by saveMember.
                                dataProfileOnBoardingForm.profileDataAvatarForm.run {
                                    newAsset = file
                                    state = FutureAsset.State.LOADED
                                }
                                binding?.uploadImageView?.run {
                                    dismissProgress()
                                    setAddPreviewImage(file.file.url)
                                }
                                lookLoadingImage = false
                            }, {
                                // On failure the form avatar is left unchanged, but the flag is
                                // cleared so the user can still save.
                                binding?.uploadImageView?.dismissProgress()
                                CommonMessagesManager.show(activity, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                                lookLoadingImage = false
                            })
                    // Kept in the same container as the other subscriptions made by this fragment.
                    onCreateCompositeDisposable?.add(asynRxMaybe)
                }
            }
        }
        // Gets no callback here; it is only registered and unregistered with the other two
        // receivers.
        handleFileBroadcastReceiver = HandleFileBroadcastReceiver(activity, this)

        // ON PERMISSIONS ERROR MESSAGE
        addPermissionsObservable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ADD BROADCASTS
        addUploadBroadcasts()

        // UPDATE TOOLBAR
        val imageIndex = callbacks?.selectedImageIndex ?: 0
        // Index 0 selects the women background; any other value, for example 1, selects the men
        // background.
        navigationCallbacks?.run {
            toolbar?.setBackgroundResource(R.color.transparent)
            setRootIconRes(R.drawable.ic_circle_close_32)
            setBackgroundResImage(if (imageIndex == 0) R.drawable.bg_auth_women_full else R.drawable.bg_auth_men_full)
            setStatusBarColor(R.color.transparent)
            setNavigationBarColor(R.color.transparent)
        }

        // SET UP FIELDS
        binding?.let {
            // These values come from the User loaded in onCreate, or from whatever the form holds
            // by default when there is none.
            it.firstNameEditText.setText(dataProfileOnBoardingForm.firstNameDataInputForm.value)
            it.lastNameEditText.setText(dataProfileOnBoardingForm.lastNameDataInputForm.value)
            it.displayNameEditText.setText(dataProfileOnBoardingForm.displayNameDataInputForm.value)
            it.locationEditText.setText(dataProfileOnBoardingForm.locationDataInputForm.value)
            // The localized text and a fixed suffix are joined with a single space.
            it.titleTextView.text = String.format("%s %s", getString(R.string.lb_on_last_step), "\uD83D\uDC4F\uD83C\uDFFC")

            // SET UP IMAGE CONTROL
            it.uploadImageView.update(mainCallbacks, dataProfileOnBoardingForm.profileDataAvatarForm.fileSettings)

            // ON FOCUS LISTENERS
            it.firstNameEditText.onFocusChangeListener = this
            // The focus handling comes from SuperEditTextDialogFragment, because this class does
            // not define a focus listener of its own.
            it.lastNameEditText.onFocusChangeListener = this
            it.displayNameEditText.onFocusChangeListener = this
            it.locationEditText.onFocusChangeListener = this
            it.contentView.onFocusChangeListener = this

            // ADD ON CLICK LISTENER
            it.saveChangesButton.setOnClickListener(this)
        }

    }

    override fun onDestroyView() {
        // Undoes the transparent status and navigation bars set in onViewCreated before the view
        // is torn down.
        navigationCallbacks?.run {
            setStatusBarColor(R.color.navigationDialogStatusBarColor)
            setNavigationBarColor(R.color.navigationDialogNavBarColor)
        }
        // REMOVE BROADCASTS
        removeBroadcasts()
        // The receivers are unregistered before super runs, while context is still available for
        // the calls.
        super.onDestroyView()
    }

    /** BROADCASTS **/

    private fun addUploadBroadcasts() {
        // With no context nothing is registered. Each action string has to match the one its
        // sender broadcasts, or the receiver never fires.
        context?.run {
            preparingFileUploadBroadcastReceiver.registerReceiver(this, "com.galvoto.filemanager.broadcast")
            fileUploadBroadcastReceiver.registerReceiver(this, "com.galvoto.filemanager.service.broadcast")
            handleFileBroadcastReceiver.registerReceiver(this, "com.galvoto.onactivityresult.broadcast")
        }
    }

    private fun removeBroadcasts() {
        context?.run {
            preparingFileUploadBroadcastReceiver.unRegisterReceiver(this)
            fileUploadBroadcastReceiver.unRegisterReceiver(this)
            handleFileBroadcastReceiver.unRegisterReceiver(this)
        }
    }

    private fun addPermissionsObservable() {
        // Only a true emission shows the storage-permission message; false is ignored.
        val disposable = PermissionsUtil.onShowErrorMessage
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { show ->
                    if (show)
                        CommonMessagesManager.show(activity, this, R.string.txt_storage_permissions_required, CommonMessagesManager.Type.INFORMATION)
                }
        onCreateCompositeDisposable?.add(disposable)
    }

    /** PRIVATE METHODS **/

    private fun saveProfile() {
        binding?.let {
            val firstName = "${it.firstNameEditText.text}"
            val lastName = "${it.lastNameEditText.text}"
            val displayName = "${it.displayNameEditText.text}"
            val location = "${it.locationEditText.text}"
            // The form is reloaded from the current text so that edits made after onCreate are
            // checked and saved.
            dataProfileOnBoardingForm.loadData(firstName, lastName, displayName, location)

            // { CHECK REQUIRED FIELDS
            val requiredFieldsMissing = dataProfileOnBoardingForm.missingRequiredFields() > 0
            // Any missing count above zero stops here with an error, before the loading indicator
            // or a network call.
            if (requiredFieldsMissing) {
                CommonMessagesManager.show(activity, this, R.string.txt_error_empty_fields, CommonMessagesManager.Type.ERROR)
                return
            }

            // { SAVE MEMBER
            navigationCallbacks?.showLoading()
            // The loading indicator stays up until the success or error handler of the navigation
            // callbacks takes over.
            val asyncRxMaybe = userStore
                    .saveMember(dataProfileOnBoardingForm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ user ->
                        MainUser.updateUser(context, user)
                        // The stored main user is updated first. The onboarding state moves to
                        // GENRES and GenresFragment is pushed only inside the success handler.
                        navigationCallbacks?.handleLoadingSuccess {
                            onBoardingCallbacks?.updateOnBoardingState(OnBoardingState.GENRES)
                            navigationCallbacks?.pushFragmentWithoutStack(GenresFragment.newInstance())
                        }
                    }, { error ->
                        navigationCallbacks?.handleLoadingError {
                            // The error is turned into a localized message and shown, and the user
                            // stays on this step.
                            CommonMessagesManager.show(activity, this, error.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                        }
                    })
            onCreateCompositeDisposable?.add(asyncRxMaybe)
            // } SAVE MEMBER
        }
    }

    /** ONCLICK LISTENER **/

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.saveChangesButton -> {
                // Saving mid-upload would send the form without the new avatar, so the click is
                // answered with an information message.
                if (lookLoadingImage) {
                    CommonMessagesManager.show(activity, this, R.string.txt_upload_in_progress, CommonMessagesManager.Type.INFORMATION)
                    return
                }
                saveProfile()
            }
            else -> {}
        }
    }

    companion object {
        const val TAG = "CONT_SIGNUP_FRAG"
        const val NAME = "FillProfilePopup"

        private const val KEY_USER = "USER_KEY"

        /**
         * A null user produces an empty bundle, which onCreate reads as no user.
         */
        fun newInstance(user: User?): ProfileDialogFragment {
            val bundle = Bundle().apply {
                user?.let {
                    putParcelable(KEY_USER, user)
                }
            }
            return newInstance(bundle)
        }

        /**
         * Arguments are attached before the fragment is returned, so onCreate can read them.
         */
        private fun newInstance(extras: Bundle): ProfileDialogFragment {
            val fragment = ProfileDialogFragment()
            fragment.arguments = extras
            return fragment
        }
    }
}
