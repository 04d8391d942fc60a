package com.galvoto.api.common.callbacks.apollo

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.galvoto.api.R
import com.galvoto.global.exceptions.NetworkApolloException

/**
 * The app's exception for the GraphQL errors of an Apollo 2 response. Its code is the status the
 * first error carries in its extensions (401 when the session was refused), else -2003; its
 * message is that error's message.
 */
fun getNetworkException(errors: List<Error>, location: String, data: Any?): NetworkApolloException =
    graphQLErrorException(
        errors.firstNotNullOfOrNull { errorStatus(it.customAttributes) },
        errors.firstOrNull()?.message,
        location,
        data
    )

/**
 * The app's exception for an Apollo 2 call that failed before a GraphQL answer: the HTTP status
 * for an HTTP error, -2011 when the server could not be reached, else -2000.
 */
fun getNetworkException(e: ApolloException, location: String): NetworkApolloException =
    NetworkApolloException(
        when (e) {
            is ApolloHttpException -> e.code()
            is ApolloNetworkException -> -2011
            else -> -2000
        },
        R.string.txt_default_error,
        location = location,
        message = e.message
    )

@Suppress("UNUSED_PARAMETER")
internal fun graphQLErrorException(status: Int?, message: String?, location: String, data: Any?): NetworkApolloException =
    NetworkApolloException(
        status ?: -2003,
        R.string.txt_default_error,
        location = location,
        message = message
    )

/**
 * A numeric "status" or "code" in the error's extensions, or at its top level.
 */
internal fun errorStatus(attributes: Map<String, Any?>?): Int? {
    attributes ?: return null
    val extensions = attributes["extensions"] as? Map<*, *>
    return listOf(extensions?.get("status"), extensions?.get("code"), attributes["status"], attributes["code"])
        .firstNotNullOfOrNull { value ->
            when (value) {
                is Number -> value.toInt()
                is String -> value.toIntOrNull()
                else -> null
            }
        }
}
