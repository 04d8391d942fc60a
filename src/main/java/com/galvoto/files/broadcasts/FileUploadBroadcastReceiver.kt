/*
 * Turns upload status broadcasts into a call to an optional callback that carries the upload's
 * extras plus a FutureAsset state. The message type string picks the state: SUCCESS gives
 * PROCESSING, ERROR gives IDLE, and PROGRESS gives UPLOADING. An ERROR that carries a message also
 * shows an error toast over the fragment's view. Broadcasts without the future-file id, the type
 * or the file name end before the callback runs.
 */
package com.galvoto.files.broadcasts

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.galvoto.files.services.FileManagerService
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.logD
import com.galvoto.models.images.FutureAsset

class FileUploadBroadcastReceiver(private val activity: Activity?,
                                  private val fragment: Fragment?,
                                  private val callback: ((idFutureFile: String, id: Int, fileName: String?, uriFile: Uri?, progress: Double?, state : FutureAsset.State?, message: String?) -> Unit)? = null) : BroadcastReceiver() {
    companion object {
        const val TAG = "FILE_UPLOAD_RECEIVER"
    }

    override fun onReceive(context: Context, intent: Intent) {
        logD(TAG, "onReceive::executed")

        // Only these three extras end the call when absent; a missing ID_KEY gives -1, a missing
        // progress gives 0.0, and the URI and message stay null.
        val idFutureFile = intent.getStringExtra("ID_FUTURE_FILE_KEY") ?: return
        val id = intent.getIntExtra("ID_KEY", -1)
        val progress = intent.getDoubleExtra("MESSAGE_PROGRESS", 0.0)
        val messageType = intent.getStringExtra("MESSAGE_TYPE_KEY") ?: return
        val fileName = intent.getStringExtra("FILE_NAME_KEY") ?: return
        val uriToFile = intent.getStringExtra("URI_FILE_KEY")?.let { Uri.parse(it) }
        val message = intent.getStringExtra("MESSAGE_KEY")

        var state : FutureAsset.State? = null

        // valueOf needs the exact constant name, so a type string such as "success" throws
        // IllegalArgumentException instead of matching.
        when (FileManagerService.MessageType.valueOf(messageType)) {
            FileManagerService.MessageType.SUCCESS -> {
                state = FutureAsset.State.PROCESSING
            }
            FileManagerService.MessageType.ERROR -> {
                if (message != null) {
                    ToastMessageManager.instance.showMessage(context, fragment?.view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(message))
                }
                state = FutureAsset.State.IDLE
            }
            FileManagerService.MessageType.PROGRESS -> {
                state = FutureAsset.State.UPLOADING
            }
        }
        // Progress is passed for every type, so a SUCCESS broadcast without MESSAGE_PROGRESS still
        // reports 0.0.
        callback?.invoke(idFutureFile, id, fileName, uriToFile, progress, state, message)
    }
}
