/*
 * Wraps the account-related GraphQL operations of a shared Apollo client as RxJava streams, plus
 * one Kovenant promise. Each companion function builds a query, mutation or subscription on the
 * singleton's client and wraps it in an ApolloSingleRx or ApolloObservableRx builder with a
 * matching response handler. It then maps the generated Data type down to a single fragment, list
 * or map. Inputs arrive either directly or through the Params and SocialLinksParams builders,
 * whose lateinit fields must be set for whatever the chosen call reads. The class keeps no state
 * of its own, and each call builds a new Apollo call.
 */
package com.galvoto.api.me

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.account.GetFullUserQuery
import com.galvoto.account.GetSocialLinksQuery
import com.galvoto.account.GetUserAddressQuery
import com.galvoto.account.GetUserSessionsQuery
import com.galvoto.account.GetVirtualAuthenticationQuery
import com.galvoto.account.PostNewValidationCodeMutation
import com.galvoto.account.PostRevokeAllSessionsMutation
import com.galvoto.account.PostRevokeSessionMutation
import com.galvoto.account.PostUpdateAddressMutation
import com.galvoto.account.PostUpdateBothAddressMutation
import com.galvoto.account.PostUpdateIdentifierMutation
import com.galvoto.account.PostUpdateMFAMutation
import com.galvoto.account.PostUpdateMemberMutation
import com.galvoto.account.PostUpdatePasswordMutation
import com.galvoto.account.PostUpdateSocialLinkMutation
import com.galvoto.account.PostUpdateSocialLinksMutation
import com.galvoto.account.PostUpdateUsernameMutation
import com.galvoto.account.PostVerifyIdentifierMutation
import com.galvoto.account.PostVerifyMFAMutation
import com.galvoto.account.UserSubscription
import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.apollo.ApolloObservableRx
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallback
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackObservableRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.fragment.AddressFragment
import com.galvoto.fragment.MeConfigFragment
import com.galvoto.notifications.SubscribeNotificationByAppSubscription
import com.galvoto.notifications.SubscribeNotificationSubscription
import com.galvoto.promote.GetUserConfigQuery
import com.galvoto.type.AddressInput
import com.galvoto.type.AddressType
import com.galvoto.type.App
import com.galvoto.type.MemberInput
import com.galvoto.type.MfaType
import com.galvoto.type.NotificationGroup
import com.galvoto.type.SocialNetwork

import io.reactivex.schedulers.Schedulers

import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.functional.map

/**
 * The private constructor means the only instance is the one created in Holder, which the
 * companion reaches through the lazy instance property.
 */
class MeRequestsApollo private constructor() {

    /**
     * A builder-style holder: the lambda runs with the new object as receiver, so callers write
     * SocialLinksParams.build { socialNetwork = x; socialLink = y }.
     */
    class SocialLinksParams(val init: SocialLinksParams.() -> Unit) {
        /**
         * Read only by postSocialLink; reading it before it has been assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var socialNetwork: SocialNetwork

        /**
         * Also read only by postSocialLink, and it carries the same lateinit rule as
         * socialNetwork.
         */
        lateinit var socialLink: String
        /**
         * Read by postSocialLinks; unlike the lateinit fields it has a default, so an empty block
         * sends an empty map instead of throwing.
         */
        var socialLinks: Map<SocialNetwork, String> = mapOf()

        /**
         * Kotlin runs property initializers and init blocks in declaration order. This block must
         * stay below the socialLinks default, or that default would overwrite whatever the lambda
         * assigned.
         */
        init {
            init()
        }

        companion object {
            /**
             * Same as calling the constructor directly; it exists only so call sites read as build
             * { ... }.
             */
            fun build(init: SocialLinksParams.() -> Unit) = SocialLinksParams(init)
        }

    }

    /**
     * Shared input bag for the account mutations. Each function reads only some fields, so only
     * those need setting. For example, postUpdateMFA needs password and mfaType, while
     * verifyMFACode needs only pin.
     */
    class Params(val init: Params.() -> Unit) {
        lateinit var identifier: String
        lateinit var newPassword: String
        lateinit var password: String
        lateinit var addressInput: AddressInput
        lateinit var addressType: AddressType
        lateinit var memberInput: MemberInput
        lateinit var pin: String
        lateinit var mfaType: MfaType
        /**
         * Only postUpdatePassword reads this flag, and it sends false unless the builder sets it.
         */
        var disconnectAllSessions: Boolean = false

        /**
         * Placed after every field so the default of disconnectAllSessions is applied before the
         * caller's lambda can change it.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }

    }

    /**
     * Holds the single MeRequestsApollo; the nested object is initialised on its first access.
     */
    internal object Holder { val INSTANCE = MeRequestsApollo() }
    /**
     * A getter with no backing field, so every access reads APIWrapper.API.apolloClientV2 again
     * rather than keeping a copy.
     */
    private val apolloClient: ApolloClient get() = APIWrapper.API.apolloClientV2

    companion object {
        private const val TAG = "ME_REQUESTS_APOLLO"

        /**
         * Lazy, so Holder and the instance are created on the first request made through any
         * companion function.
         */
        private val instance: MeRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * Keys of the map that getUserAddress emits.
         */
        object TAGS {
            const val BILLING_ADDRESS = "billing"
            const val SHIPPING_ADDRESS = "shipping"
        }

        // Emits the account fragment from each subscription event. An event without
        // subscribeMember is skipped.
        fun subscribeUser(accessToken: String) = ApolloObservableRx.Builder<UserSubscription.Data>()
                .setRequest(instance.apolloClient
                        .subscribe(UserSubscription(accessToken)))
                .setResponseHandler { ResponseApolloCallbackObservableRx(it) }
                .build()
                .filter { it.subscribeMember?.fragments?.accountUserFragment != null }
                .subscribeOn(Schedulers.io()).map { it.subscribeMember?.fragments?.accountUserFragment }

        /**
         * The filter tests the same null-safe chain that map then reads, so the mapper only
         * receives events whose last received notification carries a notificationFragment; other
         * events are dropped.
         */
        fun subscribeNotification(accessToken: String, notificationGroup: NotificationGroup) = ApolloObservableRx.Builder<SubscribeNotificationSubscription.Data>()
                .setRequest(instance.apolloClient
                        .subscribe(SubscribeNotificationSubscription(
                                notificationGroup,
                                accessToken
                        )))
                .setResponseHandler { ResponseApolloCallbackObservableRx(it) }
                .build()
                .filter { it.subscribeNotification?.fragments?.notificationCenterFragment?.lastNotificationReceived?.fragments?.notificationFragment != null }
                .map { it.subscribeNotification?.fragments?.notificationCenterFragment?.lastNotificationReceived?.fragments?.notificationFragment }

        /**
         * Same flow as subscribeNotification, but the group is given as an App value and the
         * payload sits under subscribeNotificationByApp.
         */
        fun subscribeNotificationByApp(accessToken: String, notificationGroup: App) = ApolloObservableRx.Builder<SubscribeNotificationByAppSubscription.Data>()
                .setRequest(instance.apolloClient
                        .subscribe(SubscribeNotificationByAppSubscription(
                                notificationGroup,
                                accessToken
                        )))
                .setResponseHandler { ResponseApolloCallbackObservableRx(it) }
                .build()
                .filter { it.subscribeNotificationByApp?.fragments?.notificationCenterFragment?.lastNotificationReceived?.fragments?.notificationFragment != null }
                .map { it.subscribeNotificationByApp?.fragments?.notificationCenterFragment?.lastNotificationReceived?.fragments?.notificationFragment }

        /**
         * The only promise-based call here; it also sets no HTTP cache policy, so the client's
         * default applies.
         */
        fun getUserConfig(): Promise<MeConfigFragment?, Exception> {
            val deferred = deferred<GetUserConfigQuery.Data, Exception>()
            instance.apolloClient.query(GetUserConfigQuery())
                .enqueue(ResponseApolloCallback(deferred))
            // Kovenant's map transforms only a successful value, so a failure settled on the
            // deferred reaches the caller unchanged; a response without me yields null.
            return deferred.promise.map { it.me?.fragments?.meConfigFragment }
        }

        /**
         * Runs the same query as getUserConfig but forces NETWORK_ONLY and emits only the
         * isPromotePrepaid flag. That value is null whenever any link from me to config is
         * missing.
         */
        fun getIsPromotePrepaid() = ApolloSingleRx.Builder<GetUserConfigQuery.Data>()
                .setRequest(instance.apolloClient.query(GetUserConfigQuery())
                        .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io()).map { it.me?.fragments?.meConfigFragment?.config?.isPromotePrepaid }

        /**
         * The query is rebuilt with toBuilder so that NETWORK_ONLY applies; the result is the MFA
         * fragment of me, or null when me is absent.
         */
        fun getAppAuthenticator() = ApolloSingleRx.Builder<GetVirtualAuthenticationQuery.Data>()
                .setRequest(instance.apolloClient.query(GetVirtualAuthenticationQuery())
                        .toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io()).map { it.me?.fragments?.mFAFragment }

        /**
         * Emits the user's social links as a list of fragments, fetched with NETWORK_ONLY.
         */
        fun getSocialLinks() = ApolloSingleRx.Builder<GetSocialLinksQuery.Data>()
                .setRequest(instance.apolloClient.query(GetSocialLinksQuery())
                        .toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io()).map {
            // Null entries and entries without a fragment are dropped, so [a, null, b] where b has
            // no fragment gives [a's fragment]. A missing chain gives an empty list.
            it.me?.fragments?.socialLinksFragment?.profile?.socialLinks?.mapNotNull { t ->
                t?.socialLinkFragment
            } ?: emptyList()
        }

        /**
         * Emits the session fragments; a missing me or sessions list becomes an empty list, and
         * null entries are skipped.
         */
        fun getSessions() = ApolloSingleRx.Builder<GetUserSessionsQuery.Data>()
                .setRequest(instance.apolloClient.query(GetUserSessionsQuery())
                        .toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io()).map { it.me?.sessions?.mapNotNull { freq -> freq?.fragments?.userSessionFragment } ?: emptyList() }

        /**
         * Emits the full user fragment from a network-only fetch, or null when me is absent.
         */
        fun getFullUser() = ApolloSingleRx.Builder<GetFullUserQuery.Data>()
                .setRequest(instance.apolloClient.query(GetFullUserQuery())
                        .toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io()).map { it.me?.fragments?.fullUserFragment }

        /**
         * Emits a map from TAGS keys to address fragments, fetched with NETWORK_ONLY.
         */
        fun getUserAddress() = ApolloSingleRx.Builder<GetUserAddressQuery.Data>()
                .setRequest(instance.apolloClient.query(GetUserAddressQuery())
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io()).map {
                // Only addresses that are present get a key. Billing alone gives {"billing" to
                // fragment}, neither gives an empty map, and the map itself is never null.
                mutableMapOf<String, AddressFragment>().let { addresses ->
                    it.me?.details?.billing?.fragments?.addressFragment?.let { addressFragment ->
                        addresses[TAGS.BILLING_ADDRESS] = addressFragment
                    }

                    it.me?.details?.shipping?.fragments?.addressFragment?.let { addressFragment ->
                        addresses[TAGS.SHIPPING_ADDRESS] = addressFragment
                    }

                    // Labelled return from the map lambda; the result of let is the value emitted.
                    return@map addresses
                }
            }

        /**
         * Emits the sessions that the mutation response lists after the revoke, with the same null
         * handling as getSessions.
         */
        fun revokeSession(sessionId: String) = ApolloSingleRx.Builder<PostRevokeSessionMutation.Data>()
                .setRequest(instance.apolloClient.mutate(PostRevokeSessionMutation(sessionId)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io()).map {
                // A missing revokeSession or sessions value gives an empty list, not null.
                it.revokeSession?.sessions?.mapNotNull { freq -> freq?.fragments?.userSessionFragment } ?: emptyList()
            }

        /**
         * Emits only the id field of the revokeAllSessions result, which may be null.
         */
        fun revokeAllSessions() = ApolloSingleRx.Builder<PostRevokeAllSessionsMutation.Data>()
                .setRequest(instance.apolloClient.mutate(PostRevokeAllSessionsMutation()))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io()).map { it.revokeAllSessions?.id }


        /**
         * Reads both lateinit fields of SocialLinksParams when the mutation object is built, so
         * they must be set before this function is called.
         */
        fun postSocialLink(socialLinksParams: SocialLinksParams) = ApolloSingleRx.Builder<PostUpdateSocialLinkMutation.Data>()
            .setRequest(instance.apolloClient.mutate(PostUpdateSocialLinkMutation(socialLinksParams.socialLink, socialLinksParams.socialNetwork)))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build()
            .subscribeOn(Schedulers.io()).map { it.setSocialLink?.profile?.socialLink?.fragments?.socialLinkFragment }

        /**
         * Sends the whole socialLinks map in one mutation; an unset map is sent as empty.
         */
        fun postSocialLinks(socialLinksParams: SocialLinksParams) = ApolloSingleRx.Builder<PostUpdateSocialLinksMutation.Data>()
            .setRequest(instance.apolloClient.mutate(PostUpdateSocialLinksMutation(socialLinksParams.socialLinks)))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build()
            .subscribeOn(Schedulers.io()).map {
            // Like getSocialLinks, a missing list becomes an empty list, never null.
            it.setSocialLinks?.profile?.socialLinks?.mapNotNull { socialLink ->
                socialLink?.fragments?.socialLinkFragment
            } ?: emptyList()
        }

        /**
         * Needs identifier and password; emits the raw updateIdentifier value without narrowing it
         * to a fragment.
         */
        fun postUpdateIdentifier(params: Params) = ApolloSingleRx.Builder<PostUpdateIdentifierMutation.Data>()
                .setRequest(instance.apolloClient.mutate(PostUpdateIdentifierMutation(
                        params.identifier,
                        params.password
                )))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io()).map { it.updateIdentifier }

        /**
         * The username is taken from params.identifier, so callers put the new username there and
         * set password.
         */
        fun postUpdateUsername(params: Params) = ApolloSingleRx.Builder<PostUpdateUsernameMutation.Data>()
            .setRequest(instance.apolloClient.mutate(PostUpdateUsernameMutation(params.identifier, params.password)))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build()
            .subscribeOn(Schedulers.io()).map { it.updateUsername?.fragments?.fullUserFragment }

        /**
         * Argument order is newPassword, then the current password, then the session flag;
         * swapping the first two would send them in the wrong slots.
         */
        fun postUpdatePassword(params: Params) = ApolloSingleRx.Builder<PostUpdatePasswordMutation.Data>()
            .setRequest(instance.apolloClient.mutate(PostUpdatePasswordMutation(
                params.newPassword,
                params.password,
                params.disconnectAllSessions
            )))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build()
            .subscribeOn(Schedulers.io()).map { it.updatePassword?.fragments?.fullUserFragment }

        /**
         * Needs addressInput and addressType; emits the updated full user fragment.
         */
        fun postUpdateAddress(params: Params) = ApolloSingleRx.Builder<PostUpdateAddressMutation.Data>()
            .setRequest(instance.apolloClient.mutate(PostUpdateAddressMutation(
                params.addressInput,
                params.addressType
            )))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build()
            .subscribeOn(Schedulers.io()).map { it.setAddress?.fragments?.fullUserFragment }

        /**
         * Needs only memberInput.
         */
        fun postUpdateMember(params: Params) = ApolloSingleRx.Builder<PostUpdateMemberMutation.Data>()
            .setRequest(instance.apolloClient.mutate(PostUpdateMemberMutation(params.memberInput)))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build()
            .subscribeOn(Schedulers.io()).map { it.saveMember?.fragments?.fullUserFragment }

        /**
         * Needs only addressInput, with no address type; the result is read from the
         * billingAddress field of the response.
         */
        fun postUpdateBothAddress(params: Params) = ApolloSingleRx.Builder<PostUpdateBothAddressMutation.Data>()
            .setRequest(instance.apolloClient.mutate(PostUpdateBothAddressMutation(
                params.addressInput
            )))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build()
            .subscribeOn(Schedulers.io()).map { it.billingAddress?.fragments?.fullUserFragment }

        /**
         * Needs password and mfaType; emits the account fragment rather than the full user
         * fragment.
         */
        fun postUpdateMFA(params: Params) = ApolloSingleRx.Builder<PostUpdateMFAMutation.Data>()
            .setRequest(instance.apolloClient.mutate(PostUpdateMFAMutation(
                params.password,
                params.mfaType
            )))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build()
            .subscribeOn(Schedulers.io()).map { it.updateMfa?.fragments?.accountUserFragment }

        /**
         * Needs only pin; emits verifyMfa as returned.
         */
        fun verifyMFACode(params: Params) = ApolloSingleRx.Builder<PostVerifyMFAMutation.Data>()
            .setRequest(instance.apolloClient.mutate(PostVerifyMFAMutation(params.pin)))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build()
            .subscribeOn(Schedulers.io()).map { it.verifyMfa }

        /**
         * Needs only identifier; emits requestNewPin as returned.
         */
        fun requestNewCode(params: Params) = ApolloSingleRx.Builder<PostNewValidationCodeMutation.Data>()
            .setRequest(instance.apolloClient.mutate(PostNewValidationCodeMutation(params.identifier)))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build()
            .subscribeOn(Schedulers.io()).map { it.requestNewPin }

        /**
         * Needs identifier and pin, such as the code that requestNewCode asked for; emits the
         * updated full user fragment.
         */
        fun setValidationCode(params: Params) = ApolloSingleRx.Builder<PostVerifyIdentifierMutation.Data>()
                .setRequest(instance.apolloClient.mutate(PostVerifyIdentifierMutation(
                        params.identifier,
                        params.pin
                )))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io()).map { it.verifyIdentifierUpdate?.fragments?.fullUserFragment }
    }
}
