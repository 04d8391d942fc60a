/*
 * Performs the byte transfer once an upload slot has been obtained, blocking the caller's thread,
 * and reports each step by broadcast. The whole file is read into memory, sent with one PUT
 * through the app's OkHttp client, and any failure is folded into one error string. Every
 * broadcast carries both the asset id and the field id, letting a form match it to its box.
 */
package com.galvoto.files.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galvoto.api.APIWrapper
import com.galvoto.forms.FormsWrapper
import com.galvoto.global.extensions.sendBroadcastMessage
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends a file's bytes to the upload url the backend gave (PUT, the file's content type) and
 * reports on FormsWrapper.uploadFileBroadcastAction: PROGRESS when it starts, then SUCCESS, or
 * ERROR with the reason.
 */
object FileManagerService {

    enum class MessageType {
        SUCCESS, ERROR, PROGRESS
    }

    /**
     * Runs on the caller's thread (a background one).
     */
    fun upload(context: Context, id: Int, assetId: String, fileName: String, url: String, uri: Uri, contentType: String) {
        // Sent before reading the file, so a form shows the upload at 0 even if reading fails
        // right after.
        send(context, id, assetId, fileName, uri, MessageType.PROGRESS, 0.0)
        val error = try {
            // A null stream becomes an exception so it ends in the ERROR broadcast.
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw IllegalStateException("The file cannot be read")
            val request = Request.Builder().url(url).put(bytes.toRequestBody(contentType.toMediaTypeOrNull())).build()
            APIWrapper.API.okHttpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) null else "HTTP ${response.code}"
            }
        } catch (e: Exception) {
            // Exceptions with no message fall back to toString, so ERROR carries a reason.
            e.message ?: e.toString()
        }
        // Progress jumps from 0.0 to 100.0 on success or returns to 0.0 on error.
        if (error == null) send(context, id, assetId, fileName, uri, MessageType.SUCCESS, 100.0)
        else send(context, id, assetId, fileName, uri, MessageType.ERROR, 0.0, error)
    }

    private fun send(context: Context, id: Int, assetId: String, fileName: String, uri: Uri, type: MessageType, progress: Double, message: String? = null) {
        Intent(FormsWrapper.uploadFileBroadcastAction)
            .putExtra("ID_FUTURE_FILE_KEY", assetId)
            .putExtra("ID_KEY", id)
            .putExtra("FILE_NAME_KEY", fileName)
            .putExtra("URI_FILE_KEY", uri.toString())
            .putExtra("MESSAGE_TYPE_KEY", type.name)
            .putExtra("MESSAGE_PROGRESS", progress)
            .putExtra("MESSAGE_KEY", message)
            .sendBroadcastMessage(context)
    }
}
