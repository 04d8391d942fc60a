package com.galvoto.global.exceptions

import androidx.annotation.StringRes
import com.galvoto.global.GlobalWrapper
import java.net.HttpURLConnection

/**
 * A server answer that could not be turned into a model; data is what was received.
 */
class ParsingException(code: Int, val data: String, message: String, @StringRes stringRes: Int? = null) :
    GalvoToException(code, stringRes, message) {

    /**
     * The form the request layer's factories use: with the text shown to the user.
     */
    constructor(code: Int, @StringRes stringRes: Int, data: String, message: String) : this(code, data, message, stringRes)

    override val keysMap: Map<String, String>
        get() = super.keysMap + ("data" to data)

    companion object {
        const val DECODING_ERROR = -2000

        /**
         * Reported as a non-fatal error before it is returned to be thrown.
         */
        fun decodingException(data: String, message: String) =
            decodingExceptionWithNoLog(data, message).also { GlobalWrapper.analyticsCallbacks?.logNonFatalException(it) }

        fun decodingExceptionWithNoLog(data: String, message: String) = ParsingException(DECODING_ERROR, data, message)

        fun enumDecodingException(data: String, message: String) = decodingException(data, message)

        /**
         * Code 404, as a server's "not found": list pagers stop on it.
         */
        fun notFoundException(data: String, message: String) = ParsingException(HttpURLConnection.HTTP_NOT_FOUND, data, message)
    }
}
