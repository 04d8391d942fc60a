package com.galvoto.global.exceptions

import androidx.annotation.StringRes

/**
 * An error raised by the app itself; location names the method that raised it.
 */
class AppExceptions(
    code: Int,
    val location: String,
    @StringRes stringRes: Int? = null,
    message: String? = null,
    cause: Throwable? = null
) : GalvoToException(code, stringRes, message, cause) {
    override val keysMap: Map<String, String>
        get() = super.keysMap + ("location" to location)
}
