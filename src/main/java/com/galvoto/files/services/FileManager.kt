package com.galvoto.files.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galvoto.api.app.enums.FileType
import com.galvoto.files.FilesWrapper
import com.galvoto.files.R
import com.galvoto.files.extensions.queryName
import com.galvoto.forms.FormsWrapper
import com.galvoto.global.extensions.fallbackMimeType
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.sendBroadcastMessage
import com.galvoto.models.files.Asset
import com.galvoto.models.files.FileSettings
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Uploads a picked file: asks the backend for an upload slot (an asset), announces it, then has
 * FileManagerService send the bytes to the slot's url. Forms follow the flow through broadcasts:
 * FormsWrapper.preparingFileBroadcastAction (STARTED, then SUCCESS with the new asset's id, or
 * ERROR) and FormsWrapper.uploadFileBroadcastAction (the byte upload). Each broadcast carries the
 * settings' id (ID_KEY), the string resource that names the form field.
 */
object FileManager {

    enum class MessageType {
        STARTED, SUCCESS, ERROR
    }

    fun uploadNewFileApollo(activity: Activity, fileSettings: FileSettings, uri: Uri) =
        upload(activity.applicationContext, fileSettings.id, fileSettings.assetFileType, uri)

    fun uploadNewFileV3(activity: Activity, id: Int, uri: Uri) =
        upload(activity.applicationContext, id, null, uri)

    /**
     * The updates of an image asset while the backend processes it.
     */
    fun onImageAssetUpdate(assetId: String): Flowable<Asset> = FilesWrapper.fileStoreApplied.onImageAssetUpdate(assetId)

    private fun upload(context: Context, id: Int, fileType: FileType?, uri: Uri) {
        val name = uri.queryName(context.contentResolver) ?: uri.lastPathSegment ?: "file"
        val contentType = fallbackMimeType(uri, context) ?: "application/octet-stream"

        sendPreparing(context, id, MessageType.STARTED, message = R.string.txt_upload_in_progress.idToString(context))

        FilesWrapper.fileStoreApplied.postUploadAsset(name, contentType)
            .subscribeOn(Schedulers.io())
            .subscribe({ upload ->
                val assetId = upload.id
                val url = upload.url
                if (upload.error != null || assetId == null || url == null) {
                    sendPreparing(context, id, MessageType.ERROR, message = upload.error ?: R.string.txt_default_error.idToString(context))
                    return@subscribe
                }
                sendPreparing(context, id, MessageType.SUCCESS, assetId, fileType?.name)
                FileManagerService.upload(context, id, assetId, upload.name ?: name, url, uri, upload.contentType ?: contentType)
            }, { error ->
                sendPreparing(context, id, MessageType.ERROR, message = error.message ?: R.string.txt_default_error.idToString(context))
            })
    }

    private fun sendPreparing(context: Context, id: Int, type: MessageType, assetId: String? = null, assetType: String? = null, message: String? = null) {
        Intent(FormsWrapper.preparingFileBroadcastAction)
            .putExtra("ID_KEY", id)
            .putExtra("MESSAGE_TYPE_KEY", type.name)
            .putExtra("NEW_ASSET_ID_KEY", assetId)
            .putExtra("NEW_ASSET_TYPE_KEY", assetType)
            .putExtra("MESSAGE_KEY", message)
            .sendBroadcastMessage(context)
    }
}
