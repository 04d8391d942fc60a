/*
 * Maps a nullable TransactionAPI.ItemSellerAPI to a ProductSeller, or to null for null input; a
 * missing type or permalink becomes an empty string, and the other fields pass through unchanged.
 */
package com.galvoto.mobile.creation.transaction.factories

import com.galvoto.api.transactions.models.TransactionAPI
import com.galvoto.models.transactions.ProductSeller

class ProductSellerFactory {
    companion object {

        fun initWith(
            sellerAPI: TransactionAPI.ItemSellerAPI?
        ) = sellerAPI?.let {
            ProductSeller(
                it.id,
                it.name,
                it.type ?: "",
                it.permalink ?: "",
                it.relativeUri,
                it.email
            )
        }
    }
}
