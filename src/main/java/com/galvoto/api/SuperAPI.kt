package com.galvoto.api

import com.algolia.search.saas.Client
import com.apollographql.apollo3.ApolloClient
import com.galvoto.api.app.enums.App
import com.galvoto.api.common.adapters.DateAdapter
import com.galvoto.api.common.interceptors.BackendHostInterceptor
import com.galvoto.api.global.ApiConfig
import com.galvoto.type.CustomType
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Base of each app's API: the shared OkHttp client every Retrofit and Apollo request goes through,
 * the Apollo clients, Moshi and the Algolia client.
 *
 * While the system property `galvoto.backend` is set (e.g. `http://127.0.0.1:8765`), every request
 * of a client built from okHttpClientBuilder goes to that server instead, with its original host in
 * the header X-Galvoto-Host (GraphQL, its websocket and each REST host alike); the Algolia client
 * sends its queries the same way. It is read per request; without it the code keeps its own URLs.
 */
abstract class SuperAPI {

    companion object {
        const val TAG = "SUPER_API"
        const val BACKEND_PROPERTY = "galvoto.backend"

        /**
         * Read on each access, so a test can set it before the clients are built.
         */
        val backendUrl: String?
            get() = System.getProperty(BACKEND_PROPERTY)?.takeIf { it.isNotBlank() }?.trimEnd('/')
    }

    abstract val cacheDir: File
    abstract val buildName: String
    abstract val buildNumber: Long
    abstract val uuid: String
    abstract val appValue: App

    /**
     * A getter, so each subclass builds its client from a fresh builder. The signed-in token and
     * the app headers are added by the subclass (AppHeaderInterceptor).
     */
    open val okHttpClientBuilder: OkHttpClient.Builder
        get() = OkHttpClient.Builder()
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(BackendHostInterceptor())

    abstract val okHttpClient: OkHttpClient

    open val apolloClientBuilder: ApolloClient.Builder
        get() = ApolloClient.Builder()

    abstract val apolloClient: ApolloClient

    /**
     * The request classes written against Apollo 2 use this client. It shares okHttpClient, and
     * with it the headers and the backend setting.
     */
    open val apolloClientV2: com.apollographql.apollo.ApolloClient by lazy {
        com.apollographql.apollo.ApolloClient.builder()
            .serverUrl(BuildConfig.GRAPH_QL_URL)
            .okHttpClient(okHttpClient)
            .addCustomTypeAdapter(CustomType.DATE, DateAdapter.V2())
            .build()
    }

    open val moshiBuilder: Moshi.Builder
        get() = Moshi.Builder()

    abstract val moshi: Moshi
    abstract val defaultMoshiConverterFactory: MoshiConverterFactory

    open val algoliaClient: Client by lazy {
        BackendAlgoliaClient(ApiConfig.Algolia.applicationId, ApiConfig.Algolia.apiKey, okHttpClient)
    }

    /**
     * Emits true when a request was refused with 401 and the user was logged out because of it.
     */
    val onForceLogoutError: Subject<Boolean> = PublishSubject.create()

    open val defaultErrorMessage: String
        get() = APIWrapper.context?.getString(R.string.txt_default_error) ?: "Error, something went wrong, please try again later."

    /**
     * Drops what the Apollo 2 client keeps of the signed-in user.
     */
    open fun clearApolloCache() {
        apolloClientV2.clearNormalizedCache()
        apolloClientV2.clearHttpCache()
    }
}
