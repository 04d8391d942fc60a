package com.galvoto.api

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.galvoto.api.app.enums.App
import com.galvoto.api.common.adapters.DateAdapter
import com.galvoto.api.common.interceptors.AcceptLanguageHeaderInterceptor
import com.galvoto.api.common.interceptors.AppHeaderInterceptor
import com.galvoto.api.common.interfaces.MainUserCallbacks
import com.galvoto.api.common.models.DataV2
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.models.Stats
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's client stack (SuperAPI with the header interceptors, Apollo 3 and 2 clients, Moshi)
 * without the rest of the app, as mobile/api/API.kt builds it.
 */
class TestAPI(override val cacheDir: File) : SuperAPI() {
    override val buildName: String = "9.9.9"
    override val buildNumber: Long = 999
    override val uuid: String = "test-device"
    override val appValue: App = App.ANDROID_MARKETPLACE

    override val okHttpClient: OkHttpClient = okHttpClientBuilder
        .addInterceptor(AcceptLanguageHeaderInterceptor())
        .addInterceptor(AppHeaderInterceptor(buildNumber, buildName, appValue, uuid))
        .build()

    override val apolloClient: ApolloClient = apolloClientBuilder
        .serverUrl("https://api.example/graphql")
        .addCustomScalarAdapter(com.galvoto.type.Date.type, DateAdapter())
        .okHttpClient(okHttpClient)
        .build()

    override val moshi: Moshi = moshiBuilder
        .add(DataV2.TypeAdapter())
        .add(Stats.Adapter())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    override val defaultMoshiConverterFactory: MoshiConverterFactory = MoshiConverterFactory.create(moshi).asLenient()

    /**
     * The signed-in member the wrapper reports: a fixed token, and the logouts asked for.
     */
    object SignedIn : MainUserCallbacks {
        const val TOKEN = "Bearer test-token"
        val logouts: MutableList<String> = CopyOnWriteArrayList()

        override fun getUserID(): String? = "MR42"

        override fun getAuthorizationToken(): String? = TOKEN

        override fun forceLogout(context: Context, code: String): Boolean {
            logouts += code
            return true
        }
    }

    companion object {
        private var appWrappers: Pair<APIWrapper, MarketplaceApiWrapper>? = null

        /**
         * Sets up APIWrapper and MarketplaceApiWrapper with a TestAPI. Both keep their first setup, and the app's
         * MainApplication sets them up with its own API before each test: that setup is put aside here and
         * restored by [uninstall] (LaunchedApp does it), as the wrappers outlive a test class.
         */
        fun install(context: Context) {
            if (APIWrapper.isInitialized && APIWrapper.API is TestAPI) return
            if (APIWrapper.isInitialized && MarketplaceApiWrapper.isInitialized) {
                appWrappers = APIWrapper.instance to MarketplaceApiWrapper.instance
            }
            APIWrapper.instance = APIWrapper.Builder()
                .setAPI(TestAPI(context.cacheDir))
                .setMainUserCallbacks(SignedIn)
                .setAppContext(context)
                .build()
            MarketplaceApiWrapper.instance = MarketplaceApiWrapper.Builder().setApiCallbacks(object : ApiCallbacks {
                override val superAPI: SuperAPI get() = APIWrapper.API
            }).build()
        }

        /**
         * Gives the wrappers back the app's setup that [install] put aside; with none (a test on a plain Application ran
         * first), leaves them unset, so that the next MainApplication sets them up with its own API.
         */
        fun uninstall() {
            appWrappers?.let { (api, marketplace) ->
                APIWrapper.instance = api
                MarketplaceApiWrapper.instance = marketplace
                return
            }
            if (APIWrapper.isInitialized && APIWrapper.API is TestAPI) {
                listOf(APIWrapper::class.java, MarketplaceApiWrapper::class.java).forEach {
                    it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
                }
            }
        }
    }
}
