package com.galvoto.models.transactions.interfaces

import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.transactions.Seller
import com.galvoto.models.transactions.StatusType

/**
 * GalvoToTransaction interface
 */
interface GalvoToTransaction : Identifiable {

    /**
     * transaction id
     */
    val transactionId: Int

    /**
     * The identity used through Identifiable is always the transaction id, so implementers only
     * supply transactionId and two transactions with equal ids share one identifier.
     */
    override val identifier: Int
        get() = transactionId

    /**
     * Order id
     */
    val orderID: String

    /**
     * Customer address
     */
    val customerAddress: String

    /**
     * Customer email
     */
    val customerEmail: String

    /**
     * Customer name
     */
    val customerName: String

    /**
     * Customer phone
     */
    val customerPhone: String

    /**
     * Transaction date
     */
    val date: Long

    /**
     * Total
     */
    val total: Double

    /**
     * List of [Seller]
     */
    val seller: List<Seller>

    /**
     * [StatusType]
     */
    val status: StatusType

}
