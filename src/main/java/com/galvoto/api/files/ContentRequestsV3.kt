/*
 * getAssets sends a content/assets request for one page and returns the PagedResponseV3 as a
 * Single. SingleV3Rx builds that Single from the DataResponseV3 call, and it is subscribed on the
 * io scheduler. Params is made through build, whose lambda sets userId and userRole; page and size
 * come from its SuperParams base.
 */
package com.galvoto.api.files

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.SingleV3Rx
import com.galvoto.api.common.models.DataResponseV3
import com.galvoto.api.common.models.PagedResponseV3
import com.galvoto.api.files.models.AssetAPI
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The member's uploaded files (REST V3): a page of assets.
 */
class ContentRequestsV3 private constructor() {

    private object Holder {
        val INSTANCE = ContentRequestsV3()
    }

    companion object {
        const val TAG = "ContentRequestsV3"

        /**
         * Made on the first getAssets call, which builds the Retrofit service with the client
         * APIWrapper.API gives at that time.
         */
        private val instance: ContentRequestsV3 by lazy { Holder.INSTANCE }

        /** One page (params.page, params.size) of the assets of params.userId in params.userRole. */
        fun getAssets(params: Params): Single<PagedResponseV3<AssetAPI>> =
            SingleV3Rx.Builder<PagedResponseV3<AssetAPI>>()
                .setRequest(instance.service.getAssets(params.page, params.size, params.userId, params.userRole))
                .setResponseHandler { }
                .build()
                .subscribeOn(Schedulers.io())
    }

    private val service: ContentService = Retrofit.Builder()
        .baseUrl("https://core.prod.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .build()
        .create(ContentService::class.java)

    private interface ContentService {
        // Retrofit leaves out the userId or userRole query parameter when its value is null.
        @GET("content/assets")
        fun getAssets(
            @Query("page") page: Int,
            @Query("size") size: Int,
            @Query("userId") userId: String?,
            @Query("userRole") userRole: String?
        ): Call<DataResponseV3<PagedResponseV3<AssetAPI>>>
    }

    /**
     * equals and hashCode cover only the init lambda, since it is the sole constructor property.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        var userId: String? = null
        var userRole: String? = null

        /**
         * This runs after userId and userRole are set to null above; if it came before them, those
         * initializers would overwrite what the lambda set.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
