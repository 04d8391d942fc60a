package com.galvoto.models.transactions.interfaces

import com.galvoto.api.app.enums.TransactionType
import com.galvoto.models.images.Avatar
import com.galvoto.models.transactions.ProductSeller

/**
 * GalvoTo transaction item product interface
 */
interface GalvoToTransactionItemProduct {

    /**
     * size
     */
    val productSize: Int

    /**
     * artwork
     */
    val productArtWork: Avatar

    /**
     * title
     */
    val productTitle: String

    /**
     * description
     */
    val productDescription: String

    /**
     * [TransactionType]
     */
    val productType: TransactionType

    /**
     * [ProductSeller]
     */
    val seller: List<ProductSeller>

    /**
     * List of [GalvoToTransactionItem]
     */
    val productTransactionItems: List<GalvoToTransactionItem>

}
