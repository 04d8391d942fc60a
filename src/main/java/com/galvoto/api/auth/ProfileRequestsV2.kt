/*
 * Looks up a musician's public profile through the V2 REST service and returns it as an Rx Single
 * subscribed on the io scheduler. A lazily created singleton holds the Retrofit service.
 * getMusician passes each of the three identifiers, and Retrofit drops any that are null. The
 * requested parts are joined into one comma-separated fields value.
 */
package com.galvoto.api.auth

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.auth.responses.MusicianProfileResponse
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataResponseV2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A musician's public profile (REST V2), found by id, permalink or username, with the parts
 * asked for in fields.
 */
class ProfileRequestsV2 private constructor() {

    private object Holder {
        val INSTANCE = ProfileRequestsV2()
    }

    companion object {
        const val TAG = "ProfileRequestsV2"
        const val ENDPOINT = "musicians/details"

        private val instance: ProfileRequestsV2 by lazy { Holder.INSTANCE }

        /**
         * The fields list is joined with commas, and an empty list becomes null so the fields
         * parameter is left out of the request.
         */
        fun getMusician(params: Params): Single<MusicianProfileResponse> =
            SingleV2Rx.Builder<MusicianProfileResponse>()
                .setRequest(
                    instance.service.getMusician(
                        id = params.id,
                        permalink = params.permalink,
                        username = params.username,
                        fields = params.fields.joinToString(",") { it.value }.ifEmpty { null }
                    )
                )
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
    }

    /** The parts of a profile the answer may hold. */
    enum class Fields(val value: String) {
        /**
         * Example: listOf(PROFILE, STATS) produces fields=profile,stats.
         */
        PROFILE("profile"),
        BULK_DEALS("bulk_deals"),
        STATS("stats")
    }

    private val service: ProfileService = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .build()
        .create(ProfileService::class.java)

    private interface ProfileService {
        // All parameters go in the query string of a GET to musicians/details; no path segment
        // carries the identifier.
        @GET(ENDPOINT)
        fun getMusician(
            @Query("id") id: Int?,
            @Query("permalink") permalink: String?,
            @Query("username") username: String?,
            @Query("fields") fields: String?
        ): Call<DataResponseV2<MusicianProfileResponse>>
    }

    /** Which musician (id, permalink or username; the first set wins on the server) and which parts. */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        /**
         * All three identifiers are nullable, so only the ones the init lambda sets end up in the
         * query.
         */
        var id: Int? = null
        var permalink: String? = null
        var username: String? = null
        var fields: List<Fields> = listOf(Fields.PROFILE)

        /**
         * This block runs after the initializers above it, so the lambda can replace the default
         * fields list.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
