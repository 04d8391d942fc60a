/*
 * Runs the ID-verification step of the publishing onboarding as a form with a step header, an info
 * balloon, ID photo rows, one upload placeholder and a confirm button. The parent's
 * PublishingCallbacks supplies the VerificationInfoForm, whose listDataUploadFileForm is the
 * shared list of uploaded photos. initForm builds rows from that list, and the broadcast receivers
 * and the removal stream keep the list, the adapter rows and the server in step. An upload goes
 * from the preparing broadcast through FileManager.onImageAssetUpdate to addIDImageVerification
 * before it becomes a photo row, and a removal goes through removeIDImageVerification. The
 * placeholder is shown while fewer than two photos are held, and every subscription is added to
 * onCreateCompositeDisposable.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.files.broadcasts.FileUploadBroadcastReceiver
import com.galvoto.files.broadcasts.HandleFileBroadcastReceiver
import com.galvoto.files.broadcasts.PreparingFileUploadBroadcastReceiver
import com.galvoto.files.forms.FilesFormField
import com.galvoto.files.forms.holders.PhotoItemHolder
import com.galvoto.files.forms.holders.UploadPhotoPlaceHolder
import com.galvoto.files.forms.models.DataUploadFileForm
import com.galvoto.files.services.FileManager
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.buttons.ConfirmButtonHolder
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.models.DataInfoBalloonForm
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.helpers.PermissionsUtil
import com.galvoto.onboarding.R
import com.galvoto.onboarding.publishing.PublishingCallbacks
import com.galvoto.onboarding.publishing.PublishingOnBoardingStore
import com.galvoto.onboarding.publishing.dialogs.PublishingWarningActionFragment
import com.galvoto.onboarding.publishing.models.PublishingAction
import com.galvoto.onboarding.publishing.models.VerificationInfoForm
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.CustomSpaceItemDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class PublishingVerificationFragment:FormFragment() {
    override val mainLayout = Layouts.SIMPLE
    override val tagName = TAG
    override val propertyName = NAME
    /**
     * Makes the server calls that register and unregister ID images, in the upload path and in
     * removeFromAPI.
     */
    private val publishingOnBoardingStore = PublishingOnBoardingStore()

    //------------------------------------------------------------------------------------------------------
    private var publishingAction: PublishingAction? = null
    /**
     * Cast from the parent fragment, so it is null when the parent does not implement
     * PublishingCallbacks, and then most methods below return without doing anything.
     */
    private var publishingCallbacks: PublishingCallbacks? = null
    private var stepperCallbacks: StepperCallbacks? = null
    /**
     * Adds snackbarBottomMarginSmall spacing on both sides, and only to ConfirmButtonHolder rows.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration> =
        listOf(
            CustomSpaceItemDecoration(
                listOf(ConfirmButtonHolder.ViewHolder::class),
                R.dimen.snackbarBottomMarginSmall.idToDimen(context),
                R.dimen.snackbarBottomMarginSmall.idToDimen(context)
            )
        )

    //------------------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        // The action sets the confirm button's label and what a confirm does; when it is missing,
        // the label falls back to lb_next_step and updateVerificationRequest does nothing.
        publishingAction = arguments?.getParcelable(KEY_ACTION)
        publishingCallbacks = (parentFragment as? PublishingCallbacks?)
        stepperCallbacks = (parentFragment as? StepperCallbacks?)

        // Paired with onDestroy, which sets the parent's state back to INTRO.
        publishingCallbacks?.setState(PublishingOnBoardingNavDialogFragment.State.ID_VERIFY)
        super.onCreate(savedInstanceState)

        // Both subscriptions are made in onCreate so they go into onCreateCompositeDisposable with
        // the others.
        addOnRemovePhotoItemHolderObservable()
        addPermissionsObserver()

        // Upload progress for the placeholder row: the placeholder's model takes the asset status
        // unless the user cancelled, and the row is redrawn either way. If the placeholder has no
        // holder, the update is dropped.
        fileUploadBroadcastReceiver = FileUploadBroadcastReceiver(activity, this)
            { assetID, progress, fileName, fileUri, total, status, errorMsg ->
                Log.d(TAG, "Asset: fileUploadBroadcastReceiver")
                val itemHolder = fieldsMap.getFieldHolder(R.string.lb_upload_photo) as UploadPhotoPlaceHolder?
                    ?: return@FileUploadBroadcastReceiver

                val model = itemHolder.model
                if (!model.isCancelled) {
                    model.updateFutureAsset(assetID, fileName, status, total)
                }
                adapter.notifyItemChanged(adapter.getGlobalPositionOf(itemHolder))
            }

        // Fires when a file is ready to upload and drives the rest of the upload: wait for the
        // local asset, register it with the server, then turn it into a photo row.
        preparingFileUploadBroadcastReceiver =
            PreparingFileUploadBroadcastReceiver(activity, this)
            { address, assetID, fileUri ->
                Log.d(TAG, "Asset: preparingFileUploadBroadcastReceiver")
                // Without an asset ID there is nothing to wait for, so the broadcast is ignored.
                assetID ?: return@PreparingFileUploadBroadcastReceiver
                val itemHolder = fieldsMap.getFieldHolder(R.string.lb_upload_photo) as UploadPhotoPlaceHolder?
                    ?: return@PreparingFileUploadBroadcastReceiver

                // A cancel made before this point only resets the placeholder to a fresh form; no
                // server call is made.
                if (itemHolder.model.isCancelled){
                    updatePhotoPlaceHolder(itemHolder)
                    return@PreparingFileUploadBroadcastReceiver
                }

                // Waits at most 60 seconds for the asset update, and a timeout reaches the error
                // handler below, which marks the model cancelled.
                FileManager.onImageAssetUpdate(assetID)
                    .timeout(60, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapSingle { localAsset ->
                        if(itemHolder.model.isCancelled){
                            updatePhotoPlaceHolder(itemHolder)
                            // Throwing inside flatMapSingle sends the cancel to the subscribe
                            // error handler, so the placeholder is reset and an error message is
                            // shown without registering the image.
                            throw AppExceptions(
                                -2032,
                                "PreparingFileUploadBroadcastReceiver::onImageAssetUpdate",
                                R.string.lb_canceled,
                                "Action Cancelled by User"
                            )
                        }

                        // Order matters. The image is registered with the server first. Only then
                        // does the placeholder's model take the asset and become a photo row, and
                        // the placeholder is reset (or removed at two photos).
                        return@flatMapSingle publishingOnBoardingStore.addIDImageVerification(localAsset.id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess {
                                itemHolder.model.updateAsset(localAsset)
                                addNewPhotoItemField(itemHolder.model)
                                updatePhotoPlaceHolder(itemHolder)
                            }
                    }.subscribe({
                        // The success value is the server's reply to addIDImageVerification; only
                        // its idImages count is logged.
                        Log.d(TAG, "Asset Done ID: ${it.idImages.size}")
                    },{ error ->
                        if(error is TimeoutException) itemHolder.model.isCancelled = true
                        // Each failure, including the timeout and the user cancel, resets the
                        // placeholder so another photo can be picked.
                        updatePhotoPlaceHolder(itemHolder)
                        CommonMessagesManager.show(activity, error.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                    }).also {
                        onCreateCompositeDisposable?.add(it)
                    }

            }

        // Built with only the activity and this fragment, and no callback of its own.
        handleFileBroadcastReceiver = HandleFileBroadcastReceiver(activity, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stepperCallbacks?.showStepper()
        // Sets the parent's stepper to step 5.
        stepperCallbacks?.setCurrentStep(5)
        fragmentContainer?.setBackgroundResource(R.color.publishingBackgroundColor)
    }

    override fun onDestroy() {
        // Undoes the ID_VERIFY state set in onCreate.
        publishingCallbacks?.setState(PublishingOnBoardingNavDialogFragment.State.INTRO)
        super.onDestroy()
    }

    //------------------------------------------------------------------------------------------------------
    override fun initForm() {
        // With no verification form, no fields are built at all.
        val verificationForm = publishingCallbacks?.getVerificationForm() ?: return
        val labelRes = publishingAction?.labelRes ?: R.string.lb_next_step

        fieldsMap[R.string.lb_id_verification] = FormField.StepSectionField(
            DataStepSectionForm(
                R.string.lb_id_verification,
                6,
                7,
                R.string.lb_id_verification
            ))

        fieldsMap[R.string.txt_upload_id_document] = FormField.InfoBalloonField(
            DataInfoBalloonForm(R.string.txt_upload_id_document))

        // The placeholder is added only with zero or one photo. With two it is left out, and
        // addUploadPlaceholderIfNecessary creates it later if needed.
        if(verificationForm.listDataUploadFileForm.size <= 1){
            // The new form is given the current photo count, so with one photo held it gets 1.
            val tmpForm = verificationForm.getNewDataUploadFileForm(context,verificationForm.listDataUploadFileForm.size)
            fieldsMap[R.string.lb_upload_photo] = FilesFormField.UploadPhotoPlaceField(
                activity,
                tmpForm)
        }

        // Photo rows are keyed lb_upload_photo + index + 1, so the first photo is at
        // lb_upload_photo+1 and the second at +2. addNewPhotoItemField uses the same scheme.
        verificationForm.listDataUploadFileForm.forEachIndexed { index, it ->
            fieldsMap[R.string.lb_upload_photo+index+1] = FilesFormField.PhotoItemField(it)
        }

        // The button starts enabled only when at least one photo is already held.
        fieldsMap[R.string.lb_next_step] = FormField.ConfirmField(
            DataButtonForm(labelRes, null, verificationForm.listDataUploadFileForm.isNotEmpty()),
        ) { loadingButtonView -> updateVerificationRequest(loadingButtonView) }
    }

    //------------------------------------------------------------------------------------------------------
    private fun addNewPhotoItemField(newForm: DataUploadFileForm){
        val verificationForm = publishingCallbacks?.getVerificationForm() ?: return
        // The form is added to the shared list before counting, so the count gives this photo's
        // key: the first photo gives 1 and the key lb_upload_photo+1.
        verificationForm.listDataUploadFileForm.add(newForm)

        val lastCount = verificationForm.listDataUploadFileForm.count()
        addNewFormField(
            R.string.lb_upload_photo,
            R.string.lb_upload_photo+lastCount,
            FilesFormField.PhotoItemField(newForm))

        // After the add the count is at least 1, so this call always enables the confirm button.
        checkSaveButtonState(lastCount != 0)
    }

    //------------------------------------------------------------------------------------------------------
    private fun updatePhotoPlaceHolder(itemHolder: UploadPhotoPlaceHolder) {
        val verificationForm = publishingCallbacks?.getVerificationForm() ?: return
        // At exactly two photos the placeholder row leaves the adapter, though it stays in
        // fieldsMap. Otherwise it gets a fresh form for the next index and is redrawn.
        if(verificationForm.listDataUploadFileForm.count() == 2){
            val position = adapter.getGlobalPositionOf(itemHolder)
            adapter.removeItem(position)
        }else{
            itemHolder.dataUploadFileForm =
                verificationForm.getNewDataUploadFileForm(context,verificationForm.listDataUploadFileForm.size)
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(itemHolder))
        }
    }

    //------------------------------------------------------------------------------------------------------
    private fun checkSaveButtonState(isEnable:Boolean){
        val key = R.string.lb_next_step
        // Does nothing if the confirm button holder is not in fieldsMap.
        val holderGeneralInfo = fieldsMap.getFieldHolder(key) as ConfirmButtonHolder? ?: return
        holderGeneralInfo.model.isEnabled = isEnable
        adapter.notifyItemChanged(adapter.getGlobalPositionOf(holderGeneralInfo))
    }

    //------------------------------------------------------------------------------------------------------
    private fun addUploadPlaceholderIfNecessary(verificationForm:VerificationInfoForm){
        // The holder can exist while its row is gone (global position -1), after it was removed at
        // two photos.
        val itemHolder = fieldsMap.getFieldHolder(R.string.lb_upload_photo) as UploadPhotoPlaceHolder?
        val globalPosition = adapter.getGlobalPositionOf(itemHolder)
        val newForm = verificationForm.getNewDataUploadFileForm(context,verificationForm.listDataUploadFileForm.size)

        // An existing but detached placeholder gets a fresh form and goes back at adapter position
        // 2, after the step header and the info balloon.
        if(itemHolder != null && globalPosition == -1){
            itemHolder.dataUploadFileForm = newForm
            adapter.addItem(2,itemHolder)
        }else if(itemHolder == null){
            // If no placeholder was ever built, because initForm started with two photos, one is
            // created here, but only while the list holds at most one photo.
            val lastCount = verificationForm.listDataUploadFileForm.count()
            if(lastCount <= 1){
                fieldsMap[R.string.lb_upload_photo] = FilesFormField.UploadPhotoPlaceField(
                    activity,
                    newForm)

                val holder = fieldsMap.getFieldHolder(R.string.lb_upload_photo) as UploadPhotoPlaceHolder? ?: return

                adapter.addItem(2,holder)
            }
        }
    }

    //------------------------------------------------------------------------------------------------------
    private fun removeFromAPI(assetID:String?,localSize:Int) {
        // With no asset ID, an error is shown and no server call is made.
        assetID ?: let{
            CommonMessagesManager.show(activity, this, R.string.txt_something_went_wrong, CommonMessagesManager.Type.ERROR);
            return;
        };

        // The server's reply lists the images it still holds. If that count differs from the local
        // count, only an error message is shown and the local list is left as it is.
        publishingOnBoardingStore.removeIDImageVerification(assetID).subscribe({
            val serverSize = it.idImages.size
            if(localSize != serverSize){
                CommonMessagesManager.show(activity, this, R.string.txt_something_went_wrong, CommonMessagesManager.Type.ERROR);
            }
        }, {
            CommonMessagesManager.show(activity,  this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
        }).also {
            onCreateCompositeDisposable?.add(it)
        }
    }

    //------------------------------------------------------------------------------------------------------
    private fun addOnRemovePhotoItemHolderObservable() {
        // Removals come from PhotoItemHolder's shared stream and are handled 500 ms later on the
        // main thread.
        PhotoItemHolder.onRemovePhotoItemHolder
            .subscribeOn(Schedulers.io())
            .delay(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { form ->
                val verificationForm = publishingCallbacks?.getVerificationForm() ?: return@subscribe
                // The form is removed from the shared list first, so the size sent to the server
                // and the placeholder check both count the removal. For example, removing one of
                // two photos gives size 1, the server is expected to report 1, and the placeholder
                // comes back.
                verificationForm.listDataUploadFileForm.remove(form)
                // If no row shows this form, handling stops after the list removal, without a
                // server call or a button update.
                val itemHolder = adapter.currentItems.filterIsInstance<PhotoItemHolder>().find { it.model == form } ?: return@subscribe
                val position = adapter.getGlobalPositionOf(itemHolder)

                adapter.removeItem(position)

                // The avatar's asset ID is used first, then the asset's own id.
                val assetId = form.avatar?.assetId ?: form.asset?.id

                removeFromAPI(assetId,verificationForm.listDataUploadFileForm.size)

                addUploadPlaceholderIfNecessary(verificationForm)
                checkSaveButtonState(verificationForm.listDataUploadFileForm.isNotEmpty())
            }.also {
                onCreateCompositeDisposable?.add(it)
            }
    }

    //------------------------------------------------------------------------------------------------------
    private fun updateVerificationRequest(loadingButtonView: LoadingButtonView) {
        val verificationForm =
            publishingCallbacks?.getVerificationForm() ?: return

        // Reached only if the button is pressed with no photos, since the button is disabled when
        // the list is empty.
        if(verificationForm.listDataUploadFileForm.isEmpty()){
            CommonMessagesManager.show(activity, this, R.string.txt_something_went_wrong, CommonMessagesManager.Type.ERROR);
            return;
        }

        // The photos are already registered with the server during upload, so confirming only
        // navigates: SAVE_AND_RETURN pops back, SAVE_AND_CONTINUE opens the warning step, and
        // SAVE_AND_DONE closes the nav fragment.
        when(publishingAction){
            PublishingAction.SAVE_AND_RETURN -> {
                navigationCallbacks?.popFragment()
            }
            PublishingAction.SAVE_AND_CONTINUE -> {
                navigationCallbacks?.showFragment(PublishingWarningActionFragment.newInstance())
            }
            PublishingAction.SAVE_AND_DONE -> {
                navigationCallbacks?.dismissNavFragment()
            }
            else -> return
        }
    }

    //-----------------------------------------------------------------------------------------
    private fun addPermissionsObserver() {
        // Shows a storage-permission notice when PermissionsUtil reports one.
        PermissionsUtil.onShowErrorMessage
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only a true value shows the message; false is ignored.
                if(it) CommonMessagesManager.show(activity, this, R.string.txt_storage_permissions_required, CommonMessagesManager.Type.INFORMATION);
            }.run {
                onCreateCompositeDisposable?.add(this)
            }
    }

    //------------------------------------------------------------------------------------------------------
    companion object {
        private const val TAG = "PUB_VERIF_FRAGMENT"
        private const val NAME = "PublishingVerificationScreen"

        private const val KEY_ACTION = "ACTION_KEY"

        /**
         * Puts the action into the fragment arguments under KEY_ACTION, where onCreate reads it
         * back.
         */
        fun newInstance(publishingAction: PublishingAction): PublishingVerificationFragment =
            PublishingVerificationFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(KEY_ACTION, publishingAction)
                    }
                }
    }
}
