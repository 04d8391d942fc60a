/*
 * Exposes the OAuth token endpoint and several user and Voloco endpoints as static calls, most
 * returning RxJava Singles and one returning a blocking result. Each companion method takes a
 * Retrofit Call from a lazily created singleton, hands it to SingleAuthV3Rx.Builder, and
 * subscribes on the IO scheduler. When the singleton is first created, it builds two Retrofit
 * interfaces over the same base URL, both reading from APIWrapper.api. One reuses the shared
 * OkHttp client, and the other has its own client and interceptors and serves only
 * refreshTokenSync.
 */
package com.galvoto.api.auth

import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.SingleAuthV3Rx
import com.galvoto.api.common.interceptors.AcceptLanguageHeaderInterceptor
import com.galvoto.api.common.interceptors.ApolloUrlOperationNameInterceptor
import com.galvoto.api.common.interceptors.AppRefreshHeaderInterceptor
import com.galvoto.api.common.models.DataResponseV3
import com.galvoto.api.global.ApiConfig
import com.galvoto.api.models.DisconnectVolocoResponseAPI
import com.galvoto.api.models.OneTimeTokenAPI
import com.galvoto.api.models.TokenAPI
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Authentication Requests class. Allows access to the /user and /oauth endpoints on the API.
 *
 */
class AuthenticationRequests private constructor() {

    /**
     * The Holder. Holds the singleton instance of the enclosing class.
     */
    private object Holder {
        /**
         * Created on first access to the lazy instance, which is also when both Retrofit
         * interfaces and the extra OkHttp client get built.
         */
        val INSTANCE = AuthenticationRequests()
    }

    /**
     * An inner class that contains tags that can be used with the POST methods
     */
    object Post {
        /**
         * Form field name under which the refresh token is sent to oauth/token.
         */
        const val REFRESH_TOKEN = "refresh_token"

        /**
         * Query parameter name that carries the reCaptcha token to the verify endpoint.
         */
        const val TOKEN = "token"

        const val SOCIAL = "social"

        const val PROFILE = "profile"

        const val CLIENT_ID = "client_id"

        const val CLIENT_SECRET = "client_secret"

        const val GRANT_TYPE = "grant_type"

        const val USERNAME = "username"

        const val PASSWORD = "password"
    }

    /**
     * The companion object. Allows access to static methods on the class and TAG.
     */
    companion object {
        const val TAG = "AuthRequests"

        private const val ENDPOINT = "user"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls from different threads
         * still see one instance.
         */
        private val instance: AuthenticationRequests by lazy { Holder.INSTANCE }

        /**
         * Used to refresh the user token.
         */
        fun refreshToken(refreshToken: String): Single<TokenAPI> {
            // Sends a refresh_token grant with the client id and secret from ApiConfig.OAuth,
            // going through the shared client.
            return SingleAuthV3Rx.Builder<TokenAPI>()
                .setRequest(instance.authRequestsInterface.auth(ApiConfig.OAuth.clientId, ApiConfig.OAuth.clientSecret, GrantType.RefreshToken.value, refreshToken))
                .setResponseHandler { }
                .build()
                .subscribeOn(Schedulers.io())
        }

        /**
         * Used to refresh the user token.
         */
        fun refreshTokenSingle(refreshToken: String): Single<TokenAPI> {
            // Builds exactly the same request and chain as refreshToken, so the two are
            // interchangeable.
            return SingleAuthV3Rx.Builder<TokenAPI>()
                .setRequest(instance.authRequestsInterface.auth(ApiConfig.OAuth.clientId, ApiConfig.OAuth.clientSecret, GrantType.RefreshToken.value, refreshToken))
                .setResponseHandler { }
                .build()
                .subscribeOn(Schedulers.io())
        }

        /**
         * Used to refresh the user token synchronously.
         */
        @Throws(IOException::class)
        fun refreshTokenSync(refreshToken: String): TokenAPI? {
            // Blocks the calling thread. Retrofit's execute() throws IOException on network
            // failure, and body() returns null on a non-2xx response, so HTTP errors reach the
            // caller as null rather than as an exception.
            return instance.authRequestsInterfaceSync.auth(ApiConfig.OAuth.clientId, ApiConfig.OAuth.clientSecret, GrantType.RefreshToken.value, refreshToken).execute().body()
        }

        /**
         * Used to log out.
         */
        fun logout(): Single<String> {
            // Unwraps the response envelope and maps a null message to an empty string, so the
            // Single always emits a value.
            return SingleAuthV3Rx.Builder<DataResponseV3<String>>()
                .setRequest(instance.authRequestsInterface.logout())
                .setResponseHandler { }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.message ?: "" }
        }

        /**
         * The path has no ENDPOINT prefix, so it resolves against the base URL root, and the POST
         * carries no body.
         */
        fun getVolocoOneTimeToken(): Single<OneTimeTokenAPI> {
            return SingleAuthV3Rx.Builder<OneTimeTokenAPI>()
                .setRequest(instance.authRequestsInterface.getVolocoOneTimeToken())
                .setResponseHandler { }
                .build()
                .subscribeOn(Schedulers.io())
        }

        /**
         * Same shape as getVolocoOneTimeToken: a bodiless POST on the auth/voloco path, with the
         * response parsed straight into its model.
         */
        fun disconnectVoloco(): Single<DisconnectVolocoResponseAPI> {
            return SingleAuthV3Rx.Builder<DisconnectVolocoResponseAPI>()
                .setRequest(instance.authRequestsInterface.disconnectVoloco())
                .setResponseHandler { }
                .build()
                .subscribeOn(Schedulers.io())
        }
    }

    /**
     * The value is the string sent in the grant_type form field, for example RefreshToken sends
     * refresh_token.
     */
    private enum class GrantType(val value: String) {
        Password("password"),
        RefreshToken("refresh_token")
    }

    /**
     * Uses the shared OkHttpClient from APIWrapper, so these requests pass through whatever
     * interceptors and settings that client has.
     */
    private val authRequestsInterface = Retrofit.Builder()
        .baseUrl("https://core.prod.example/")
        .client(APIWrapper.api.okHttpClient)
        .addConverterFactory(APIWrapper.api.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build().create(AuthenticationRequestsInterface::class.java)

    // Request interface with its own client, used for the synchronous token refresh
    private val authRequestsInterfaceSync = Retrofit.Builder()
        .baseUrl("https://core.prod.example/")
        .client(
            OkHttpClient.Builder()
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(ApolloUrlOperationNameInterceptor())
                .addInterceptor(AcceptLanguageHeaderInterceptor())
                .addInterceptor(
                    AppRefreshHeaderInterceptor(
                        APIWrapper.api.buildNumber,
                        APIWrapper.api.buildName,
                        APIWrapper.api.appValue,
                        APIWrapper.api.uuid
                    )
                )
                .build()
        )
        .addConverterFactory(APIWrapper.api.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build().create(AuthenticationRequestsInterface::class.java)

    @Suppress("unused")
    enum class AppUpdaterType(val value: String) {
        LATEST("VERSION_LATEST"),
        OLD("VERSION_OLD"),
        UNSUPPORTED("VERSION_UNSUPPORTED"),
        UNKNOWN("VERSION_UNKNOWN"),
    }

    /**
     * Paths are relative to the base URL. ENDPOINT prefixes only the user routes, while
     * oauth/token and auth/voloco sit at the root.
     */
    private interface AuthenticationRequestsInterface {
        @Headers("Content-Type: application/json")
        @GET("$ENDPOINT/auth/recaptcha/android/verify")
        fun getTokenValidation(
            @Query(Post.TOKEN) reCaptchaToken: String?
        ): Call<DataResponseV3<String>>

        /**
         * FormUrlEncoded turns the Field parameters into the request body. Retrofit leaves out a
         * Field whose value is null, so the default null refreshToken drops refresh_token from the
         * body entirely.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("oauth/token")
        fun auth(
            @Field(Post.CLIENT_ID) clientId: String?,
            @Field(Post.CLIENT_SECRET) clientSecret: String?,
            @Field(Post.GRANT_TYPE) grantType: String?,
            @Field(Post.REFRESH_TOKEN) refreshToken: String? = null
        ): Call<TokenAPI>

        /**
         * With encoded set to true, Retrofit inserts the recoverField value into the path without
         * percent-encoding it. Any slashes or reserved characters in it therefore become part of
         * the URL structure.
         */
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @GET("$ENDPOINT/forgotpassword/{recoverField}")
        fun forgotPassword(@Path("recoverField", encoded = true) url: String): Call<DataResponseV3<String>>

        /**
         * A GET with no parameters, even though the header declares a form content type.
         */
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @GET("$ENDPOINT/logout")
        fun logout(): Call<DataResponseV3<String>>

        @Headers("Content-Type: application/json")
        @POST("auth/voloco/one-time-token")
        fun getVolocoOneTimeToken(): Call<OneTimeTokenAPI>

        @Headers("Content-Type: application/json")
        @POST("auth/voloco/disconnect")
        fun disconnectVoloco(): Call<DisconnectVolocoResponseAPI>
    }
}
