package com.galvoto.api.common.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the name of the GraphQL operation, which Apollo sends as a header, into the URL
 * (?operationName=…), so each operation can be told apart in the request logs.
 */
class ApolloUrlOperationNameInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val operationName = request.header("X-APOLLO-OPERATION-NAME") ?: return chain.proceed(request)

        return chain.proceed(
            request.newBuilder()
                .url(request.url.newBuilder().setQueryParameter("operationName", operationName).build())
                .build()
        )
    }
}
