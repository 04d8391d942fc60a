/*
 * Builds the Firebase bundles for starting a checkout and for a purchase from the cart's items,
 * total value and currency.
 */
package com.galvoto.analytics.params

import android.os.Bundle
import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * The cart being paid, as analytics reports a checkout and a purchase.
 */
@Parcelize
data class PurchaseEventParams(
    val items: List<CartEventParams>,
    val value: Double,
    val currency: String = "USD"
) : Parcelable {

    /**
     * This is a getter, so every read builds a new Bundle, and adding transaction_id later never
     * changes a bundle handed out earlier.
     */
    val startCheckoutFirebaseBundle: Bundle
        get() = Bundle().apply {
            putDouble("value", value)
            putString("currency", currency)
            // putParcelableArrayList takes an ArrayList, so the mapped list is copied into one.
            putParcelableArrayList("items", ArrayList(items.map { it.getCartItemFirebaseBundle() }))
        }

    fun getPurchaseFirebaseBundle(transactionId: String): Bundle =
        startCheckoutFirebaseBundle.apply { putString("transaction_id", transactionId) }
}
