/*
 * Declares the account data operations as RxJava Singles, each emitting one result or an error.
 * Most members are abstract. isIPINumberValid, getActiveSubscriptions, fetchProList,
 * getSupportedCurrencies and setCurrencyDefault have default bodies that return fixed values
 * without making any request, so an implementer that does not override them returns those
 * constants.
 */
package com.galvoto.profile.account.interfaces

import com.galvoto.forms.models.DataSocialMediaForm
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.auth.AccountPreferences
import com.galvoto.models.auth.MFAType
import com.galvoto.onboarding.publishing.models.ProSociety
import com.galvoto.models.auth.User
import com.galvoto.models.payments.SupportedCurrency
import com.galvoto.models.social.SocialLink
import com.galvoto.models.veriff.VeriffStatusType
import com.galvoto.profile.account.models.DataAddressForm
import com.galvoto.profile.account.models.DataProfileForm
import com.galvoto.profile.account.models.MFACodes
import com.galvoto.profile.account.models.Session
import io.reactivex.rxjava3.core.Single

interface AccountRequestStore {

    fun fetchFullUser(): Single<User>
    fun fetchUserSessions(): Single<List<Session>>
    fun disconnectSession(sessionId: String): Single<List<Session>>
    fun disconnectAllDevices(): Single<Boolean>
    fun fetchAppAuthenticatorCodes(): Single<MFACodes>
    fun postUpdateIdentifier(identifier: String, password: String): Single<String>
    fun setValidationCode(identifier: String, pin: String): Single<User>
    fun postUpdatePassword(newPassword: String, password: String, isDisconnectAllSessions: Boolean): Single<User>
    fun postUpdateUsername(identifier: String, password: String): Single<User>
    fun postUpdateMFA(mfaType: MFAType, password: String): Single<User>
    fun postUpdateMember(dataProfileForm: DataProfileForm): Single<User>
    fun postCloseAccount(): Single<User>
    fun fetchSocialLinks(): Single<List<SocialLink>>
    fun postSocialLinks(dataSocialLinks: List<DataSocialMediaForm>): Single<List<SocialLink>>
    fun getDSAVeriffUrl(): Single<String>
    fun getDSAVeriffStatus(): Single<VeriffStatusType>
    fun postUpdateAddress(dataAddressForm: DataAddressForm): Single<User>
    fun turnOnAbFeature(abFeature: AbFeature): Single<String>
    fun turnOffAbFeature(abFeature: AbFeature): Single<String>
    fun verifyMFACode(code: String): Single<String>
    fun requestCode(identifier: String): Single<Boolean>
    fun getCanSetupBillingType(): Single<Boolean>
    /**
     * The default emits true for any input, including an empty string, so every number passes
     * unless an implementation overrides this.
     */
    fun isIPINumberValid(ipiNumber: String): Single<Boolean> {
        return Single.just(true)
    }

    fun getIsAnyPaymentMethodAvailable(): Single<Boolean>
    fun getIsDsaEnabled(): Single<Boolean>
    /**
     * The default emits true, so callers see active subscriptions unless this is overridden.
     */
    fun getActiveSubscriptions(): Single<Boolean> = Single.just(true)

    /**
     * The default emits an empty list, not an error, so callers simply see no entries.
     */
    fun fetchProList(): Single<List<ProSociety>> {
        return Single.just(emptyList())
    }

    /**
     * Like fetchProList, the default emits an empty list rather than failing.
     */
    fun getSupportedCurrencies(): Single<List<SupportedCurrency>> {
        return Single.just(emptyList())
    }

    /**
     * The default ignores currencyCode and always emits preferences built with "USD"; for example,
     * setCurrencyDefault("EUR") still emits AccountPreferences("USD").
     */
    fun setCurrencyDefault(currencyCode: String): Single<AccountPreferences> {
        return Single.just(AccountPreferences("USD"))
    }
}
