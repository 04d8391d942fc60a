/*
 * Runs the onboarding step where the user uploads a profile avatar, then either saves the profile
 * or skips to the voice tag step. onCreate registers broadcast receivers: one copies upload state
 * into the avatar holder, and another resolves a prepared asset path through FileManager, stores
 * the asset in the shared form and toggles the confirm button. initForm loads the main user into
 * that form and builds the holders, keyed by string resource ids that the callbacks later use to
 * find them in fieldsMap. Rx results are observed on the main thread before the adapter is
 * touched, and subscriptions go into onCreateCompositeDisposable when it is present.
 */
package com.galvoto.onboarding.producer

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.files.broadcasts.FileUploadBroadcastReceiver
import com.galvoto.files.broadcasts.HandleFileBroadcastReceiver
import com.galvoto.files.broadcasts.PreparingFileUploadBroadcastReceiver
import com.galvoto.files.services.FileManager
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.helpers.PermissionsUtil
import com.galvoto.models.images.FutureAsset
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.holder.ConfirmButtonHolder
import com.galvoto.onboarding.holder.OnBoardingHeaderHolder
import com.galvoto.onboarding.holder.OnBoardingSkipHolder
import com.galvoto.onboarding.holder.UploadAvatarHolder
import com.galvoto.onboarding.models.DataProfileOnBoardingForm
import com.galvoto.onboarding.stores.UserStore
import com.galvoto.views.decorations.CustomSpaceItemDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class OnBoardingProfileAvatarFragment : OnBoardingFragment() {
    /**
     * Shared by the avatar holder (see initForm) and the upload callbacks, so a loaded asset
     * written here is what the holder shows and what saveProfile sends.
     */
    private var dataProfileOnBoardingForm = DataProfileOnBoardingForm()
    private var userStore = UserStore()

    override val propertyName: String = NAME
    override val tagName: String = TAG

    override fun getDecorations(): List<RecyclerView.ItemDecoration> {
        // Adds the two dimensions as spacing around ConfirmButtonHolder rows only.
        return listOf(CustomSpaceItemDecoration(listOf(ConfirmButtonHolder.ViewHolder::class), R.dimen.snackbarBottomMarginSmall.idToDimen(context), R.dimen.confirmBottomMargin.idToDimen(context)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the field id, progress and state are used. Events for other field ids are logged
        // but otherwise ignored.
        setFileUploadBroadcastReceiver(FileUploadBroadcastReceiver(activity, this@OnBoardingProfileAvatarFragment) { _, fieldId, _, _, progress, state, _ ->
            Log.d(TAG, "State: " + state?.name)
            Log.d(TAG, "Progress: $progress")

            if (fieldId == R.string.lb_upload_avatar) {
                // The nullable cast lets a missing holder, for example when initForm returned
                // early, skip the redraw instead of failing.
                val fieldHolder = fieldsMap.getFieldHolder(fieldId) as UploadAvatarHolder?

                if (fieldHolder != null) {
                    fieldHolder.model.state = state
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(fieldHolder))
                }
            }
        })

        setPreparingFileUploadBroadcastReceiver(PreparingFileUploadBroadcastReceiver(activity, this@OnBoardingProfileAvatarFragment) { id, assetPath, _ ->
            if (id == R.string.lb_upload_avatar) {
                if (assetPath != null) {
                    // On success the asset and LOADED go into the form and the confirm button is
                    // enabled. On error the state falls back to IDLE and the button is disabled.
                    // The form is updated even when no holder is found; only the redraw and button
                    // toggle depend on the holder.
                    val disposable = FileManager.onImageAssetUpdate(assetPath)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ asset ->
                                Log.d(TAG, "Asset Done ID: ${asset.id}")

                                dataProfileOnBoardingForm.profileDataAvatarForm.newAsset = asset
                                dataProfileOnBoardingForm.profileDataAvatarForm.state = FutureAsset.State.LOADED

                                val fieldHolder = fieldsMap.getFieldHolder(id) as UploadAvatarHolder?

                                fieldHolder?.let {
                                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(it))
                                    notifyHolderConfirmChanged(true)
                                }
                            }, {
                                CommonMessagesManager.show(activity, this@OnBoardingProfileAvatarFragment, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                                dataProfileOnBoardingForm.profileDataAvatarForm.state = FutureAsset.State.IDLE

                                val fieldHolder = fieldsMap.getFieldHolder(id) as UploadAvatarHolder?

                                fieldHolder?.let {
                                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(it))
                                    notifyHolderConfirmChanged(false)
                                }
                            })
                    // Holding the subscription here ties its disposal to the fragment's composite.
                    onCreateCompositeDisposable?.add(disposable)
                }
            }
        })

        setHandleFileBroadcastReceiver(HandleFileBroadcastReceiver(activity, this@OnBoardingProfileAvatarFragment))

        addPermissionsObservable()
    }

    override fun initForm() {
        // With no main user, nothing is added, so fieldsMap stays empty and every later holder
        // lookup returns null.
        val user = OnBoardingWrapper.mainUser.user ?: return

        dataProfileOnBoardingForm.loadData(user)

        // Key 0 works for the header because it is never looked up. The other keys are the
        // resource ids that the callbacks and notifyHolderConfirmChanged search by.
        fieldsMap.put(0, FormField.StaticField(OnBoardingHeaderHolder(R.string.lb_upload_avatar, R.string.txt_upload_avatar_subtitle)))
        fieldsMap.put(R.string.lb_upload_avatar, FormField.StaticField(UploadAvatarHolder(activity, dataProfileOnBoardingForm.profileDataAvatarForm)))
        // Created with false. notifyHolderConfirmChanged later flips isActive once an asset loads
        // or fails.
        fieldsMap.put(R.string.lb_save_and_continue, FormField.StaticField(ConfirmButtonHolder(R.string.lb_save_and_continue.idToString(context), false) { saveProfile() }))
        // Skipping leads to the same voice tag step as a successful save, but nothing is saved.
        fieldsMap.put(R.string.lb_skip_this_step, FormField.StaticField(OnBoardingSkipHolder(R.string.lb_skip_this_step) { navigationCallbacks?.pushFragmentWithoutStack(OnBoardingVoiceTagFragment.newInstance()) }))
    }

    private fun addPermissionsObservable() {
        // Only a true emission shows the storage-permission message; false is ignored.
        val disposable = PermissionsUtil.onShowErrorMessage
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { `object` ->
                    if (`object`)
                        CommonMessagesManager.show(activity, this, R.string.txt_storage_permissions_required, CommonMessagesManager.Type.INFORMATION)
                }
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun saveProfile() {
        // Validation happens before showLoading, so rejecting the save never leaves a loading
        // state open.
        if (dataProfileOnBoardingForm.missingRequiredFields() > 0) {
            CommonMessagesManager.show(activity, this, R.string.txt_error_empty_fields, CommonMessagesManager.Type.ERROR)
            return
        }

        // Each showLoading is closed by handleLoadingSuccess or handleLoadingError in the
        // subscription below.
        navigationCallbacks?.showLoading()

        val disposable = userStore
                .saveMember(dataProfileOnBoardingForm)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ member ->
                    OnBoardingWrapper.mainUser.updateUser(context, member)
                    // Continue with the voice tag step
                    navigationCallbacks?.handleLoadingSuccess { navigationCallbacks?.pushFragmentWithoutStack(OnBoardingVoiceTagFragment.newInstance()) }
                }, {
                    navigationCallbacks?.handleLoadingError {
                        // The error message is posted with runOnUiThread inside the loading-error
                        // callback.
                        activity?.runOnUiThread { CommonMessagesManager.show(activity, this@OnBoardingProfileAvatarFragment, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR) }
                    }
                })
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun notifyHolderConfirmChanged(isActive: Boolean) {
        // If the holder is missing, nothing changes; otherwise the flag is set and only that row
        // is redrawn.
        val fieldHolder = fieldsMap.getFieldHolder(R.string.lb_save_and_continue) as ConfirmButtonHolder?

        fieldHolder?.let {
            it.isActive = isActive
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(it))
        }
    }

    companion object {
        private const val NAME = "OnboardingProfileAvatarScreen"
        private const val TAG = "UPLOAD_ONBOAR_FRAG"

        /**
         * Takes no arguments; all state is built in onCreate and initForm.
         */
        fun newInstance(): OnBoardingProfileAvatarFragment {
            return OnBoardingProfileAvatarFragment()
        }
    }
}
