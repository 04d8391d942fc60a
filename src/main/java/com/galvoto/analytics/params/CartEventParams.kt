/*
 * Carries one cart line as a Parcelable and builds analytics bundles from it: a single item
 * bundle, nested as a one-element list under an outer bundle with value and currency.
 */
package com.galvoto.analytics.params

import android.os.Bundle
import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
data class CartEventParams(
    val itemId: String,
    val itemName: String,
    val itemCategory: String,
    val price: Double,
    val affiliation: String,
    val currency: String = "USD",
    val quantity: Long = 1
) : Parcelable {
    fun getCartFirebaseBundle(): Bundle {
        val bundlesList = listOf(getCartItemFirebaseBundle())
        val bundle = Bundle()
        bundle.apply {
            // The value is the unit price and ignores quantity, so price 2.5 with quantity 3 still
            // gives 2.5.
            putDouble("value", price)
            putString("currency", currency)
            putParcelableArrayList("items", ArrayList(bundlesList))
        }
        return bundle
    }

    fun getCartItemFirebaseBundle(): Bundle {
        val param = Bundle()
        param.apply {
            putString("affiliation", affiliation)
            putString("item_id", itemId)
            putString("item_name", itemName)
            putString("item_category", itemCategory)
            putDouble("price", price)
            putLong("quantity", quantity)
        }
        return param
    }
}
