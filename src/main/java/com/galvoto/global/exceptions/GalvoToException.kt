package com.galvoto.global.exceptions

import android.content.Context
import androidx.annotation.StringRes
import com.galvoto.global.R
import com.galvoto.global.extensions.idToString

/**
 * Base of the app's own errors: a code (negative for the app's own faults, the HTTP status for
 * server answers), an optional string resource shown to the user, and a message.
 */
open class GalvoToException(
    val code: Int,
    @StringRes val stringRes: Int? = null,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * The text a user sees: the string resource when there is one, else the message, else the
     * default error text.
     */
    open fun getLocalizedMessage(context: Context?): String =
        stringRes?.idToString(context)?.takeIf { it.isNotEmpty() }
            ?: message
            ?: R.string.txt_default_error.idToString(context)

    /**
     * What a crash report records about the error, beside the error itself.
     */
    open val keysMap: Map<String, String>
        get() = mapOf("code" to code.toString(), "message" to (message ?: ""))

    companion object {
        const val ERROR_MODULE_NOT_INITIALIZED = "The module was not initialized, call init with all its values first."
        const val ERROR_DATABASE_CLOSED = "The database is closed or null."
        const val ERROR_OBJECT_NULL = "The object is null."
        const val ERROR_OBJECT_NOT_INITIALIZED = "%s was not initialized."
        const val ERROR_GLIDE_LOAD_MESSAGE = "Glide could not load the image."
        const val ERROR_STORAGE_CREATE_DIRECTORY = "The directory could not be created."
        const val ERROR_GOOGLE_RATING_MESSAGE = "The Google Play review flow failed."
    }
}
