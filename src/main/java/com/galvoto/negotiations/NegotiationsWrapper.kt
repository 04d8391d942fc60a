/*
 * Keeps one process-wide NegotiationsWrapper whose callbacks the negotiation code reads through
 * the companion object. The host fills a Builder with the user and the cart and receipt functions,
 * then passes it to init; init builds the instance once, and any later init logs a warning and
 * keeps the first one. Each companion accessor except TAG reads through instance, so each throws
 * until init has run and afterwards returns what the first builder held.
 */
package com.galvoto.negotiations

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.negotiations.models.NegotiationOffer
import io.reactivex.rxjava3.core.Observable

/**
 * Process-wide holder of what the negotiation screens take from the host app: the signed-in user,
 * the cart checks and actions for an accepted offer, and the receipt screen of a paid one.
 */
class NegotiationsWrapper private constructor(
    private val mainUser: SuperMainUser,
    private val isItemInCart: (offerId: Int) -> Boolean,
    private val isItemInCartObservable: (offerId: Int) -> Observable<Boolean>,
    private val handleAddToCart: ((offer: NegotiationOffer, activity: Activity?) -> Unit)?,
    private val handleRemoveFromCart: ((offerId: Int) -> Unit)?,
    private val handleTransaction: (invoiceNumber: String) -> Fragment
) {
    companion object {
        const val TAG = "NEGOTIATIONS_WRAPPER"

        /**
         * Set only by init; reading it before then throws UninitializedPropertyAccessException,
         * and every accessor below inherits that.
         */
        lateinit var instance: NegotiationsWrapper

        fun init(builder: Builder) {
            // A second init keeps the first instance, so the new builder's callbacks are dropped,
            // not merged.
            if (::instance.isInitialized) {
                Log.w(TAG, "$TAG was already created.")
                return
            }
            instance = builder.build()
        }

        val mainUser: SuperMainUser
            get() = instance.mainUser

        fun isItemInCart(offerId: Int): Boolean = instance.isItemInCart(offerId)

        fun isItemInCartObservable(offerId: Int): Observable<Boolean> = instance.isItemInCartObservable(offerId)

        /**
         * Null when the builder never got setHandleAddToCart, so callers have to check before
         * invoking it; the same holds for handleRemoveFromCart.
         */
        val handleAddToCart: ((offer: NegotiationOffer, activity: Activity?) -> Unit)?
            get() = instance.handleAddToCart

        val handleRemoveFromCart: ((offerId: Int) -> Unit)?
            get() = instance.handleRemoveFromCart

        val handleTransaction: (invoiceNumber: String) -> Fragment
            get() = instance.handleTransaction
    }

    class Builder {
        /**
         * The four lateinit fields must be set before build, because build reads each one and an
         * unset one throws UninitializedPropertyAccessException; the two cart handlers default to
         * null and may be left out.
         */
        private lateinit var mainUser: SuperMainUser
        private lateinit var isItemInCart: (offerId: Int) -> Boolean
        private lateinit var isItemInCartObservable: (offerId: Int) -> Observable<Boolean>
        private var handleAddToCart: ((offer: NegotiationOffer, activity: Activity?) -> Unit)? = null
        private var handleRemoveFromCart: ((offerId: Int) -> Unit)? = null
        private lateinit var handleTransaction: (invoiceNumber: String) -> Fragment

        /**
         * Each setter returns the builder through apply, so calls chain, e.g.
         * Builder().setMainUser(u).setIsItemInCart(f).build().
         */
        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }
        fun setIsItemInCart(isItemInCart: (offerId: Int) -> Boolean) = apply { this.isItemInCart = isItemInCart }
        fun setIsItemInCartObservable(isItemInCartObservable: (offerId: Int) -> Observable<Boolean>) =
            apply { this.isItemInCartObservable = isItemInCartObservable }
        fun setHandleAddToCart(handleAddToCart: (offer: NegotiationOffer, activity: Activity?) -> Unit) =
            apply { this.handleAddToCart = handleAddToCart }
        fun setHandleRemoveFromCart(handleRemoveFromCart: (offerId: Int) -> Unit) =
            apply { this.handleRemoveFromCart = handleRemoveFromCart }
        fun setHandleTransaction(handleTransaction: (invoiceNumber: String) -> Fragment) =
            apply { this.handleTransaction = handleTransaction }

        fun build() = NegotiationsWrapper(
            mainUser, isItemInCart, isItemInCartObservable, handleAddToCart, handleRemoveFromCart, handleTransaction
        )
    }
}
