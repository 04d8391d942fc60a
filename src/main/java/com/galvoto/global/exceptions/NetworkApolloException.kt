package com.galvoto.global.exceptions

import androidx.annotation.StringRes

/**
 * A failed GraphQL call: code is the error code the server gave (401 logs the user out) or a
 * negative app code; data holds what the response carried beside its errors.
 */
class NetworkApolloException(
    code: Int,
    @StringRes stringRes: Int? = null,
    val location: String? = null,
    message: String? = null,
    val data: Any? = null,
    cause: Throwable? = null
) : GalvoToException(code, stringRes, message, cause) {
    override val keysMap: Map<String, String>
        get() = super.keysMap + ("location" to (location ?: ""))
}
