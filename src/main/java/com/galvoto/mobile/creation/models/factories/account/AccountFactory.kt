/*
 * Builds an Account model from a possibly null AccountFragment. Phone number and MFA conversion go
 * to PhoneNumberFactory and MfaTypeFactory, and each subscription goes through Privilege.initWith.
 * Missing strings become empty and missing flags become false, so a non-null fragment always
 * yields an Account.
 */
package com.galvoto.mobile.creation.models.factories.account

import com.galvoto.fragment.AccountFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.auth.Account
import com.galvoto.models.auth.DowngradeData
import com.galvoto.models.auth.Privilege

class AccountFactory {
    companion object {

        @Throws(ParsingException::class)
        fun initWith(accountFragment: AccountFragment?): Account? {
            // A null fragment returns null rather than throwing, so callers must handle a missing
            // account.
            accountFragment ?: return null

            // Subscriptions that Privilege.initWith maps to null are dropped, and a null
            // subscription list becomes an empty list.
            val privileges = accountFragment.subscriptions?.mapNotNull {
                Privilege.initWith(it)
            }.orEmpty()

            // Email subscription is always true and downgradeData is always a fresh DowngradeData,
            // whatever the fragment holds. Voloco counts as linked only when its id is non-blank.
            return Account(
                accountFragment.username.orEmpty(),
                accountFragment.email.orEmpty(),
                PhoneNumberFactory.initWith(accountFragment.phoneNumber?.phoneFragment),
                MfaTypeFactory.initWith(accountFragment.mfaType),
                accountFragment.verified ?: false,
                privileges,
                canAddCollab = accountFragment.canAddCollab,
                isPayPalLinked = accountFragment.paymentAccount?.paypal?.connected ?: false,
                isStripeLinked = accountFragment.paymentAccount?.stripe?.connected ?: false,
                isEmailSubscriptionEnabled = true,
                downgradeData = DowngradeData(),
                isVolocoAccountLinked = !accountFragment.voloco?.id.isNullOrBlank()
            )
        }
    }
}
