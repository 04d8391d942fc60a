/*
 * Builds the Retrofit service for the token, profile and logout endpoints. It reuses the shared
 * OkHttp client, Moshi converter and coroutine call adapter from API. One AuthenticationRequests
 * is created lazily through Holder, so the service is first built when instance is first read.
 * logout launches on the IO dispatcher in GlobalScope, adds the Bearer prefix to the token and
 * passes both callbacks to ResponseCallbackV3 for the enqueued call.
 */
package com.galvoto.oauth.api

import com.galvoto.oauth.api.responses.DataResponseV3
import com.galvoto.oauth.api.responses.TokenResponse
import com.galvoto.oauth.models.User

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

class AuthenticationRequests private constructor() {
    /**
     * Built once per AuthenticationRequests, so in practice once, because the constructor is
     * private and only Holder calls it.
     */
    private val authRequestsInterface : AuthenticationRequestsInterface = Retrofit.Builder()
        .baseUrl("https://api.dev.v2.galvoto.net/")
        .client(API.getInstance().okHttpClient)
        .addConverterFactory(API.getInstance().defaultMoshiConverterFactory)
        .addCallAdapterFactory(API.getInstance().coroutineCallAdapter)
        .build()
        .create(AuthenticationRequestsInterface::class.java)

    object Post{
        // The value sent in the grant_type field when exchanging a refresh token.
        const val GRANT_TYPE_REFRESH = "refresh_token"
    }

    internal interface AuthenticationRequestsInterface{
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("oauth/token")
        fun auth(
            @Header("session") session: String,
            @Field("client_id") clientId: String,
            @Field("client_secret") clientSecret: String,
            @Field("grant_type") grantType: String,
            @Field("refresh_token") refreshToken: String
        ): Call<TokenResponse>

        @GET("user/profile")
        @Headers("Content-Type: application/json")
        fun getProfile(
                @Header("Authorization") accessToken : String
        ): Call<DataResponseV3<User>>

        /**
         * Despite its name, this returns a plain Call and does not suspend. logout runs it with
         * enqueue.
         */
        @GET("user/logout")
        @Headers("Content-Type: application/x-www-form-urlencoded")
        fun logoutAsync(@Header("Authorization") token : String) : Call<DataResponseV3<String>>
    }

    /**
     * Holder.INSTANCE is created when Holder is first used. The lazy in the companion adds
     * synchronized first access on top of that.
     */
    private object Holder { val INSTANCE = AuthenticationRequests() }

    companion object {
        const val TAG = "AUTH_REQUESTS"
        val instance: AuthenticationRequests by lazy { Holder.INSTANCE }

        /**
         * Launching on IO only covers building and enqueueing the call. enqueue itself returns at
         * once, and the response reaches the callbacks through ResponseCallbackV3.
         */
        fun logout(accessToken: String, onFail : (Exception) -> Unit, onSuccess : (submitted : String, userId : String) -> Unit ){
            GlobalScope.launch(Dispatchers.IO) {
                instance.authRequestsInterface.logoutAsync("Bearer $accessToken")
                    .enqueue(ResponseCallbackV3(onFail, onSuccess))
            }
        }
    }
}
