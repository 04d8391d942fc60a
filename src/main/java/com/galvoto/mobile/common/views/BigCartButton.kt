/*
 * Cart button that shows whether a track or album is in the cart and, if it is not, what the user
 * can do with it. bindCart applies the current state at once, then follows the CartStore items
 * stream on the main thread and checks the same media again on each later change. unBind disposes
 * that subscription and hides the button, so a recycled view stops reacting to cart changes.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.stores.CartStore
import com.omega_r.libs.OmegaCenterIconButton

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class BigCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OmegaCenterIconButton(context, attrs, defStyleAttr) {

    private var media: Media? = null

    /**
     * Subscription to cart changes; it is replaced on each bindCart and disposed on unBind.
     */
    private var disposable: Disposable? = null

    /**
     * Resource id of the left icon shown while the media is not in the cart; a value of 0 makes
     * Android draw no icon.
     */
    private var cartIcon: Int = 0

    private var checkIcon: Int = 0

    fun bindCart(media: Media) {
        checkMedia(media)
        this.media = media
        // Dropping the old subscription first keeps a rebound button from also tracking its
        // previous media.
        disposable?.dispose()
        disposable = CartStore
            .instance
            .items
            .observable
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { checkMedia(media) }
    }

    fun unBind() {
        media = null
        disposable?.dispose()
        visibility = View.GONE
    }

    private fun checkMedia(media: Media) {
        if (CartStore.checkMediaIsInCart(media)) {
            markInCart()
        } else {
            unMarkInCart(media)
        }
    }

    private fun markInCart() {
        isSelected = true
        text = R.string.lb_added.idToString(context)
        visibility = View.VISIBLE
        setCompoundDrawablesWithIntrinsicBounds(checkIcon, 0, 0, 0)
    }

    private fun unMarkInCart(media: Media) {
        this.isSelected = false
        setCompoundDrawablesWithIntrinsicBounds(cartIcon, 0, 0, 0)
        when (media) {
            is Track -> {
                val license = media.licenses.firstOrNull()
                // Example: if the first license allows offers and minPrice is 0.0, the button
                // shows the offer label; with no offer, a 0.0 price or an empty license list hides
                // the button.
                if (license?.makeAnOffer == true && media.minPrice == 0.0) {
                    text = R.string.lb_offer.idToString(context)
                    visibility = View.VISIBLE
                } else if (media.licenses.isEmpty() || media.minPrice == 0.0) {
                    visibility = View.GONE
                } else {
                    text = (R.string.lb_buy_price.idToString(context).capitalize())
                        .format(media.minPrice.toMoneyFormat())
                    visibility = View.VISIBLE
                }
            }
            is Album -> {
                // Albums have no offer case: an empty license list or a 0.0 price hides the
                // button.
                if (media.licenses.isEmpty() || media.minPrice == 0.0) {
                    visibility = View.GONE
                } else {
                    text = (R.string.lb_buy_price.idToString(context).capitalize())
                        .format(media.minPrice.toMoneyFormat())
                    visibility = View.VISIBLE
                }
            }
            else -> visibility = View.GONE
        }
    }
}
