package com.galvoto.api.models

import com.galvoto.global.exceptions.NetworkException
import com.galvoto.global.exceptions.ParsingException

/**
 * Base of the Moshi adapters of the API models. Subclasses declare their own @FromJson/@ToJson
 * methods; the defaults below are what they fall back to when a value can't be converted.
 */
abstract class SuperAdapter<T> {

    /**
     * Fails the decode: the JSON does not hold this model.
     */
    @Throws(NetworkException::class)
    fun defaultFromJsonParsing(): T = throw NetworkException(
        code = ParsingException.DECODING_ERROR,
        method = "${javaClass.name}::fromJson",
        errorMessage = "Error 2000, decoding object from API"
    )

    /**
     * Fails the encode: this model is not sent as JSON.
     */
    @Throws(NetworkException::class)
    fun defaultToJsonParsing(): String = throw NetworkException(
        code = -2001,
        method = "${javaClass.name}::toJson",
        errorMessage = "Error 2001, encoding object to API"
    )
}
