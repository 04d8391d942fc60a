/*
 * Lists the notification delivery channels and resolves each one to a display label from string
 * resources through the given Context.
 */
package com.galvoto.models.notifications

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.models.R

enum class ChannelType(val type: String) {
    EMAIL("EMAIL"),
    PUSH("PUSH");

    fun getChannelLabel(context: Context): String {
        return when (this) {
            EMAIL -> R.string.lb_email.idToString(context)
            PUSH -> R.string.lb_push_notifications_short.idToString(context)
        }
    }
}
