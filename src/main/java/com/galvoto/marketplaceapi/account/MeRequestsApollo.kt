/*
 * Exposes the account operations of the marketplace GraphQL API as RxJava streams, one companion
 * function per query, mutation or subscription. Each function builds a generated operation object
 * from its arguments and hands it, along with a mapper lambda, to the querySingleRx2, mutationRx2
 * or subscriptionRx2 extension on the shared ApolloClient. The mapper turns the response data into
 * the fragment or value the caller receives. When a required value comes back null, the mapper
 * throws ParsingException.decodingException carrying the data text, while list results fall back
 * to an empty list. Every call goes through one lazily created instance.
 */
package com.galvoto.marketplaceapi.account

import com.apollographql.apollo3.ApolloClient
import com.galvoto.AsyncFnStateSubscription
import com.galvoto.GetAbFeaturesQuery
import com.galvoto.GetCanSetupBillingTypeQuery
import com.galvoto.GetFullUserQuery
import com.galvoto.GetIdentityVerificationQuery
import com.galvoto.GetIsDSAEnabledQuery
import com.galvoto.GetProListQuery
import com.galvoto.GetSocialLinksQuery
import com.galvoto.GetUserAddressQuery
import com.galvoto.GetUserSessionsQuery
import com.galvoto.GetVeriffSessionForProductQuery
import com.galvoto.GetVirtualAuthenticationQuery
import com.galvoto.IsIPINumberValidQuery
import com.galvoto.PostCloseAccountMutation
import com.galvoto.PostNewValidationCodeMutation
import com.galvoto.PostRevokeAllSessionsMutation
import com.galvoto.PostRevokeSessionMutation
import com.galvoto.PostSetCurrencyMutation
import com.galvoto.PostTurnOffABFeatureMutation
import com.galvoto.PostTurnOnABFeatureMutation
import com.galvoto.PostUpdateAddressMutation
import com.galvoto.PostUpdateBothAddressMutation
import com.galvoto.PostUpdateIdentifierMutation
import com.galvoto.PostUpdateMFAMutation
import com.galvoto.PostUpdateMemberMutation
import com.galvoto.PostUpdatePasswordMutation
import com.galvoto.PostUpdateSocialLinksMutation
import com.galvoto.PostUpdateUsernameMutation
import com.galvoto.PostVerifyIdentifierMutation
import com.galvoto.PostVerifyMFAMutation
import com.galvoto.SubscribeNotificationByAppSubscription
import com.galvoto.SupportedCurrenciesQuery
import com.galvoto.UserSubscription
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.api.extensions.subscriptionRx2
import com.galvoto.fragment.AccountPreferencesFragment
import com.galvoto.fragment.AccountUserFragment
import com.galvoto.fragment.AddressFragment
import com.galvoto.fragment.AsyncFnStateFragment
import com.galvoto.fragment.FullUserFragment
import com.galvoto.fragment.MFAFragment
import com.galvoto.fragment.NotificationFragment
import com.galvoto.fragment.SocialLinkFragment
import com.galvoto.fragment.SubscriptionAccountUserFragment
import com.galvoto.fragment.SupportedCurrencyFragment
import com.galvoto.fragment.UserSessionFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.AbFeature
import com.galvoto.type.AddressInput
import com.galvoto.type.AddressType
import com.galvoto.type.App
import com.galvoto.type.CurrencyCode
import com.galvoto.type.ExposedAccountBillingTermsAndConditionsInput
import com.galvoto.type.IdentityVerificationStatus
import com.galvoto.type.MemberInput
import com.galvoto.type.MfaType
import com.galvoto.type.Product
import com.galvoto.type.SocialNetwork
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The private constructor means the only instance is the one built in Holder, so callers reach the
 * API solely through the companion functions.
 */
class MeRequestsApollo private constructor() {
    /**
     * This has no backing field, so it reads MarketplaceApiWrapper.API.apolloClient again on every
     * access; a client replaced in the wrapper is therefore picked up by the next call without
     * rebuilding this class.
     */
    private val apolloClient: ApolloClient get() = MarketplaceApiWrapper.API.apolloClient

    // Holds the single shared instance handed out by the lazy delegate
    private object Holder {
        /**
         * Created when Holder is first touched, which happens only through the lazy instance
         * delegate below.
         */
        val INSTANCE = MeRequestsApollo()
    }

    companion object {
        private const val TAG = "ME_REQUESTS_APOLLO"

        /**
         * These are the keys of the map returned by getUserAddress, so callers should look
         * addresses up by these constants.
         */
        object TAGS {
            const val SHIPPING_ADDRESS = "shipping"
            const val BILLING_ADDRESS = "billing"
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls from several threads
         * still share the single Holder instance.
         */
        private val instance: MeRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * The access token is passed into the subscription itself rather than taken from the
         * client. Each emitted event is mapped separately, and an event whose subscribeMember or
         * its fragment is null throws from the mapper instead of emitting null.
         */
        fun subscribeUser(accessToken: String): Flowable<SubscriptionAccountUserFragment> =
            instance.apolloClient.subscriptionRx2(
                subscription = UserSubscription(accessToken),
                mapper = { data ->
                    data.subscribeMember?.subscriptionAccountUserFragment
                        ?: throw ParsingException.decodingException(data.toString(), "subscriptionAccountUserFragment is null")
                }
            )

        /**
         * The constructor takes the notification group first and the token second, the reverse of
         * this function's parameter order. Only events with a non-null notificationFragment are
         * mapped to a value; a null one throws.
         */
        fun subscribeNotificationByApp(
            accessToken: String,
            notificationGroup: App
        ): Flowable<NotificationFragment> = instance.apolloClient.subscriptionRx2(
            subscription = SubscribeNotificationByAppSubscription(
                notificationGroup,
                accessToken
            ),
            mapper = { data ->
                data.notificationByApp?.notificationFragment
                    ?: throw ParsingException.decodingException(data.toString(), "notificationFragment is null")
            }
        )

        /**
         * Follows the same pattern as subscribeUser: the token goes into the subscription, and a
         * null asyncFnState or fragment in any event throws ParsingException.
         */
        fun subscribeAsyncFnState(accessToken: String): Flowable<AsyncFnStateFragment> =
            instance.apolloClient.subscriptionRx2(
                subscription = AsyncFnStateSubscription(accessToken),
                mapper = { data ->
                    data.asyncFnState?.asyncFnStateFragment
                        ?: throw ParsingException.decodingException(data.toString(), "asyncFnStateFragment is null")
                }
            )

        /**
         * A null me, or a null MFA fragment under it, is treated as a decoding failure rather than
         * as "no authenticator".
         */
        fun getAppAuthenticator(): Single<MFAFragment> = instance.apolloClient.querySingleRx2(
            query = GetVirtualAuthenticationQuery()
        ) { data ->
            data.me?.mFAFragment
                ?: throw ParsingException.decodingException(data.toString(), "mFAFragment is null")
        }

        /**
         * Walks me, then profile, then socialLinks. A null at any level gives an empty list, and
         * null entries inside the list are dropped, so an empty result can mean either no links or
         * missing data.
         */
        fun getSocialLinks(): Single<List<SocialLinkFragment>> = instance.apolloClient.querySingleRx2(
            query = GetSocialLinksQuery(),
            mapper = { data -> data.me?.socialLinksFragment?.profile?.socialLinks?.mapNotNull { it?.socialLinkFragment } ?: emptyList() }
        )

        /**
         * Null list entries are skipped, so with three sessions where one entry is null, the
         * caller gets two fragments.
         */
        fun getSessions(): Single<List<UserSessionFragment>> = instance.apolloClient.querySingleRx2(
            query = GetUserSessionsQuery(),
            mapper = { data -> data.me?.sessions?.mapNotNull { it?.userSessionFragment } ?: emptyList() }
        )

        /**
         * The full user fragment is required; a null me or a null fragment throws instead of
         * producing an empty user.
         */
        fun getFullUser(): Single<FullUserFragment> = instance.apolloClient.querySingleRx2(
            query = GetFullUserQuery(),
            mapper = { data ->
                data.me?.fullUserFragment
                    ?: throw ParsingException.decodingException(data.toString(), "fullUserFragment is null")
            }
        )

        /**
         * Builds a map with at most two entries, keyed by TAGS. Example: if the billing address is
         * present and the shipping address is null, the result is just {"billing" -> fragment}.
         * Missing addresses are left out, never stored as null, and a null me gives an empty map.
         */
        fun getUserAddress(): Single<Map<String, AddressFragment>> =
            instance.apolloClient.querySingleRx2(
                query = GetUserAddressQuery(),
                mapper = { data ->
                    val addresses = mutableMapOf<String, AddressFragment>()
                    data.me?.billingAddress?.addressFragment?.let { addresses[TAGS.BILLING_ADDRESS] = it }
                    data.me?.shippingAddress?.addressFragment?.let { addresses[TAGS.SHIPPING_ADDRESS] = it }
                    addresses
                }
            )

        /**
         * The field is returned as it is, with no null check or fallback.
         */
        fun getIsDSAEnabled(): Single<Boolean> = instance.apolloClient.querySingleRx2(
            query = GetIsDSAEnabledQuery(),
            mapper = { data -> data.dsaEnabled }
        )

        fun getCanSetupBillingType(): Single<Boolean> =
            instance.apolloClient.querySingleRx2(
                query = GetCanSetupBillingTypeQuery()
            ) {
                // The flag is passed through unchanged, exactly as in getIsDSAEnabled.
                it.canSetupBillingType
            }

        /**
         * Only the status of the identity verification is kept; a null verification or a null
         * status throws ParsingException.
         */
        fun getVeriffStatusByProductUrl(product: Product): Single<IdentityVerificationStatus> =
            instance.apolloClient.querySingleRx2(
                query = GetIdentityVerificationQuery(product),
                mapper = { data ->
                    data.identityVerification?.status
                        ?: throw ParsingException.decodingException(data.toString(), "status is null")
                }
            )

        /**
         * Returns the url of the verification session for the given product, and throws when
         * either the session or its url is null.
         */
        fun getSessionVeriffByProductUrl(product: Product): Single<String> = instance.apolloClient.querySingleRx2(
            query = GetVeriffSessionForProductQuery(product),
            mapper = { data ->
                data.veriffSessionForProduct?.url
                    ?: throw ParsingException.decodingException(data.toString(), "url is null")
            }
        )

        fun revokeSession(sessionId: String): Single<List<UserSessionFragment>> {
            // Maps the sessions that remain after revoking, using plain map rather than
            // mapNotNull, and gives an empty list when the result or its sessions are null.
            return instance.apolloClient.mutationRx2(PostRevokeSessionMutation(sessionId)) { data ->
                data.revokeSession?.sessions?.map { it.userSessionFragment } ?: emptyList()
            }
        }

        fun revokeAllSessions(): Single<String> {
            // Only the id of the revokeAllSessions result is passed on; a missing result or id
            // counts as a decoding failure.
            return instance.apolloClient.mutationRx2(
                mutation = PostRevokeAllSessionsMutation(),
                mapper = { data ->
                    data.revokeAllSessions?.id
                        ?: throw ParsingException.decodingException(data.toString(), "revokeAllSessions is null")
                }
            )
        }

        /**
         * Comparing with true turns both false and null into false, so a missing answer reads as
         * an invalid number instead of an error.
         */
        fun isIPINumberValid(ipiNumber: String): Single<Boolean> = instance.apolloClient.querySingleRx2(
            query = IsIPINumberValidQuery(ipiNumber),
            mapper = { data -> data.validIpiNumber == true }
        ).map { it }

        /**
         * Each non-null pro becomes an id to name pair, and null entries are skipped. Example:
         * [{id "1", name "A"}, null] gives [("1", "A")]. A null list gives an empty list.
         */
        fun getProList(): Single<List<Pair<String, String>>> = instance.apolloClient.querySingleRx2(
            query = GetProListQuery(),
            mapper = { data ->
                data.proList?.mapNotNull { pro -> pro?.let { it.id to it.name } } ?: emptyList()
            }
        )

        /**
         * The whole map is sent in one mutation, and the links echoed back become the result, with
         * null entries dropped.
         */
        fun postSocialLinks(socialLinks: Map<SocialNetwork, String>): Single<List<SocialLinkFragment>> =
            instance.apolloClient.mutationRx2(
                mutation = PostUpdateSocialLinksMutation(socialLinks),
                mapper = { data ->
                    data.updateSocialLinks?.mapNotNull { it?.socialLinkFragment } ?: emptyList()
                }
            )

        /**
         * The mutation's result is itself the string handed back; null throws.
         */
        fun postUpdateIdentifier(identifier: String, password: String): Single<String> =
            instance.apolloClient.mutationRx2(
                mutation = PostUpdateIdentifierMutation(identifier, password),
                mapper = { data ->
                    data.updateIdentifier
                        ?: throw ParsingException.decodingException(data.toString(), "updateIdentifier is null")
                }
            )

        /**
         * The parameters named identifier and password are passed in that order to
         * PostUpdateUsernameMutation, and the updated full user is returned.
         */
        fun postUpdateUsername(identifier: String, password: String): Single<FullUserFragment> =
            instance.apolloClient.mutationRx2(
                mutation = PostUpdateUsernameMutation(identifier, password),
                mapper = { data ->
                    data.updateUsername?.fullUserFragment
                        ?: throw ParsingException.decodingException(data.toString(), "fullUserFragment is null")
                }
            )

        /**
         * All three arguments go to the mutation in the declared order, and the mapper requires
         * the updated full user.
         */
        fun postUpdatePassword(
            newPassword: String,
            password: String,
            isDisconnectAllSessions: Boolean
        ): Single<FullUserFragment> =
            instance.apolloClient.mutationRx2(
                mutation = PostUpdatePasswordMutation(newPassword, password, isDisconnectAllSessions),
                mapper = { data ->
                    data.updatePassword?.fullUserFragment
                        ?: throw ParsingException.decodingException(data.toString(), "fullUserFragment is null")
                }
            )

        /**
         * Sends a single address together with the address types it applies to and the billing
         * terms input, then returns the refreshed full user.
         */
        fun postUpdateAddress(
            addressInput: AddressInput,
            types: List<AddressType>,
            termsAndConditions: ExposedAccountBillingTermsAndConditionsInput
        ): Single<FullUserFragment> =
            instance.apolloClient.mutationRx2(
                mutation = PostUpdateAddressMutation(addressInput, types, termsAndConditions),
                mapper = { data ->
                    data.updateAddress?.fullUserFragment
                        ?: throw ParsingException.decodingException(data.toString(), "fullUserFragment is null")
                }
            )

        /**
         * Returns the full user echoed back by updateMember, or throws when it is absent.
         */
        fun postUpdateMember(memberInput: MemberInput): Single<FullUserFragment> =
            instance.apolloClient.mutationRx2(
                mutation = PostUpdateMemberMutation(memberInput),
                mapper = { data ->
                    data.updateMember?.fullUserFragment
                        ?: throw ParsingException.decodingException(data.toString(), "fullUserFragment is null")
                }
            )

        /**
         * Takes only an address input, but reads the response from the same updateAddress field
         * that postUpdateAddress uses.
         */
        fun postUpdateBothAddress(addressInput: AddressInput): Single<FullUserFragment> =
            instance.apolloClient.mutationRx2(
                mutation = PostUpdateBothAddressMutation(addressInput),
                mapper = { data ->
                    data.updateAddress?.fullUserFragment
                        ?: throw ParsingException.decodingException(data.toString(), "fullUserFragment is null")
                }
            )

        fun postUpdateMFA(
            mfaType: MfaType,
            password: String
        ): Single<AccountUserFragment> {
            // The mutation constructor takes the password first and the MFA type second, the
            // reverse of this function's parameters. The result is the account user fragment, not
            // the full user.
            return instance.apolloClient.mutationRx2(
                mutation = PostUpdateMFAMutation(password, mfaType),
                mapper = { data ->
                    data.updateMfa?.accountUserFragment
                        ?: throw ParsingException.decodingException(data.toString(), "accountUserFragment is null")
                }
            )
        }

        /**
         * The string result of verifyMfa is returned directly, and null is a decoding failure.
         */
        fun verifyMFACode(code: String): Single<String> = instance.apolloClient.mutationRx2(
            mutation = PostVerifyMFAMutation(code),
            mapper = { data ->
                data.verifyMfa
                    ?: throw ParsingException.decodingException(data.toString(), "verifyMfa is null")
            }
        )

        /**
         * The boolean from newValidationCode is passed straight through.
         */
        fun requestNewCode(
            identifier: String
        ): Single<Boolean> =
            instance.apolloClient.mutationRx2(
                mutation = PostNewValidationCodeMutation(identifier),
                mapper = { data -> data.newValidationCode }
            )

        /**
         * Sends the identifier together with the pin the user entered, and returns the full user
         * once it has been verified.
         */
        fun setValidationCode(identifier: String, pin: String): Single<FullUserFragment> =
            instance.apolloClient.mutationRx2(
                mutation = PostVerifyIdentifierMutation(identifier, pin),
                mapper = { data ->
                    data.verifyIdentifier?.fullUserFragment
                        ?: throw ParsingException.decodingException(data.toString(), "fullUserFragment is null")
                }
            )

        /**
         * Returns the optInAbFeature string; null throws.
         */
        fun postTurnOnAbFeature(
            abFeature: AbFeature
        ): Single<String> =
            instance.apolloClient.mutationRx2(
                mutation = PostTurnOnABFeatureMutation(abFeature),
                mapper = { data ->
                    data.optInAbFeature
                        ?: throw ParsingException.decodingException(data.toString(), "turnOnAbFeature is null")
                }
            )

        /**
         * The counterpart of postTurnOnAbFeature: it returns the optOutAbFeature string and throws
         * on null.
         */
        fun postTurnOffAbFeature(
            abFeature: AbFeature
        ): Single<String> =
            instance.apolloClient.mutationRx2(
                mutation = PostTurnOffABFeatureMutation(abFeature),
                mapper = { data ->
                    data.optOutAbFeature
                        ?: throw ParsingException.decodingException(data.toString(), "turnOffAbFeature is null")
                }
            )

        /**
         * Takes no input. A closed account still yields a FullUserFragment, which is required to
         * be non-null.
         */
        fun postCloseAccount(): Single<FullUserFragment> =
            instance.apolloClient.mutationRx2(
                mutation = PostCloseAccountMutation(),
                mapper = { data ->
                    data.closeAccount?.fullUserFragment
                        ?: throw ParsingException.decodingException(data.toString(), "fullUserFragment is null")
                }
            )

        /**
         * A null list or null entries give fewer items rather than an error, so an empty list does
         * not necessarily mean no currency is supported.
         */
        fun getSupportedCurrencies(): Single<List<SupportedCurrencyFragment>> =
            instance.apolloClient.querySingleRx2(
                query = SupportedCurrenciesQuery(),
                mapper = { data ->
                    data.supportedCurrencies?.mapNotNull { it?.supportedCurrencyFragment } ?: emptyList()
                }
            )

        /**
         * Walks setCurrency, then accountPreferenceFragment, then preferences, then
         * accountPreferencesFragment; a null at any of these levels throws with the data text.
         */
        fun setCurrencyDefault(
            currencyCode: CurrencyCode
        ): Single<AccountPreferencesFragment> =
            instance.apolloClient.mutationRx2(
                mutation = PostSetCurrencyMutation(currencyCode),
                mapper = { data ->
                    data.setCurrency?.accountPreferenceFragment?.preferences?.accountPreferencesFragment
                        ?: throw ParsingException.decodingException(
                            data.toString(),
                            "accountPreferencesFragment is null"
                        )
                }
            )

        /**
         * Null features are removed with filterNotNull, and a null list becomes empty.
         */
        fun getAbFeatures(): Single<List<AbFeature>> =
            instance.apolloClient.querySingleRx2(
                query = GetAbFeaturesQuery(),
                mapper = { data ->
                    data.abFeatures?.filterNotNull() ?: emptyList()
                }
            )
    }
}
