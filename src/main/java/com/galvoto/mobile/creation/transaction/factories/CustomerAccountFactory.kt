/*
 * Turns a nullable CustomerAccountAPI into a CustomerAccount, building its account type and
 * profile through AccountType.initWith and Profile.initWith. initWith throws
 * ParsingException.decodingException on null input, and initWithSafe runs it through
 * AnalyticsManager.runSafelyAndLog.
 */
package com.galvoto.mobile.creation.transaction.factories

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.transactions.models.CustomerAccountAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.musician.Profile
import com.galvoto.transactions.models.AccountType
import com.galvoto.transactions.models.CustomerAccount

class CustomerAccountFactory {
    companion object {

        @Throws(ParsingException::class)
        fun initWith(
            customerAccountAPI: CustomerAccountAPI?
        ): CustomerAccount {
            // The elvis throw fires only for a null input, since the constructor never yields
            // null; exceptions from the nested initWith calls propagate unchanged.
            return customerAccountAPI?.let {
                CustomerAccount(
                    it.id,
                    AccountType.initWith(it.type),
                    Profile.initWith(it.profile)
                )
            } ?: throw ParsingException.decodingException(
                customerAccountAPI.toString(),
                "customerAccountAPI is Null"
            )
        }

        fun initWithSafe(
            customerAccountAPI: CustomerAccountAPI?
        ) = AnalyticsManager.runSafelyAndLog {
            initWith(customerAccountAPI)
        }
    }
}
