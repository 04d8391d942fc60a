/*
 * Declares the contract for a transaction record: order identity, date, status, customer, sellers,
 * line items and money amounts. Implementers must supply these, while the order link and
 * merchandise list default to empty.
 */
package com.galvoto.transactions.interfaces

import com.galvoto.global.interfaces.Identifiable
import com.galvoto.transactions.models.Customer
import com.galvoto.models.transactions.Merchandise
import com.galvoto.models.transactions.Seller
import com.galvoto.transactions.models.StatusType

interface GalvoToTransaction : Identifiable {

    val transactionId: Int
    val orderID: String
    val date: Long
    val transactionItems: List<GalvoToTransactionItem>
    val status: StatusType
    val customerTransaction: Customer

    val sellerList: List<Seller>

    val total: Double
    val subTotal: Double

    val discount: Double

    val processingFee: Double
    val revenue: Double
    val shipping: Double
    val taxAmount: Double

    /**
     * Identifiable's identifier is the transaction id, so transactions with the same transactionId
     * share an identifier.
     */
    override val identifier: Int
        get() = transactionId

    val orderUri: String
        get() = ""

    val merchandiseOrderList: List<Merchandise>
        get() = listOf()
}
