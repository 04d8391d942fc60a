/*
 * Adds identifying headers to each outgoing OkHttp request: a client UUID, a composed User-Agent,
 * the app name and the build version. All of these are fixed at construction. As a result,
 * intercept does no formatting per call; it only copies the request with the extra headers and
 * passes the copy down the chain.
 */
package com.galvoto.oauth.api

import android.os.Build
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    private val uuid: String,
    private val buildNameVersion: String,
    buildNumber: Long,
    private val appName: String
) : Interceptor {
    private val userAgent: String

    /**
     * The User-Agent is built once per interceptor, for example "GalvoTo/1.2:34 (Android 13;
     * ModelX; BrandY deviceZ; en) OkHttp Client". Locale.US keeps its formatting independent of
     * the device locale.
     */
    init {
        val libName = "GalvoTo"
        userAgent = String.format(
            Locale.US,
            "%s/%s:%s (Android %s; %s; %s %s; %s) OkHttp Client",
            libName,
            buildNameVersion,
            buildNumber,
            Build.VERSION.RELEASE,
            Build.MODEL,
            Build.BRAND,
            Build.DEVICE,
            Locale.getDefault().language
        )
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a header with the same name that is already
        // on the request stays and is sent alongside this value.
        val request = chain.request()
            .newBuilder()
            .addHeader("Uuid", uuid)
            .addHeader("User-Agent", userAgent)
            .addHeader("app", appName)
            .addHeader("version", buildNameVersion)
            .build()
        // The modified copy, not the original request, is what continues down the chain.
        return chain.proceed(request)
    }

    companion object {
        const val TAG = "HEADER_INTERCEPTOR"
    }
}
