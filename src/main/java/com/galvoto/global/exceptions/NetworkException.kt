package com.galvoto.global.exceptions

import okhttp3.Request

/**
 * A failed REST call: code is the HTTP status (or a negative app code), message the text for the
 * user, data the raw body, errorMessage the text for the logs.
 */
open class NetworkException(
    code: Int,
    message: String? = null,
    val data: String? = null,
    val method: String? = null,
    val request: Request? = null,
    val errorMessage: String? = null,
    throwable: Throwable? = null
) : GalvoToException(code, null, message, throwable) {

    override val keysMap: Map<String, String>
        get() = super.keysMap + mapOf(
            "method" to (method ?: ""),
            "url" to (request?.url?.toString() ?: ""),
            "data" to (data ?: ""),
            "errorMessage" to (errorMessage ?: "")
        )

    companion object {
        fun nullParsingException(code: Int, method: String, message: String) =
            NetworkException(code, null, null, method, null, message)
    }
}
