package com.galvoto.transactions.interfaces

import io.reactivex.rxjava3.core.Single

/**
 * The backend calls of the receipt screen, implemented by the host app.
 */
interface TransactionRequestInterface {
    fun getTransactionOld(invoiceNumber: String): Single<GalvoToTransaction>
}
