/*
 * Implements TransactionRequestInterface by fetching a transaction through
 * TransactionsRequests.getTransaction and mapping each emitted result to a MarketplaceTransaction.
 */
package com.galvoto.mobile.creation.transaction

import com.galvoto.api.transactions.TransactionsRequests
import com.galvoto.global.exceptions.NetworkException
import com.galvoto.mobile.transactions.models.MarketplaceTransaction
import com.galvoto.transactions.interfaces.GalvoToTransaction
import com.galvoto.transactions.interfaces.TransactionRequestInterface
import io.reactivex.rxjava3.core.Single

class TransactionsRequestsImplementation : TransactionRequestInterface {
    override fun getTransactionOld(invoiceNumber: String): Single<GalvoToTransaction> {
        return TransactionsRequests.getTransaction(invoiceNumber)
            .map {
                // A null mapping result throws NetworkException with code -2002 inside map, and
                // RxJava turns that into an error signal on the returned Single instead of an
                // emitted value.
                MarketplaceTransaction.initWith(it) ?: throw NetworkException(
                    -2002, method = "getTransaction ",
                    errorMessage = "MarketplaceTransaction is null"
                )
            }
    }
}
