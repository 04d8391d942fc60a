/*
 * Turns account and profile operations into calls on the MeRequestsApollo network layer and
 * converts the GraphQL results into app models through factories and extensions. The payment check
 * is the one call that goes through PaymentAccountsRequestsApollo instead. One-shot requests
 * return a Single, and live updates keyed by an access token return a Flowable. The class keeps no
 * state of its own, so its methods can be called in any order. List results usually drop entries a
 * factory cannot convert, while the notification and Veriff status calls turn an unconvertible
 * value into a ParsingException error on the stream.
 */
package com.galvoto.mobile.creation.profile

import com.apollographql.apollo3.api.Fragment
import com.galvoto.api.app.enums.App
import com.galvoto.forms.models.DataSocialMediaForm
import com.galvoto.mainuser.SubscribeAccountRequestStore
import com.galvoto.marketplaceapi.account.MeRequestsApollo
import com.galvoto.marketplaceapi.payments.PaymentAccountsRequestsApollo
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.account.extensions.getAppType
import com.galvoto.mobile.creation.models.extensions.AbFeatureExtension
import com.galvoto.mobile.creation.models.factories.account.AccountPreferencesFactory
import com.galvoto.mobile.creation.models.factories.account.AsyncFnStateFactory
import com.galvoto.mobile.creation.models.factories.musician.UserFactory
import com.galvoto.mobile.creation.models.factories.notifications.NotificationFactory
import com.galvoto.mobile.creation.models.factories.payments.SupportedCurrencyFactory
import com.galvoto.mobile.creation.models.factories.social.SocialLinkFactory
import com.galvoto.mobile.creation.profile.extension.getAbFeatureGraphql
import com.galvoto.mobile.creation.profile.extension.getAddressInput
import com.galvoto.mobile.creation.profile.extension.getAddressTypes
import com.galvoto.mobile.creation.profile.extension.getTermsAndConditionsInput
import com.galvoto.mobile.creation.profile.extension.getMemberInput
import com.galvoto.mobile.creation.profile.extension.getMFAType
import com.galvoto.mobile.creation.profile.extension.network
import com.galvoto.mobile.creation.profile.factories.MFACodesFactory
import com.galvoto.mobile.creation.profile.factories.SessionFactory
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.auth.AccountPreferences
import com.galvoto.models.auth.AsyncFnState
import com.galvoto.models.auth.MFAType
import com.galvoto.onboarding.publishing.models.ProSociety
import com.galvoto.models.auth.User
import com.galvoto.models.notifications.Notification
import com.galvoto.models.payments.SupportedCurrency
import com.galvoto.models.social.SocialLink
import com.galvoto.models.veriff.VeriffStatusType
import com.galvoto.profile.account.interfaces.AccountRequestStore
import com.galvoto.profile.account.models.DataAddressForm
import com.galvoto.profile.account.models.DataProfileForm
import com.galvoto.profile.account.models.MFACodes
import com.galvoto.profile.account.models.Session
import com.galvoto.type.CurrencyCode
import com.galvoto.type.Product
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Serves as both the account request store and the subscription store, so either interface can be
 * backed by this one stateless object.
 */
internal class AccountRequestImplementation : AccountRequestStore, SubscribeAccountRequestStore {

    override fun requestCode(identifier: String): Single<Boolean> {
        return MeRequestsApollo.requestNewCode(identifier)
    }

    override fun setValidationCode(identifier: String, pin: String): Single<User> {
        // A successful code check returns the user record, which UserFactory converts into the
        // app's User model.
        return MeRequestsApollo.setValidationCode(identifier, pin).map { UserFactory.initWith(it) }
    }

    override fun verifyMFACode(code: String): Single<String> {
        return MeRequestsApollo.verifyMFACode(code)
    }

    override fun fetchSocialLinks(): Single<List<SocialLink>> {
        // A link the factory maps to null is dropped, so the list can be shorter than the server's
        // response.
        return MeRequestsApollo.getSocialLinks().map { it.mapNotNull { socialLink -> SocialLinkFactory.initWith(socialLink) } }
    }

    override fun subscribeUser(accessToken: String): Flowable<User> {
        return MeRequestsApollo.subscribeUser(accessToken).map { UserFactory.initWith(it) }
    }

    override fun subscribeNotification(accessToken: String, app: App): Flowable<Notification> {
        return MeRequestsApollo.subscribeNotificationByApp(accessToken, app.getAppType()).map {
            // Throwing inside map turns a notification the factory cannot convert into an onError,
            // which under RxJava rules ends this Flowable, so later notifications are not
            // delivered on it.
            NotificationFactory.initWith(it)
                ?: throw ParsingException.decodingException(it.toString(), "Notification is null")
        }
    }

    override fun getFullUserFragment(): Single<Fragment.Data> {
        // The identity map passes the raw fragment through unconverted, for callers that read
        // GraphQL fields UserFactory does not expose; fetchFullUser below uses the same query but
        // converts it.
        return MeRequestsApollo.getFullUser().map { it }
    }

    override fun fetchFullUser(): Single<User> {
        return MeRequestsApollo.getFullUser().map { UserFactory.initWith(it) }
    }

    override fun subscribeAsyncFn(accessToken: String): Flowable<AsyncFnState> {
        return MeRequestsApollo.subscribeAsyncFnState(accessToken)
            .map { AsyncFnStateFactory.initWith(it) }
    }

    override fun fetchAppAuthenticatorCodes(): Single<MFACodes> {
        return MeRequestsApollo.getAppAuthenticator().map { MFACodesFactory.initWith(it) }
    }

    override fun fetchUserSessions(): Single<List<Session>> {
        return MeRequestsApollo.getSessions()
            .map {
                // Sessions that initWithSafe cannot build are dropped, and the rest are ordered by
                // last access, newest first: sessions last used on day 3, day 1 and day 5 come
                // back as day 5, day 3, day 1.
                it.mapNotNull { session ->
                    SessionFactory.initWithSafe(session)
                }.sortedByDescending { session -> session.access.date }
            }
    }

    override fun getIsDsaEnabled(): Single<Boolean> {
        return MeRequestsApollo.getIsDSAEnabled()
    }

    override fun getCanSetupBillingType(): Single<Boolean> {
        return MeRequestsApollo.getCanSetupBillingType()
    }

    override fun getDSAVeriffStatus(): Single<VeriffStatusType> {
        return MeRequestsApollo.getVeriffStatusByProductUrl(Product.DSA_ACCOUNT).map {
            // The GraphQL enum is matched by its raw string, so a status value that
            // VeriffStatusType does not know fails the Single instead of producing a default.
            VeriffStatusType.initWith(it.rawValue) ?: throw ParsingException.decodingException(
                it.toString(),
                "getVeriffStatusByProductUrl is invalid"
            )
        }
    }

    override fun getDSAVeriffUrl(): Single<String> {
        return MeRequestsApollo.getSessionVeriffByProductUrl(Product.DSA_ACCOUNT)
    }

    override fun disconnectAllDevices(): Single<Boolean> {
        // The server's reply is read only as a yes or no: an empty or whitespace-only string gives
        // false, and any other text gives true.
        return MeRequestsApollo.revokeAllSessions().map { it.isNotEmpty() && !it.isBlank() }
    }

    override fun disconnectSession(sessionId: String): Single<List<Session>> {
        // Sessions are converted the same way as in fetchUserSessions, but they are not re-sorted,
        // so they keep the order the server returned.
        return MeRequestsApollo.revokeSession(sessionId)
            .map { it.mapNotNull { session -> SessionFactory.initWithSafe(session) } }
    }

    override fun postSocialLinks(dataSocialLinks: List<DataSocialMediaForm>): Single<List<SocialLink>> {
        // Forms whose media network has no network mapping are skipped, and a missing profile name
        // is sent as an empty string; because toMap keeps the last value for a key, two forms for
        // the same network send only the later one.
        val postSocialLinks = dataSocialLinks.mapNotNull {
            (it.socialLink.mediaNetwork.network() ?: return@mapNotNull null) to (it.socialLink.profileName
                ?: "")
        }.toMap()

        return MeRequestsApollo.postSocialLinks(postSocialLinks)
            .map { it.mapNotNull { socialLink -> SocialLinkFactory.initWith(socialLink) } }
    }

    override fun postUpdateIdentifier(identifier: String, password: String): Single<String> {
        return MeRequestsApollo.postUpdateIdentifier(identifier, password)
    }

    override fun postUpdatePassword(
        newPassword: String,
        password: String,
        isDisconnectAllSessions: Boolean
    ): Single<User> {
        // The flag is passed through unchanged, so the server decides whether other sessions end
        // when the password changes.
        return MeRequestsApollo.postUpdatePassword(newPassword, password, isDisconnectAllSessions)
            .map { UserFactory.initWith(it) }
    }

    override fun postUpdateUsername(identifier: String, password: String): Single<User> {
        return MeRequestsApollo.postUpdateUsername(identifier, password)
            .map { UserFactory.initWith(it) }
    }

    override fun postUpdateAddress(dataAddressForm: DataAddressForm): Single<User> {
        // A single address form is split into the three inputs the mutation takes: the address
        // itself, its address types and the terms-and-conditions acceptance.
        return MeRequestsApollo.postUpdateAddress(
            dataAddressForm.getAddressInput(),
            dataAddressForm.getAddressTypes(),
            dataAddressForm.getTermsAndConditionsInput()
        ).map { UserFactory.initWith(it) }
    }

    override fun postUpdateMember(dataProfileForm: DataProfileForm): Single<User> {
        return MeRequestsApollo.postUpdateMember(dataProfileForm.getMemberInput())
            .map { UserFactory.initWith(it) }
    }

    override fun postUpdateMFA(mfaType: MFAType, password: String): Single<User> {
        // The app-level MFAType is converted to its GraphQL counterpart before sending, with the
        // password as confirmation.
        return MeRequestsApollo.postUpdateMFA(mfaType.getMFAType(), password)
            .map { UserFactory.initWith(it) }
    }

    override fun turnOnAbFeature(abFeature: AbFeature): Single<String> {
        // The server's string reply is returned as is; turnOffAbFeature below does the same for
        // the opposite mutation.
        return MeRequestsApollo.postTurnOnAbFeature(abFeature.getAbFeatureGraphql())
    }

    override fun turnOffAbFeature(abFeature: AbFeature): Single<String> {
        return MeRequestsApollo.postTurnOffAbFeature(abFeature.getAbFeatureGraphql())
    }

    override fun fetchProList(): Single<List<ProSociety>> {
        // Each pair from the server maps positionally, first then second, onto the two ProSociety
        // constructor arguments.
        return MeRequestsApollo.getProList().map { it.map { ProSociety(it.first, it.second) } }
    }

    override fun isIPINumberValid(ipiNumber: String): Single<Boolean> {
        // A blank IPI number counts as valid without a network call, so "" or "   " yields true;
        // any other value is checked by the server.
        return if (ipiNumber.isBlank()) Single.just(true) else MeRequestsApollo.isIPINumberValid(
            ipiNumber
        )
    }

    override fun getActiveSubscriptions(): Single<Boolean> {
        // This is true only when the full user has at least one non-null subscription; a missing
        // account, fragment or list, or a list of only nulls, gives false.
        return MeRequestsApollo.getFullUser().map { !it.account?.accountFragment?.subscriptions?.filterNotNull().isNullOrEmpty() }
    }

    override fun postCloseAccount(): Single<User> {
        return MeRequestsApollo.postCloseAccount().map { UserFactory.initWith(it) }
    }

    /**
     * Payment Preferences
     */
    override fun getSupportedCurrencies(): Single<List<SupportedCurrency>> {
        return MeRequestsApollo.getSupportedCurrencies()
            .map { supportedCurrencies ->
                supportedCurrencies.map {
                    // Unlike the other list conversions here, every entry is converted and none
                    // are filtered out.
                    SupportedCurrencyFactory.initWith(it)
                }
            }
    }

    override fun setCurrencyDefault(currencyCode: String): Single<AccountPreferences> {
        // The code string goes through the generated enum's safeValueOf rather than valueOf, so an
        // unrecognised code does not throw at this point.
        return MeRequestsApollo.setCurrencyDefault(CurrencyCode.Companion.safeValueOf(currencyCode))
            .map { AccountPreferencesFactory.initWith(it) }
    }

    override fun getAbFeatures(): Single<List<AbFeature>> {
        return MeRequestsApollo.getAbFeatures()
            .map { it.mapNotNull { abFeature -> AbFeatureExtension.newInstance(abFeature) } }
    }

    override fun getIsAnyPaymentMethodAvailable(): Single<Boolean> {
        // Payment availability comes from the payment account info request, not from the user
        // queries the other methods use.
        return PaymentAccountsRequestsApollo.getPaymentAccountInfo().map {
            // True if PayPal, Stripe or GalvoTo Pay reports connected. A null account, payments
            // or provider entry counts as not connected rather than as an error.
            it.account?.payments?.paypal?.connected == true || it.account?.payments?.stripe?.connected == true || it.account?.payments?.galvotoPay?.connected == true
        }
    }
}
