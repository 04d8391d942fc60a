/*
 * Base class for cart items that adds one hook for receiving a new, possibly null, supported
 * currency.
 */
package com.galvoto.cart.interfaces

import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.payments.SupportedCurrency
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

abstract class SuperCartItem<T : RecyclerView.ViewHolder> : AbstractFlexibleItem<T>() {
    abstract fun updateCurrency(currency: SupportedCurrency?)
}
