/*
 * Fetches and updates profile data over GraphQL, returning each result as an RxJava Single. Every
 * public call goes through the companion object, which reaches the Apollo client through a lazily
 * created singleton. It runs a query or mutation with the querySingleRx2 or mutationRx2 extension
 * and maps the response to one fragment. If that fragment or its parent field is null, the mapping
 * lambda throws a ParsingException carrying the response text. Params is a builder-style holder
 * for a profile id.
 */
package com.galvoto.marketplaceapi.profile

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.galvoto.GetProfileDetailsByUsernameQuery
import com.galvoto.GetProfileDetailsQuery
import com.galvoto.GetProfileFollowingNotificationsSettingsQuery
import com.galvoto.SetEnabledInventoryProfileNotificationsMutation
import com.galvoto.api.SuperParams
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.ProfileDetailsFragment
import com.galvoto.fragment.ProfileFollowingNotificationsSettingsFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.ExposedProfileFollowNotificationType
import io.reactivex.rxjava3.core.Single

class ProfileRequestsApollo private constructor() {

    /**
     * A getter rather than a stored value, so the client is looked up from MarketplaceApiWrapper
     * on each request.
     */
    private val apolloClient: ApolloClient get() = MarketplaceApiWrapper.getAPI()
            .apolloClient

    companion object {
        /**
         * Created on first use; the Holder object supplies the one shared instance.
         */
        private val instance: ProfileRequestsApollo by lazy { Holder.INSTANCE }
        private const val TAG = "PROFILE_REQ_APOLLO"

        fun getProfileDetails(profileId: String): Single<ProfileDetailsFragment> =
            instance.apolloClient.run {
                querySingleRx2(
                    GetProfileDetailsQuery(profileId)
                ) {
                    // A null profile and a null fragment both end in the same exception, and
                    // it.toString() puts the whole response data into its message.
                    it.profile?.profileDetailsFragment ?: throw ParsingException.decodingException(
                            it.toString(),
                            "profileDetailsFragment is null"
                        )
                }
            }

        fun getProfileDetailsByUserName(permalink: String): Single<ProfileDetailsFragment> =
            instance.apolloClient.run {
                querySingleRx2(
                    GetProfileDetailsByUsernameQuery(permalink)
                ) {
                    // Same null handling as getProfileDetails, but the lookup goes through
                    // profileByUsername.
                    it.profileByUsername?.profileDetailsFragment ?: throw ParsingException.decodingException(
                            it.toString(),
                            "profileDetailsFragment is null"
                        )
                }
            }


        fun getProfileFollowingNotificationSettings(id: String): Single<ProfileFollowingNotificationsSettingsFragment> {
            return instance.apolloClient.run {
                querySingleRx2(
                    GetProfileFollowingNotificationsSettingsQuery(id)
                ) {
                    it.profileFollowingNotificationsSettings?.profileFollowingNotificationsSettingsFragment
                            ?: throw ParsingException.decodingException(
                                it.toString(),
                                "ProfileFollowingNotificationsSettingsFragment is null"
                            )
                }
            }
        }

        fun setEnabledInventoryProfileNotifications(
            types: List<ExposedProfileFollowNotificationType>,
            id: String
        ): Single<ProfileFollowingNotificationsSettingsFragment> {
            return instance.apolloClient.run {
                // types is a non-null parameter, so the Optional is always present, and an empty
                // list is sent as an explicit value rather than omitted.
                mutationRx2(
                    SetEnabledInventoryProfileNotificationsMutation(Optional.presentIfNotNull(types), id)
                ) {
                    it.setEnabledInventoryTypesProfileNotifications?.profileFollowingNotificationsSettingsFragment
                        ?: throw ParsingException.decodingException(
                            it.toString(),
                            "ProfileFollowingNotificationsSettingsFragment is null"
                        )
                }
            }
        }
    }

    private object Holder {
        val INSTANCE = ProfileRequestsApollo()
    }

    /**
     * init is the only primary-constructor property, so the generated equals, hashCode and
     * toString ignore profileId.
     */
    data class Params(private val init: (Params.() -> Unit)) : SuperParams() {
        var profileId: String = ""

        /**
         * Kotlin runs initializers and init blocks in declaration order, so this runs after
         * profileId's initializer and keeps the values the lambda sets.
         */
        init {
            init.invoke(this)
        }

        companion object {
            /**
             * For example, Params.build { profileId = "abc" } yields a Params whose profileId is
             * "abc".
             */
            fun build(init: (Params.() -> Unit)) = Params(init)
        }
    }
}
