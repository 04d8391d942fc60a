/*
 * Runs an onboarding screen where a producer uploads an MP3 voice tag, or skips the step.
 * requestFormData loads the stored default voice tag and builds the screen's field map: a header,
 * the upload field, a details header, a confirm button and a skip link. It then hands that map to
 * handleNewFormData on the UI thread. Upload progress arrives through broadcast receivers built in
 * onCreate. Finished or failed processing arrives from websocket observables, subscribed in
 * onViewCreated and disposed in onDestroyView. Both paths update the upload holder, and setAsset
 * writes the result into voiceTagForm, the state that the confirm button reads and saves.
 */
package com.galvoto.onboarding.producer

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.FileType
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.api.auth.OnBoardingRequests
import com.galvoto.files.broadcasts.FileUploadBroadcastReceiver
import com.galvoto.files.broadcasts.HandleFileBroadcastReceiver
import com.galvoto.files.broadcasts.PreparingFileUploadBroadcastReceiver
import com.galvoto.files.extensions.pickPictureOrFile
import com.galvoto.files.forms.FilesFormField
import com.galvoto.files.forms.holders.UploadFileHolder
import com.galvoto.files.forms.models.DataUploadFileForm
import com.galvoto.files.sheets.SelectFileSheetFragment
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.models.VoiceTagForm
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.models.files.Asset
import com.galvoto.models.files.FileSettings
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.holder.ConfirmButtonHolder
import com.galvoto.onboarding.holder.OnBoardingHeaderHolder
import com.galvoto.onboarding.holder.OnBoardingSkipHolder
import com.galvoto.views.decorations.CustomSpaceItemDecoration
import com.galvoto.views.holders.VoiceTagHeaderHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import nl.komponents.kovenant.functional.bind
import nl.komponents.kovenant.functional.map

class OnBoardingVoiceTagFragment : OnBoardingFragment() {
    companion object {
        private const val TAG = "VOICE_TAG_FRAG"
        private const val NAME = "OnboardingProfileVoiceTagScreen"

        fun newInstance(): OnBoardingVoiceTagFragment {
            return OnBoardingVoiceTagFragment()
        }
    }

    override val tagName = TAG
    override val propertyName = NAME
    override val hasLoadableFormData = true
    /**
     * Exists only between onViewCreated and onDestroyView; while it is null, the safe-call add in
     * the observer helpers drops the subscription.
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Puts a standard gap between items and a larger bottom gap, leaving the confirm button holder
     * out of the spacing.
     */
    override fun getDecorations() = listOf<RecyclerView.ItemDecoration>(
        CustomSpaceItemDecoration(
            itemClassesToIgnore = listOf(ConfirmButtonHolder.ViewHolder::class),
            space = R.dimen.snackbarBottomMarginSmall.idToDimen(context),
            spaceBottom = R.dimen.confirmBottomMargin.idToDimen(context)
        )
    )

    /**
     * Shared by requestFormData (default tag), setAsset (processed upload),
     * updateSaveChangesIfNeeded and the confirm button, which sends it to setDefaultVoiceTag.
     */
    var voiceTagForm = VoiceTagForm()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Field ids are string resource ids; the safe cast returns early when the id belongs to a
        // non-upload holder. updateFutureAsset records the fileID that findUploadHolder later
        // matches against websocket events.
        fileUploadBroadcastReceiver = FileUploadBroadcastReceiver(activity, this) { fileID, fieldID, fileName, _, uploadedSize, uploadStatus, _ ->
            val holder = fieldsMap.getFieldHolder<IFlexible<*>>(fieldID) as? UploadFileHolder ?: return@FileUploadBroadcastReceiver
            holder.model.updateFutureAsset(fileID, fileName, uploadStatus, uploadedSize)
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
        }

        // While the file is prepared, both the upload field and the confirm button are disabled so
        // the user cannot save a half-processed tag. setAsset turns the upload field back on and
        // recomputes the button.
        preparingFileUploadBroadcastReceiver = PreparingFileUploadBroadcastReceiver(activity, this) { fieldID, _, _ ->
            val holder = fieldsMap.getFieldHolder<IFlexible<*>>(fieldID) as? UploadFileHolder ?: return@PreparingFileUploadBroadcastReceiver
            holder.model.setSubtitle(R.string.lb_processing_placeholder)
            holder.isEnabled = false

            val confirmButton = fieldsMap.getFieldHolder<ConfirmButtonHolder>(R.string.lb_save_and_continue)
            confirmButton?.isActive = false

            adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(confirmButton))
        }

        handleFileBroadcastReceiver = HandleFileBroadcastReceiver(activity, this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created per view, so a recreated view gets fresh websocket subscriptions.
        compositeDisposable = CompositeDisposable()
        addFileProcessingErrorObserver()
        addFileProcessingObserver()
    }

    override fun onDestroyView() {
        // Disposing and then nulling the container ends both websocket subscriptions, so events
        // arriving after the view is gone never reach setAsset.
        compositeDisposable?.dispose()
        compositeDisposable?.clear()
        compositeDisposable = null
        super.onDestroyView()
    }


    override fun requestFormData() {
        // With no preferences callbacks the method returns without building fields or removing the
        // loader.
        val callbacks = OnBoardingWrapper.preferencesStoreCallbacks ?: return

        (callbacks.getDefaultVoiceTag() map { Asset.initWith(it) })
            .success {
                // The default tag is stored before the fields are built, so missingRequiredFields
                // already counts it when the button state is first computed.
                voiceTagForm.voiceTagMP3 = it
                val formFields = mutableMapOf<Int, FormField<*>>()

                // Key 0 is used because the header has no resource id. The other keys are string
                // resource ids, which getFieldHolder later uses to find holders, for example
                // lb_save_and_continue in updateSaveChangesIfNeeded.
                formFields[0] = FormField.StaticField(
                    OnBoardingHeaderHolder(
                        title = R.string.lb_upload_voice_tag,
                        description = R.string.txt_upload_voice_tag_subtitle
                    )
                )

                // The subtitle joins two strings as "%s (%s)", the MP3 label followed by the
                // bitrate label in parentheses. Because showPreviousUploadedFiles is false,
                // onUploadClick goes straight to the picker.
                formFields[R.string.lb_voice_tag] = FilesFormField.UploadFileField(
                    DataUploadFileForm(
                        R.string.lb_voice_tag,
                        title = R.string.lb_voice_tag,
                        subtitle = "%s (%s)".format(
                            R.string.lb_mp3.idToString(context),
                            R.string.lb_min_bitrate_320.idToString(context)
                        ),
                        maxFileSizeMB = "1",
                        asset = it,
                        fileSettings = FileSettings(
                            id = R.string.lb_voice_tag,
                            assetFileType = FileType.MP3,
                            showPreviousUploadedFiles = false
                        )
                    ),
                    this::onUploadClick
                )

                formFields[R.string.txt_voice_tag_details1] = FormField.StaticField(VoiceTagHeaderHolder())

                val key = R.string.lb_save_and_continue
                formFields[key] = FormField.StaticField(
                    ConfirmButtonHolder(R.string.lb_save_and_continue.idToString(context), false) {
                        // Missing fields show an error and leave the button untouched.
                        if (voiceTagForm.missingRequiredFields() > 0) {
                            CommonMessagesManager.show(activity, this, R.string.txt_missing_fields, CommonMessagesManager.Type.ERROR)
                            return@ConfirmButtonHolder
                        }

                        // The holder is looked up in this local map, which is the same map passed
                        // to handleNewFormData.
                        val holder = formFields.getFieldHolder<ConfirmButtonHolder>(key)
                        // An inactive button means a save is already running, so repeated taps are
                        // ignored until a failure re-enables it.
                        if (holder?.isActive == false) return@ConfirmButtonHolder

                        holder?.isActive = false

                        adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
                        navigationCallbacks?.showLoading()

                        ((callbacks.setDefaultVoiceTag(voiceTagForm) bind {
                            // The save is chained: the id of the saved tag is passed to
                            // setAudioTag, and the resulting asset is mapped but not used.
                            callbacks.setAudioTag(it.id)
                        })
                            map { Asset.initWith(it) })
                            .success { _ ->
                                activity?.runOnUiThread {
                                    // Forced inactive after a successful save, since the screen
                                    // then moves on to the next onboarding state.
                                    updateSaveChangesIfNeeded(false)
                                }
                                // If this state update fails, the error is shown but the button
                                // stays inactive.
                                OnBoardingRequests.setState(OnBoardingState.PRODUCER_CUSTOMIZATIONS)
                                    .success {
                                        CommonMessagesManager.show(
                                            activity,
                                            this,
                                            R.string.lb_saved_successfully.idToString(context),
                                            CommonMessagesManager.Type.SUCCESS
                                        )
                                        navigationCallbacks?.handleLoadingSuccess {
                                            handleOnBoardingState(it)
                                        }
                                    }
                                    .fail {
                                        navigationCallbacks?.handleLoadingError {
                                            CommonMessagesManager.show(
                                                activity,
                                                this,
                                                it.getLocalizedMessage(context),
                                                CommonMessagesManager.Type.ERROR
                                            )
                                        }
                                    }
                            }
                            .fail {
                                navigationCallbacks?.handleLoadingError {
                                    // Only a failed save re-enables the button, so the user can
                                    // retry.
                                    holder?.isActive = true
                                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
                                    CommonMessagesManager.show(
                                        activity,
                                        this,
                                        it.getLocalizedMessage(context),
                                        CommonMessagesManager.Type.ERROR
                                    )
                                }
                            }
                    }
                )

                // Skipping advances the onboarding state without saving voiceTagForm.
                formFields[R.string.lb_skip_this_step] = FormField.StaticField(
                    OnBoardingSkipHolder(R.string.lb_skip_use_galvoto_tag) {
                        navigationCallbacks?.showLoading()
                        OnBoardingRequests.setState(OnBoardingState.PRODUCER_CUSTOMIZATIONS)
                            .success {
                                navigationCallbacks?.handleLoadingSuccess {
                                    handleOnBoardingState(it)
                                }
                            }
                            .fail {
                                navigationCallbacks?.handleLoadingError {
                                    CommonMessagesManager.show(activity, this, it.message, CommonMessagesManager.Type.ERROR)
                                }
                            }
                    }
                )

                // Fields are applied on the UI thread because the promise callback is not assumed
                // to run on the main thread.
                activity?.runOnUiThread {
                    removeLoader()
                    handleNewFormData(formFields)
                }
            }.fail {
                // On failure only a message is shown; the loader stays in place.
                Log.d(TAG, "fail $it")
                CommonMessagesManager.show(activity, this, it.message, CommonMessagesManager.Type.ERROR)
            }
    }

    fun onUploadClick(fileSettings: FileSettings) {
        // With the settings built in requestFormData this flag is false, so the picker branch is
        // taken.
        if (fileSettings.showPreviousUploadedFiles) {
            mainCallbacks?.showBottomSheet(SelectFileSheetFragment.newInstance(fileSettings))
        } else {
            fileSettings.pickPictureOrFile(activity)
        }
    }

    fun updateSaveChangesIfNeeded(forceIsActive: Boolean? = null) {
        val confirmButton = fieldsMap.getFieldHolder<ConfirmButtonHolder>(R.string.lb_save_and_continue) ?: return
        // With no override, the button is active only when no required field is missing. For
        // example, voiceTagMP3 set gives 0 missing and an active button, while a cleared tag after
        // an error gives an inactive one.
        confirmButton.isActive = forceIsActive ?: (voiceTagForm.missingRequiredFields() == 0)

        adapter.notifyItemChanged(adapter.getGlobalPositionOf(confirmButton))
    }

    private fun findUploadHolder(fileID: String?): UploadFileHolder? {
        val holder = fieldsMap.getFieldHolder<UploadFileHolder>(R.string.lb_voice_tag) ?: return null
        // Events whose file id differs from the pending upload return null and are ignored by
        // setAsset.
        return if (holder.model.futureAsset?.fileID == fileID) {
            holder
        } else {
            null
        }
    }

    /**
     * A null asset is the error path: it clears the form's tag and the holder's asset, and the
     * button is recomputed from the form.
     */
    private fun setAsset(fileID: String?, asset: Asset?) {
        val holder = findUploadHolder(fileID) ?: return
        holder.isEnabled = true

        if (holder.model.id == R.string.lb_voice_tag) {
            voiceTagForm.voiceTagMP3 = asset
        }

        holder.model.apply {
            // futureAsset is cleared after the match, so a repeated event for the same file no
            // longer finds the holder.
            futureAsset = null
            this.asset = asset
        }

        adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
        updateSaveChangesIfNeeded()
    }

    private fun addFileProcessingObserver() {
        compositeDisposable?.add(
            OnBoardingWrapper.webSocketManager.onAssetObserver
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Runs on the main thread after observeOn, turning the raw payload into an
                    // Asset before setAsset.
                    Asset.initWith(it)
                }
                .subscribe { asset ->
                    Log.d(TAG, "Asset: ${asset.file.name}")
                    setAsset(asset.file.id, asset)
                }
        )
    }

    private fun addFileProcessingErrorObserver() {
        compositeDisposable?.add(
            OnBoardingWrapper.webSocketManager.onAssetErrorObserver
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { fileError ->
                    Log.d(TAG, "Asset Error: ${fileError.error}")
                    CommonMessagesManager.show(
                        activity,
                        this,
                        fileError.error,
                        CommonMessagesManager.Type.ERROR
                    )
                    // Passing null clears the upload and voiceTagForm, so the confirm button is
                    // recomputed as missing the tag.
                    setAsset(fileError.id, null)
                }
        )
    }
}
