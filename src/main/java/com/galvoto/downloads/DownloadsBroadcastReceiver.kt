package com.galvoto.downloads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galvoto.downloads.models.MessageType
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink

/**
 * Receives the download service's broadcasts ("com.galvoto.downloads.service.broadcast") and hands
 * each one's type, message, download and file to the screen that registered it.
 */
class DownloadsBroadcastReceiver(
    private val onMessage: (messageType: MessageType, message: String?, download: Download?, downloadLink: DownloadLink?) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        val messageType = intent.getStringExtra("MESSAGE_TYPE_KEY")
            ?.let { name -> MessageType.values().firstOrNull { it.name == name } } ?: return
        @Suppress("DEPRECATION")
        onMessage(
            messageType,
            intent.getStringExtra("MESSAGE_KEY"),
            intent.getParcelableExtra("DOWNLOAD_KEY"),
            intent.getParcelableExtra("DOWNLOAD_LINK_KEY")
        )
    }
}
