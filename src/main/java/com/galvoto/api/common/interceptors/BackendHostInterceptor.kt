package com.galvoto.api.common.interceptors

import com.galvoto.api.SuperAPI
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to the server named by the `galvoto.backend` setting (see SuperAPI), read
 * on each request: scheme, host and port are replaced, the path and query kept, and the original
 * host goes along in the header X-Galvoto-Host. Without the setting requests pass unchanged.
 */
class BackendHostInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backendUrl = SuperAPI.backendUrl?.toHttpUrl() ?: return chain.proceed(request)
        val url = request.url
        if (url.host == backendUrl.host && url.port == backendUrl.port) return chain.proceed(request)

        return chain.proceed(
            request.newBuilder()
                .url(url.newBuilder().scheme(backendUrl.scheme).host(backendUrl.host).port(backendUrl.port).build())
                .header("X-Galvoto-Host", url.host)
                .build()
        )
    }
}
