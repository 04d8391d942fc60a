/*
 * Fetches profile data through Apollo GraphQL and returns it as RxJava Singles. Each companion
 * function builds a query from a profile id or username and forces HttpCachePolicy.NETWORK_ONLY so
 * the HTTP cache is not read. It then wraps the query in ApolloSingleRx with
 * ResponseApolloCallbackSingleRx as handler, subscribes on the io scheduler and maps the data to a
 * generated fragment. The client comes from a lazily created singleton that reads APIWrapper on
 * every use.
 */
package com.galvoto.api.profile

import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.fragment.ProfileDetailsFragment
import com.galvoto.fragment.ProfileFragment
import com.galvoto.media.musician.GetProfileDetailsByUsernameQuery
import com.galvoto.media.musician.GetProfileDetailsQuery
import com.galvoto.media.musician.GetProfileQuery
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ProfileRequestsApollo private constructor() {
    private object Holder {
        val INSTANCE = ProfileRequestsApollo()
    }
    /**
     * A getter rather than a stored field, so each query uses whatever
     * APIWrapper.API.apolloClientV2 holds at call time.
     */
    private val apolloClient
        get() = APIWrapper.API.apolloClientV2

    companion object {
        private val TAG = "PROFILE_REQ_APOLLO"
        /**
         * The first companion call creates the holder's instance through this lazy delegate.
         */
        private val instance: ProfileRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * Yields null when the response has no profile or no profileFragment.
         */
        fun getProfile(profileId: String) : Single<ProfileFragment?>{
            return ApolloSingleRx.Builder<GetProfileQuery.Data>()
                .setRequest(instance.apolloClient.query(GetProfileQuery(profileId)).toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler(::ResponseApolloCallbackSingleRx)
                .build().subscribeOn(Schedulers.io())
                .map { it.profile?.fragments?.profileFragment}
        }
        fun getProfileDetails(profileId: String) : Single<ProfileDetailsFragment?>{
            return ApolloSingleRx.Builder<GetProfileDetailsQuery.Data>()
                .setRequest(instance.apolloClient.query(GetProfileDetailsQuery(profileId)).toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler(::ResponseApolloCallbackSingleRx)
                .build().subscribeOn(Schedulers.io())
                .map { it.profile?.fragments?.profileDetailsFragment}
        }
        /**
         * Looks up by permalink through profileByUsername, yet returns the same fragment type as
         * getProfileDetails.
         */
        fun getProfileDetailsByUserName(permalink: String) : Single<ProfileDetailsFragment?>{
            return ApolloSingleRx.Builder<GetProfileDetailsByUsernameQuery.Data>()
                .setRequest(instance.apolloClient.query(GetProfileDetailsByUsernameQuery(permalink)).toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler(::ResponseApolloCallbackSingleRx)
                .build().subscribeOn(Schedulers.io())
                .map { it.profileByUsername?.fragments?.profileDetailsFragment}
        }
    }

    /**
     * The constructor lambda runs against the new instance, so Params.build { profileId = id }
     * sets fields during construction.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {

        var profileId: String = ""


        /**
         * This block must stay below profileId: initializers run in declaration order, so moving
         * it up would let the empty default overwrite what the lambda assigns.
         */
        init {
            init()
        }

        companion object {

            fun build(init: Params.() -> Unit) = Params(init)

        }
    }
}
