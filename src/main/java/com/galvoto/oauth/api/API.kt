/*
 * Holds one shared set of Retrofit building blocks: an OkHttp client that adds the app's
 * identifying headers to every request, a lenient Moshi converter factory and a coroutine call
 * adapter factory. The single instance is created lazily on the first getInstance call.
 */
package com.galvoto.oauth.api

import com.galvoto.oauth.OAuth
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory

internal class API private constructor() {
    companion object {
        const val TAG = "API"
        /**
         * The lazy wrapper and the Holder object delay construction, and with it the OAuth lookup
         * in init, until getInstance is first called.
         */
        private val instance: Lazy<API> = lazy { Holder.INSTANCE }

        fun getInstance(): API = instance.value
    }

    private object Holder {
        val INSTANCE = API()
    }

    private val moshi: Moshi = Moshi.Builder().build()
    val okHttpClient: OkHttpClient
    val defaultMoshiConverterFactory: MoshiConverterFactory
    val coroutineCallAdapter: CoroutineCallAdapterFactory = CoroutineCallAdapterFactory()

    init {
        // Header values are read from OAuth only once, here. The client keeps sending these same
        // values for the life of the process.
        val oAuth = OAuth.getInstance()
        okHttpClient = OkHttpClient.Builder()
            .addInterceptor(
                HeaderInterceptor(
                    uuid = oAuth.uuid,
                    buildNameVersion = oAuth.buildName,
                    buildNumber = oAuth.buildNumber,
                    appName = oAuth.appName
                )
            ).build()
        // asLenient lets the converter accept JSON that strict parsing would reject.
        defaultMoshiConverterFactory = MoshiConverterFactory.create(moshi).asLenient()
    }
}
