/*
 * Reacts to file-handling result broadcasts. A SUCCESS type is only logged. An ERROR type shows an
 * error toast over the fragment's view, but only when the broadcast also carries a message. The
 * callers get no callback from this receiver.
 */
package com.galvoto.files.broadcasts

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.galvoto.files.OnActivityResultHandler
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.logD

class HandleFileBroadcastReceiver(private val activity: Activity?,
                                  private val fragment: Fragment?) : BroadcastReceiver() {
    companion object {
        const val TAG = "HANDLE_FILE_RECEIVER"
    }

    override fun onReceive(context: Context, intent: Intent) {
        logD(TAG, "onReceive::executed")

        val id = intent.getIntExtra("ID_KEY", -1)
        val messageType = intent.getStringExtra("MESSAGE_TYPE_KEY")

        // A missing type string does not end the call here. It is passed to initWith as null. Only
        // SUCCESS and ERROR lead to any action.
        when(OnActivityResultHandler.MessageType.initWith(messageType)) {
            OnActivityResultHandler.MessageType.SUCCESS -> {
                logD(TAG, "Success")
            }
            OnActivityResultHandler.MessageType.ERROR -> {
                // The message is read only for ERROR, so a message sent with SUCCESS is ignored.
                val message = intent.getStringExtra("MESSAGE_KEY")
                if (message != null) {
                    ToastMessageManager.instance.showMessage(context, fragment?.view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(message))
                }
            }
            null -> Unit
        }
    }
}
