/*
 * Fetches a transaction by invoice number by delegating to TransactionWrapper's request interface
 * and returning its Single unchanged.
 */
package com.galvoto.transactions.store

import com.galvoto.transactions.TransactionWrapper
import com.galvoto.transactions.interfaces.GalvoToTransaction
import io.reactivex.rxjava3.core.Single

class TransactionStore {
    fun getTransactionOld(invoiceNumber: String): Single<GalvoToTransaction> =
        TransactionWrapper.transactionRequestInterface.getTransactionOld(invoiceNumber)
}
