/*
 * Handles broadcasts about preparing a file for upload. It shows a success toast when preparation
 * starts and an error toast when it fails, as long as a message is present. Afterwards it hands
 * the id, new asset URI and type to the optional callback. Broadcasts without a type string end
 * before any toast or callback.
 */
package com.galvoto.files.broadcasts

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.galvoto.files.R
import com.galvoto.files.services.FileManager
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.logD
import com.galvoto.models.images.FutureAsset

class PreparingFileUploadBroadcastReceiver(private val activity: Activity?,
                                           private val fragment: Fragment?,
                                           private val callback: ((id : Int, newAssetUri: String?, newAssetType: String?) -> Unit)? = null) : BroadcastReceiver() {
    companion object {
        const val TAG  = "PREPARING_FILE_RECEIVER"
    }

    override fun onReceive(context: Context, intent: Intent) {
        logD(TAG, "onReceive::executed")

        val id = intent.getIntExtra("ID_KEY", -1)
        val newAssetUri = intent.getStringExtra("NEW_ASSET_ID_KEY")
        val newAssetType = intent.getStringExtra("NEW_ASSET_TYPE_KEY")
        // The id defaults to -1, and the asset URI and type may be null; only the type is
        // required.
        val messageType = intent.getStringExtra("MESSAGE_TYPE_KEY") ?: return

        var state : FutureAsset.State? = null

        // The type string must equal a constant name exactly, or valueOf throws before the
        // callback is reached.
        when (FileManager.MessageType.valueOf(messageType)) {
            FileManager.MessageType.STARTED -> {
                val message = intent.getStringExtra("MESSAGE_KEY")
                // No start toast for plain new-file uploads
                if (id != R.string.lb_upload_new_file && message != null) {
                    ToastMessageManager.instance.showMessage(context, fragment?.view, ToastMessageBuilderHelper.getSuccessMessageBuilder().setTitle(message))
                }
            }
            FileManager.MessageType.SUCCESS -> {
                state = FutureAsset.State.PROCESSING
            }
            FileManager.MessageType.ERROR -> {
                val message = intent.getStringExtra("MESSAGE_KEY")
                if (message != null) {
                    ToastMessageManager.instance.showMessage(context, fragment?.view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(message))
                }
            }
        }
        // STARTED, SUCCESS and ERROR all reach this call with the same three raw extras.
        callback?.invoke(id, newAssetUri, newAssetType)
    }
}
