package com.galvoto.floatingmessages

import android.view.Gravity
import com.galvoto.models.floatingmessages.ToastMessagePriority
import com.galvoto.models.floatingmessages.ToastMessageType

/**
 * A new builder of each kind of message on every read, so settings never carry over from one
 * message to the next.
 */
object ToastMessageBuilderHelper {

    val errorMessageBuilder: ToastMessage.Builder
        get() = ToastMessage.Builder().setType(ToastMessageType.ERROR).setPriority(ToastMessagePriority.HIGH)

    val warningMessageBuilder: ToastMessage.Builder
        get() = ToastMessage.Builder().setType(ToastMessageType.WARNING)

    val informationMessageBuilder: ToastMessage.Builder
        get() = ToastMessage.Builder().setType(ToastMessageType.INFO)

    val successMessageBuilder: ToastMessage.Builder
        get() = ToastMessage.Builder().setType(ToastMessageType.SUCCESS)

    /**
     * An error shown at the top of the screen.
     */
    fun getErrorFromTop(): ToastMessage.Builder = errorMessageBuilder.setPosition(Gravity.TOP)

    /*
     * The same builders, as callers that ask for them by function get them.
     */

    @JvmName("errorMessageBuilderOf")
    fun getErrorMessageBuilder() = errorMessageBuilder

    @JvmName("warningMessageBuilderOf")
    fun getWarningMessageBuilder() = warningMessageBuilder

    @JvmName("informationMessageBuilderOf")
    fun getInformationMessageBuilder() = informationMessageBuilder

    @JvmName("successMessageBuilderOf")
    fun getSuccessMessageBuilder() = successMessageBuilder
}
