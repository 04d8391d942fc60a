package com.galvoto.forms.inputs

import android.content.Context
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import kotlinx.parcelize.Parcelize

/**
 * The error a field shows under its input: a string resource or a text; no message, no error.
 */
@Parcelize
class ErrorMessageLabel(
    var message: Int? = null,
    var messageText: String? = null
) : Parcelable {

    val isToShowErrorMessage: Boolean
        get() = message != null || messageText != null

    fun getMessage(context: Context?): String? = message?.idToString(context) ?: messageText

    fun getLabelBasic(context: Context?): String? = getMessage(context)

    @JvmName("setMessageRes")
    fun setMessage(message: Int?) {
        this.message = message
        messageText = null
    }

    fun setMessage(message: String?) {
        this.message = null
        messageText = message
    }

    fun clearMessage() = setMessage(null as Int?)

    fun clearValue() = clearMessage()
}
