package com.galvoto.api.common.interceptors

import com.galvoto.api.APIWrapper
import com.galvoto.api.app.enums.App
import okhttp3.Request

/**
 * The app headers, plus the signed-in user's token as Authorization when there is one and the
 * request does not carry its own.
 */
class AppHeaderInterceptor(buildNumber: Long, buildName: String, app: App, uuid: String) :
    AppRefreshHeaderInterceptor(buildNumber, buildName, app, uuid) {

    override fun headers(builder: Request.Builder): Request.Builder {
        super.headers(builder)
        val request = builder.build()
        val token = APIWrapper.authorizationToken
        if (token != null && request.header("Authorization") == null) {
            builder.header("Authorization", token)
        }
        return builder
    }
}
