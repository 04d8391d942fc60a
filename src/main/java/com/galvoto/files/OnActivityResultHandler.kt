/*
 * Turns the results of image picking, image capture, file picking and cropping into either an
 * upload or an error broadcast. The nullable fileSettings field holds the state shared between
 * launching a picker and handling its result. Every handler reads it first and does nothing when
 * it is null, and uploadFile clears it after each upload or failed validation. Pick, capture and
 * file results arrive through the ActivityResult overload, while crop results and cancel cleanup
 * arrive through the request-code overload. An image sent to the cropper keeps fileSettings set,
 * so the later crop result can still upload it.
 */
package com.galvoto.files

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.files.extensions.cropPicture
import com.galvoto.files.extensions.createTmpUri
import com.galvoto.files.extensions.isImageDimensionValid
import com.galvoto.files.extensions.isImageSizeValid
import com.galvoto.files.services.FileManager
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.fallbackMimeType
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.sendBroadcastMessage
import com.galvoto.models.files.FileSettings
import com.yalantis.ucrop.UCrop

/**
 * The fileSettings field holds the settings of the pending request between launching a picker and
 * receiving its result; while it is null, every result handler returns without uploading or
 * reporting anything.
 */
class OnActivityResultHandler(var fileSettings : FileSettings? = null) {

    /**
     * Callbacks from the OnActivityResultHandler
     */
    interface Callbacks
    {
        /**
         * Called when a native picker wants to be executed
         * @param intent Contains the intent
         */
        fun executePickHandler(intent: Intent, typeRequestCode: Int) {}

        /**
         * Set the filePicker when the OnActivityResultHandler needs to launch a activity for result
         */
        fun setFilePicker(fileSettings: FileSettings)
    }

    /**
     * Message types that can be received
     */
    enum class MessageType
    {
        ERROR,
        SUCCESS
        ;

        // initWith returns null for a missing or unrecognised name, so receivers must handle a
        // null type.
        companion object
        {
            /**
             * Obtain the MessageType
             */
            fun initWith(messageType: String?) : MessageType? = when(messageType)
            {
                // Matching is exact on the enum name, so initWith("ERROR") gives ERROR, while
                // "error" or null gives null.
                ERROR.name -> ERROR
                SUCCESS.name -> SUCCESS
                else -> null
            }
        }
    }

    /**
     * These keys name the action and extras of the intent that showMessage builds, so receivers
     * must read the same strings.
     */
    companion object
    {
        /**
         * Activity result
         */
        const val GALVOTO_ACTIVITY_RESULT_BROADCASTER = "com.galvoto.onactivityresult.broadcast"

        /**
         * Source Identifier
         */
        const val KEY_SOURCE_ID = "ID_KEY"

        /**
         * Message
         */
        const val KEY_MESSAGE = "MESSAGE_KEY"

        /**
         * Message type
         */
        const val KEY_MESSAGE_TYPE = "MESSAGE_TYPE_KEY"

        private const val TAG = "ON_ACTIVITY_RESULT"
    }

    /**
     * onActivityResult from a context
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
    {
        // Clean fileSettings if the request was cancelled
        if((requestCode == FilesWrapper.configRequestPickImage || requestCode == FilesWrapper.configRequestCaptureImage || requestCode == FilesWrapper.configRequestPickFile || requestCode == FilesWrapper.configRequestCropImage) && resultCode == Activity.RESULT_CANCELED)
        {
            // Clearing here happens before the crop dispatch below, so a cancelled crop reaches
            // onRequestCropImage with null settings and returns without showing an error.
            fileSettings = null
        }

        // onRequestCropImage code
        if(requestCode == FilesWrapper.configRequestCropImage)
        {
            // Crop is the only request code this overload dispatches; pick and capture results
            // come through the ActivityResult overload.
            onRequestCropImage(activity, resultCode, data)
        }
    }

    /**
     * onActivityResult from a context (using ActivityForResult)
     */
    fun onActivityResult(activity: Activity, activityResult: ActivityResult, typeRequestCode : Int) {

        // Cancel clears the settings before dispatch, so whichever handler runs hits its null
        // check and returns, and the user sees no error message for a cancel.
        if (activityResult.resultCode == RESULT_CANCELED) {
            fileSettings = null
        }

        val data = activityResult.data
        // The crop code is not matched here, and any unmatched code leaves only the cancel cleanup
        // above.
        when {
            typeRequestCode == FilesWrapper.configRequestPickImage -> {
                 onRequestPickImage(activity, activityResult.resultCode, data)
            }
            typeRequestCode == FilesWrapper.configRequestCaptureImage -> {
                 onRequestCaptureImage(activity, activityResult.resultCode, data)
            }
            typeRequestCode == FilesWrapper.configRequestPickFile -> {
                 onRequestPickFile(activity, activityResult.resultCode, data)
            }
        }

    }

    /**
     * OnRequestPickFile method handler
     */
    private fun onRequestPickFile(activity: Activity, resultCode: Int, data: Intent?)
    {
        // Taking a local copy lets the handler keep using these settings after uploadFile sets the
        // field to null.
        val fileSettings = this.fileSettings ?: return
        if (data == null) return
        // The picked URI is copied through createTmpUri before resultCode is checked; the result
        // is null when the intent carries no URI or the copy fails, and either case leads to the
        // error branch.
        val fileUri = data.data?.createTmpUri(activity)

        if (resultCode == RESULT_OK && fileUri != null)
        {
            uploadFile(activity, fileSettings, fileUri)
        }
        else
        {
            AnalyticsManager.logNonFatalException(
                AppExceptions(
                    -2015,
                    "OnActivityResultHandler::onActivityResult::onRequestPickFile",
                    message = "Error when selecting file because URI is NULL or resultCode is not RESULT_OK"
                )
            )

            // Show message to the user
            showMessage(activity, fileSettings.id, R.string.txt_default_error.idToString(activity), MessageType.ERROR)
        }
    }

    /**
     * OnRequestPickImage method handler
     */
    private fun onRequestPickImage(activity: Activity, resultCode: Int, data: Intent?)
    {
        val fileSettings = this.fileSettings ?: return
        if (data == null) return
        val fileUri = data.data

        if (resultCode == RESULT_OK && fileUri != null)
        {
            // The picked URI is saved on the settings before they are passed to cropPicture, and
            // the cropper branch leaves the field set so onRequestCropImage can later find these
            // settings.
            fileSettings.cacheFileUri = fileUri
            if (fileSettings.imageSettings?.useCropper == true) {
                activity.cropPicture(fileSettings)
            } else {
                // Without cropping, the temporary copy is uploaded rather than the URI the picker
                // returned.
                val fileUriValidated = fileUri.createTmpUri(activity)
                if (fileUriValidated != null)
                {
                    uploadFile(activity, fileSettings, fileUriValidated)
                } else {
                    AnalyticsManager.logNonFatalException(
                        AppExceptions(
                            -2015,
                            "OnActivityResultHandler::onActivityResult::onRequestPickImage",
                            message = "Error, temporary file uri is null"
                        )
                    )
                    showMessage(activity, fileSettings.id, R.string.txt_default_error.idToString(activity), MessageType.ERROR)
                    this.fileSettings = null
                }
            }
        }
        else
        {
            AnalyticsManager.logNonFatalException(
                AppExceptions(
                    -2015,
                    "OnActivityResultHandler::onActivityResult::onRequestPickImage",
                    message = "Error, fileUri is null"
                )
            )

            // Show message to the user
            showMessage(activity, fileSettings.id, R.string.txt_default_error.idToString(activity), MessageType.ERROR)
        }
    }

    /**
     * OnRequestCropImage method handler
     */
    private fun onRequestCropImage(activity: Activity, resultCode: Int, data: Intent?)
    {
        val fileSettings = this.fileSettings ?: return
        // When the intent is null, fileUri is null, and the call falls into the error branch even
        // if resultCode is RESULT_OK.
        val fileUri = if(data != null) UCrop.getOutput(data) else null

        if (resultCode == RESULT_OK && fileUri != null)
        {
            uploadFile(activity, fileSettings, fileUri)
        }
        else
        {
            val exceptions : AppExceptions
            // A throwable is attached as the cause only when UCrop reports RESULT_ERROR and
            // supplies an intent; any other failure is logged without a cause.
            if(resultCode == UCrop.RESULT_ERROR && data != null)
            {
                val error = UCrop.getError(data)
                exceptions = AppExceptions(
                    -2015,
                    "OnActivityResultHandler::onActivityResult::onRequestCropImage",
                    message = "Error when cropping file.",
                    cause = error
                )
            }
            else
            {
                exceptions = AppExceptions(
                    -2015,
                    "OnActivityResultHandler::onActivityResult::onRequestCropImage",
                    message = "Error when cropping file."
                )
            }

            AnalyticsManager.logNonFatalException(exceptions)

            // Show message to the user
            showMessage(activity, fileSettings.id, R.string.txt_default_error.idToString(activity), MessageType.ERROR)
        }
    }

    /**
     * OnRequestCaptureImage method handler
     */
    private fun onRequestCaptureImage(activity: Activity, resultCode: Int, data: Intent?) {
        val fileSettings = this.fileSettings ?: return
        // The captured image is read from cacheFileUri, set on the settings before capture was
        // launched, and not from the result intent.
        val fileUri = fileSettings.cacheFileUri

        if (resultCode == RESULT_OK && fileUri != null) {
            if (fileSettings.imageSettings?.useCropper == true) {
                activity.cropPicture(fileSettings)
            } else {
                val fileUriValidated = fileUri.createTmpUri(activity)
                if (fileUriValidated != null)
                {
                    uploadFile(activity, fileSettings, fileUriValidated)
                } else {
                    showMessage(activity, fileSettings.id, R.string.txt_default_error.idToString(activity), MessageType.ERROR)
                }
            }
        } else {
            AnalyticsManager.logNonFatalException(
                AppExceptions(
                    -2015,
                    "OnActivityResultHandler::onActivityResult::onRequestCaptureImage",
                    message = "Error when taking picture."
                )
            )

            // Show message to the user
            showMessage(activity, fileSettings.id, R.string.txt_default_error.idToString(activity), MessageType.ERROR)
        }
    }

    /**
     * Upload the file
     */
    private fun uploadFile(
        activity: Activity,
        fileSettings: FileSettings,
        fileUri: Uri
    ) {
        // Image validation runs only when the MIME type contains "image/"; a null or non-image
        // type goes straight to upload.
        val mimeType = fallbackMimeType(fileUri, activity.baseContext)
        if (mimeType?.contains("image/") == true) {
            // Dimensions are checked before size, so an image failing both reports only the
            // dimension error.
            if (!activity.isImageDimensionValid(fileUri, fileSettings.imageSettings)) {
                val id = fileSettings.id
                // The template is filled with the configured minimums, so a minimumWidth of 800
                // and minimumHeight of 600 are inserted as 800 and 600.
                val message = String.format(R.string.txt_wrong_image_dimensions.idToString(activity.applicationContext),  fileSettings.imageSettings?.minimumWidth,  fileSettings.imageSettings?.minimumHeight)

                showMessage(activity, id, message, MessageType.ERROR)

                // Reset need settings fields
                this.fileSettings = null
                return
            } else if (!activity.isImageSizeValid(fileUri, fileSettings.imageSettings)) {
                val id = fileSettings.id
                // The size limit is inserted with a unit suffix, so a maxSizeInMB of 5 is
                // formatted as "5MB".
                val message = String.format(R.string.error_file_to_big.idToString(activity.applicationContext), "${fileSettings.imageSettings?.maxSizeInMB}MB")
                showMessage(activity, id, message, MessageType.ERROR)

                // Reset need settings fields
                this.fileSettings = null
                return
            }
        }

        // The useApollo flag picks the upload path: the Apollo path receives the whole settings
        // object.
        if(fileSettings.useApollo)
        {
            FileManager.uploadNewFileApollo(
                activity,
                fileSettings,
                fileUri
            )
        }
        else
        {
            // The V3 path receives only the settings id. Either way, fileSettings is then cleared,
            // so a second result for the same request is ignored.
            FileManager.uploadNewFileV3(
                activity,
                fileSettings.id,
                fileUri,
            )
        }

        // Reset need settings fields
        this.fileSettings = null
    }

    /**
     * Show the user the given message
     */
    private fun showMessage(context: Context, sourceID: Int, message: String, type: MessageType)
    {
        // Errors reach the UI as an app-only broadcast on this action, which the form's receivers
        // are registered for. Receivers can match
        // KEY_SOURCE_ID against the id of their own settings to pick out their messages.
        val onActivityResultIntent = Intent(GALVOTO_ACTIVITY_RESULT_BROADCASTER)
        onActivityResultIntent.putExtra(KEY_SOURCE_ID, sourceID)
        onActivityResultIntent.putExtra(KEY_MESSAGE, message)
        // The type is sent as its enum name, and MessageType.initWith turns it back into a value.
        onActivityResultIntent.putExtra(KEY_MESSAGE_TYPE, type.name)
        onActivityResultIntent.sendBroadcastMessage(context)
    }
}
