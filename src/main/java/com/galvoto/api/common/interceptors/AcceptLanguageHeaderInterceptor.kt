package com.galvoto.api.common.interceptors

import com.galvoto.translations.Language
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the backend for texts in the app's language (one of the supported ones, else en-US).
 */
class AcceptLanguageHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept-Language", Language.getLocale().toLanguageTag())
                .build()
        )
}
