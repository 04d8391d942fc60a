package com.galvoto.api.common.interceptors

import android.os.Build
import com.galvoto.api.app.enums.App
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Tells the backend which app and build sends the request: Uuid, User-Agent, app and version. The
 * token refresh goes with these headers only.
 */
open class AppRefreshHeaderInterceptor(
    buildNumber: Long,
    private val buildName: String,
    private val app: App,
    private val uuid: String
) : Interceptor {

    /**
     * For example "GalvoTo/4.13.4:6913 (Android 15; ModelX; BrandY deviceZ; en) OkHttp Client".
     */
    private val userAgent: String = String.format(
        Locale.US,
        "%s/%s:%s (Android %s; %s; %s %s; %s) OkHttp Client",
        "GalvoTo",
        buildName,
        buildNumber,
        Build.VERSION.RELEASE,
        Build.MODEL,
        Build.BRAND,
        Build.DEVICE,
        Locale.getDefault().language
    )

    open fun headers(builder: Request.Builder): Request.Builder =
        builder
            .header("Uuid", uuid)
            .header("User-Agent", userAgent)
            .header("app", app.name)
            .header("version", buildName)

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(headers(chain.request().newBuilder()).build())
}
