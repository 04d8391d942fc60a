/*
 * Converts a nullable TransactionAPI.SellerAPI into a Seller whose profile comes from
 * Profile.initWith, and throws ParsingException.decodingException for null input. initWithSafe
 * runs the same conversion through AnalyticsManager.runSafelyAndLog.
 */
package com.galvoto.mobile.creation.transaction.factories

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.transactions.models.TransactionAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.musician.Profile
import com.galvoto.models.transactions.Seller

class SellerFactory {
    companion object {

        @Throws(ParsingException::class)
        fun initWith(
            sellerAPI: TransactionAPI.SellerAPI?
        ): Seller {
            // The throw is reached only when sellerAPI is null, so its first argument is the text
            // null produced by toString() on a null receiver.
            return sellerAPI?.let {
                // Arguments go in the order email, name, uri, id, profile.
                Seller(
                    it.email,
                    it.name,
                    it.uri,
                    it.id,
                    Profile.initWith(it.profile)
                )
            } ?: throw ParsingException.decodingException(sellerAPI.toString(), "sellerAPI is Null")
        }

        fun initWithSafe(
            sellerAPI: TransactionAPI.SellerAPI?
        ) = AnalyticsManager.runSafelyAndLog {
            initWith(sellerAPI)
        }
    }
}
