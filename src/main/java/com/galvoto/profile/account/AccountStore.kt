package com.galvoto.profile.account

import com.galvoto.api.app.enums.SocialMediaNetwork
import com.galvoto.api.auth.ProfileRequestsV2
import com.galvoto.forms.models.DataSocialMediaForm
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.models.Stats
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.auth.AccountType
import com.galvoto.models.auth.MFAType
import com.galvoto.models.auth.User
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.account.credentials.models.DataChangeEmailForm
import com.galvoto.profile.account.credentials.models.DataChangePasswordForm
import com.galvoto.profile.account.credentials.models.DataChangePhoneNumberForm
import com.galvoto.profile.account.credentials.models.DataChangeUsernameForm
import com.galvoto.profile.account.interfaces.AccountStoreCallbacks
import com.galvoto.profile.account.mfa.models.DataConfirmMFAPasswordForm
import com.galvoto.profile.account.models.DataAddressForm
import com.galvoto.profile.account.models.DataProfileForm
import io.reactivex.rxjava3.core.Single

/**
 * A store responsible for retrieving/updating user information
 */
class AccountStore : AccountStoreCallbacks {

    /**
     * This is the fixed set and order of networks exposed by this store. A new SocialMediaNetwork
     * constant is not included until it is added here.
     */
    val availableSocialMediaNetworks: List<SocialMediaNetwork> =
        listOf(
            SocialMediaNetwork.FACEBOOK,
            SocialMediaNetwork.TWITTER,
            SocialMediaNetwork.YOUTUBE,
            SocialMediaNetwork.SOUNDCLOUD,
            SocialMediaNetwork.INSTAGRAM,
            SocialMediaNetwork.TIKTOK,
            SocialMediaNetwork.TWITCH,
        )

    /**
     * Requests a new security code
     */
    fun requestCode(identifier: String) =
        ProfileWrapper.accountRequestStore.requestCode(identifier = identifier)

    /**
     * Sets a security code
     */
    fun setCode(identifier: String, pin: String) =
        ProfileWrapper.accountRequestStore.setValidationCode(
            identifier = identifier,
            pin = pin
        )

    /**
     * Verifies the MFA security code
     */
    fun verifyMFACode(code: String) =
        ProfileWrapper.accountRequestStore.verifyMFACode(code = code)

    /**
     * Sets a security code and then updates the MFA type to SMS
     */
    fun setCodeAndUpdateMFA(identifier: String, pin: String, password: String) =
        this.setCode(identifier = identifier, pin = pin)
            .concatWith(saveMFAType(mfaType = MFAType.SMS, password = password))

    /**
     * Fetches the user social links
     */
    fun fetchSocialLinks() =
        ProfileWrapper.accountRequestStore.fetchSocialLinks()

    /**
     * Fetches the full [User]
     */
    fun fetchFullUser() =
        ProfileWrapper.accountRequestStore.fetchFullUser()

    /**
     * Fetches the app authenticator codes for MFA
     */
    fun fetchAppAuthenticatorCodes() =
        ProfileWrapper.accountRequestStore.fetchAppAuthenticatorCodes()

    /**
     * Fetches the user actives sessions
     */
    fun fetchUserSessions() =
        ProfileWrapper.accountRequestStore.fetchUserSessions()

    /**
     * Checks if DSA is enabled
     */
    fun getIsDsaEnabled() =
        ProfileWrapper.accountRequestStore.getIsDsaEnabled()

    /**
     * Checks if it is possible to set up the billing type
     */
    fun getCanSetupBillingType() =
        ProfileWrapper.accountRequestStore.getCanSetupBillingType()

    /**
     * Sends a request to disconnect the sessions of all devices
     */
    fun disconnectAllDevices() =
        ProfileWrapper.accountRequestStore.disconnectAllDevices()

    /**
     * Disconnects a session by [sessionId]
     */
    fun disconnectSession(sessionId: String) =
        ProfileWrapper.accountRequestStore.disconnectSession(sessionId = sessionId)

    /**
     * Saves the social links
     */
    fun saveSocialLinks(dataSocialLinks: List<DataSocialMediaForm>) =
        ProfileWrapper.accountRequestStore.postSocialLinks(dataSocialLinks = dataSocialLinks)

    /**
     * Saves the email, along with a valid password
     */
    fun saveEmail(dataChangeEmailForm: DataChangeEmailForm) =
        ProfileWrapper.accountRequestStore.postUpdateIdentifier(
            identifier = dataChangeEmailForm
                .emailDataInputForm!!
                .value,
            password = dataChangeEmailForm
                .passwordDataInputForm!!
                .value
        )


    /**
     * Saves the phone number, along with a valid password
     */
    fun savePhoneNumber(dataChangePhoneNumberForm: DataChangePhoneNumberForm) =
        ProfileWrapper.accountRequestStore.postUpdateIdentifier(
            identifier = dataChangePhoneNumberForm
                .dataPhoneNumberInputForm!!
                .fullNumber,
            password = dataChangePhoneNumberForm
                .passwordDataInputForm!!
                .value
        )

    /**
     * Saves a new password along with a valid password
     */
    fun saveNewPassword(dataChangePasswordForm: DataChangePasswordForm) =
        ProfileWrapper.accountRequestStore.postUpdatePassword(
            newPassword = dataChangePasswordForm
                .newPasswordDataInputForm
                ?.value
                ?: throw AppExceptions(
                    location = "AccountStore::saveNewPassword",
                    message = "Invalid New Password",
                    code = -2007
                ),
            password = dataChangePasswordForm
                .passwordDataInputForm
                ?.value
                ?: throw AppExceptions(
                    location = "AccountStore::saveNewPassword",
                    message = "Invalid Old Password",
                    code = -2007
                ),
            isDisconnectAllSessions = dataChangePasswordForm
                .disconnectAllSessionsDataCheckboxForm
                ?.isChecked
                ?: throw AppExceptions(
                    location = "AccountStore::saveNewPassword",
                    message = "Invalid Disconnect All Sessions",
                    code = -2007
                )
        )

    /**
     * Saves the username, along with a valid password
     */
    fun saveUsername(dataChangeUsernameForm: DataChangeUsernameForm) =
        ProfileWrapper.accountRequestStore.postUpdateUsername(
            identifier = dataChangeUsernameForm
                .usernameDataInputForm!!
                .value,
            password = dataChangeUsernameForm
                .passwordDataInputForm!!
                .value
        )

    /**
     * Saves the billing address of the user
     */
    fun saveAddress(dataAddressForm: DataAddressForm) =
        ProfileWrapper.accountRequestStore.postUpdateAddress(dataAddressForm = dataAddressForm)

    /**
     * Saves the MFA type along with a valid password
     */
    fun saveMFAType(dataConfirmMFAPasswordForm: DataConfirmMFAPasswordForm) =
        saveMFAType(
            mfaType = dataConfirmMFAPasswordForm.setupMFAType,
            password = dataConfirmMFAPasswordForm.passwordDataInputForm.value
        )


    /**
     * Updates certain fields from the user's page
     */
    fun saveMember(dataProfileForm: DataProfileForm) =
        ProfileWrapper.accountRequestStore.postUpdateMember(dataProfileForm = dataProfileForm)

    /**
     * Performs either action on an [abFeature]
     */
    fun turnOnAbFeature(abFeature: AbFeature) =
        ProfileWrapper.accountRequestStore.turnOnAbFeature(abFeature = abFeature)

    /**
     * This is the counterpart of turnOnAbFeature, and both hand the feature to the request store
     * as is.
     */
    fun turnOffAbFeature(abFeature: AbFeature) =
        ProfileWrapper.accountRequestStore.turnOffAbFeature(abFeature = abFeature)

    /**
     * Updates the MFA type along with a valid password
     */
    private fun saveMFAType(mfaType: MFAType, password: String): Single<User> {
        // This is shared by the form overload and setCodeAndUpdateMFA, which always passes
        // MFAType.SMS. In that chain, concatWith subscribes to this Single only after the code
        // step completes, so an error from setCode ends the stream before this call is subscribed.
        return ProfileWrapper.accountRequestStore.postUpdateMFA(
            mfaType = mfaType,
            password = password
        )
    }

    /**
     * Retrieves the user's statistics
     */
    override fun fetchUserStats(user: User): Single<Stats> {
        // The lookup is keyed by the username alone, and no other User field is sent.
        val params = ProfileRequestsV2.Params.build {
            username = user.username
        }
        // Unlike the other calls in this store, this goes to ProfileRequestsV2 directly instead of
        // the account request store. The musician is turned into Stats with map, so request errors
        // reach the subscriber unchanged.
        return ProfileRequestsV2
            .getMusician(params)
            .map { musician -> Stats.initWith(musician) }
    }

    /**
     * Fetches a list of Pro Society categories
     */
    fun fetchProList() =
        ProfileWrapper.accountRequestStore.fetchProList()

    /**
     * Checks if an IPI number is valid or not
     */
    fun isIPINumberValid(ipiNumber: String) =
        ProfileWrapper.accountRequestStore.isIPINumberValid(ipiNumber = ipiNumber)

    /**
     * Close Account
     */
    fun closeAccount() =
        ProfileWrapper.accountRequestStore.postCloseAccount().map { true }

    /**
     * Fetch the list of supported currencies for payments
     */
    fun getSupportedCurrencies() =
        ProfileWrapper.accountRequestStore.getSupportedCurrencies()

    /**
     * The currency code is passed on unchanged, and no format check happens here.
     */
    fun setCurrencyDefault(currencyCode: String) =
        ProfileWrapper.accountRequestStore.setCurrencyDefault(currencyCode)

    /**
     * fetchAccountTypes builds a new list on each call, always with INDIVIDUAL first and BUSINESS
     * second.
     */
    companion object {

        /**
         * Account Store tag
         */
        const val TAG = "ACCOUNT_STORE"

        /**
         * Returns the possible [AccountType]
         */
        fun fetchAccountTypes() = listOf(
            AccountType.INDIVIDUAL,
            AccountType.BUSINESS
        )
    }
}
