/*
 * A process-wide network client that is created once through initialize and then reached through
 * instance, which throws AppExceptions -2024 until initialize has run. Construction fills the
 * SuperAPI overrides in declaration order: app identity values, an OkHttp client with header
 * interceptors, an Apollo GraphQL client on that OkHttp client, and a Moshi instance that also
 * backs a lenient Retrofit converter.
 */
package com.galvoto.mobile.api

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.network.okHttpClient
import com.galvoto.api.SuperAPI
import com.galvoto.api.app.enums.App
import com.galvoto.api.app.enums.FileType
import com.galvoto.api.common.adapters.DateAdapter
import com.galvoto.api.common.interceptors.AcceptLanguageHeaderInterceptor
import com.galvoto.api.common.interceptors.AppHeaderInterceptor
import com.galvoto.api.common.models.DataV2
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.buildName
import com.galvoto.global.extensions.buildNumber
import com.galvoto.mobile.MainApplication
import com.galvoto.mobile.adapters.SocialNetworkAdapter
import com.galvoto.mobile.feed.models.Video
import com.galvoto.mobile.global.constants.Config
import com.galvoto.models.Collaborator
import com.galvoto.models.Musician
import com.galvoto.models.Stats
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.musician.Profile
import com.galvoto.models.negotiations.Action
import com.galvoto.models.negotiations.Status
import com.galvoto.models.videos.VideoDetails
import com.galvoto.type.Date
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * cacheDir comes from the Context given to initialize. chuckerInterceptor, when given, is placed
 * first in the OkHttp interceptor chain.
 */
class API private constructor(override val cacheDir: File, chuckerInterceptor: Interceptor? = null) : SuperAPI() {

    companion object {
        const val TAG = "API"

        private var apiInstance: API? = null

        val instance: API
            get() {
                if (apiInstance == null) {
                    throw AppExceptions(-2024, "API.instance.get()", message = "Error 2024, You need initialize this Global Store properly.")
                }

                return apiInstance!!
            }

        private val initialized = AtomicBoolean()

        fun initialize(context: Context, chuckerInterceptor: Interceptor? = null) {
            // getAndSet(true) lets exactly one call create the instance. Any later call is
            // ignored, including one with a different context or interceptor.
            if (!initialized.getAndSet(true)) {
                apiInstance = API(context.cacheDir, chuckerInterceptor)
            }
        }

        /**
         * True only when the cause is a GalvoToException with code 404.
         */
        fun checkEmptyData(exception: Exception) : Boolean {
            (exception.cause as? GalvoToException)?.let {
                return it.code == 404
            } ?: return false
        }
    }

    private var checkInterceptor: Interceptor? = null

    /**
     * These four values are read when okHttpClient is built. They must stay declared above it,
     * because Kotlin runs property initializers in declaration order.
     */
    override val buildName: String = MainApplication.instance.buildName
    override val buildNumber: Long = MainApplication.instance.buildNumber
    override val uuid: String = Config.uuid()
    override val appValue: App = App.ANDROID_MARKETPLACE

    /**
     * Both branches add the same two header interceptors and a 60-second ping interval. They
     * differ only in whether the given interceptor runs first.
     */
    override val okHttpClient: OkHttpClient = if (chuckerInterceptor == null) {
        okHttpClientBuilder
            .addInterceptor(AcceptLanguageHeaderInterceptor())
            .addInterceptor(AppHeaderInterceptor(buildNumber, buildName, appValue, uuid))
            .pingInterval(60, TimeUnit.SECONDS)
            .build()
    } else {
        okHttpClientBuilder
            .addInterceptor(chuckerInterceptor)
            .addInterceptor(AcceptLanguageHeaderInterceptor())
            .addInterceptor(AppHeaderInterceptor(buildNumber, buildName, appValue, uuid))
            .pingInterval(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * This is a getter, so each read is evaluated again from super.apolloClientBuilder, adding the
     * server URL and the Date and SocialNetwork scalar adapters.
     */
    override val apolloClientBuilder: ApolloClient.Builder
        get() = super.apolloClientBuilder
            .serverUrl("https://api.example/graphql")
            .addCustomScalarAdapter(Date.type, DateAdapter())
            .addCustomScalarAdapter(
                CustomScalarType("SocialNetwork", "com.galvoto.type.SocialNetwork"),
                SocialNetworkAdapter()
            )

    /**
     * Built once from the builder getter. It sends HTTP through the okHttpClient above and uses a
     * separate WebSocket URL.
     */
    override val apolloClient: ApolloClient = apolloClientBuilder
        .okHttpClient(okHttpClient)
        .webSocketServerUrl("wss://api.example/graphqlws")
        .build()

    /**
     * Adapters added with add are consulted before KotlinJsonAdapterFactory. addLast puts that
     * reflective factory at the end, as the fallback for types without an explicit adapter.
     */
    override val moshi: Moshi = moshiBuilder
        .add(VideoDetails.Adapter())
        .add(DataV2.TypeAdapter())
        .add(Profile.Adapter())
        .add(Musician.Adapter())
        .add(Stats.Adapter())
        .add(Collaborator.Adapter())
        .add(Action.Adapter())
        .add(Status.Adapter())
        .add(Collaborator.Adapter())
        .add(Video.Adapter())
        .add(com.galvoto.models.auth.Config.Adapter())
        .add(AbFeature.Adapter())
        .add(FileType.Adapter())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /**
     * asLenient lets Retrofit bodies parsed with this Moshi accept JSON that strict parsing would
     * reject.
     */
    override val defaultMoshiConverterFactory: MoshiConverterFactory = MoshiConverterFactory.create(moshi).asLenient()
}
