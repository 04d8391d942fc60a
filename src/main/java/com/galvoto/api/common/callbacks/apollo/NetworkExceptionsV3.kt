package com.galvoto.api.common.callbacks.apollo

import com.apollographql.apollo3.api.Error

/**
 * The app's exception for the GraphQL errors of an Apollo 3 response, the same way as for Apollo 2.
 */
fun List<Error>.getNetworkException(location: String, data: Any?) =
    graphQLErrorException(
        firstNotNullOfOrNull { error -> errorStatus(error.extensions.orEmpty() + error.nonStandardFields.orEmpty()) },
        firstOrNull()?.message,
        location,
        data
    )
