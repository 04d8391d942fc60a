/*
 * Shows whether a media item is in the cart and, when it is not, shows its price or a make-offer
 * label. bindCart stores the media, sets the state immediately and subscribes to the cart store's
 * details, so each later change reruns checkMedia. unBind clears the media, drops the subscription
 * and hides the button. Subclasses may override markInCart, unMarkInCart and the two icon
 * resources. In compact mode the text is left empty and only the icon shows.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.cart.stores.CartStore
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.checkMediaIsInCart
import com.galvoto.mobile.sound_kits.models.SoundKit
import com.galvoto.views.components.basic.GalvoToButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

open class CartButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GalvoToButton(context, attrs, defStyleAttr) {

    private var media: Media? = null

    private var disposable: Disposable? = null

    open fun markInCart() {
        isSelected = true
        text = if (isCompactMode) "" else idToString(R.string.lb_in_cart, context)
        visibility = VISIBLE
        icon = idToDrawable(checkIcon, context)
    }


    /**
     * Sets the add icon first, then decides the text and visibility per media type; any type not
     * listed is hidden.
     */
    open fun unMarkInCart(media: Media) {
        isSelected = false
        icon = idToDrawable(cartIcon, context)
        when (media) {
            is Track -> {
                val license = media.licenses
                    .firstOrNull()

                // A track whose first license accepts offers and whose minimum price is 0.0 shows
                // make offer. With licenses and, for example, minPrice 9.99, it shows the
                // formatted price. With no licenses, or with minPrice 0.0 and no offer, it is
                // hidden.
                if (license?.makeAnOffer == true && media.minPrice == 0.0) {
                    text = if (isCompactMode) "" else idToString(R.string.lb_make_offer, context)
                    visibility = VISIBLE
                } else if (media.licenses.isNotEmpty() && media.minPrice != 0.0) {
                    text = if (isCompactMode) "" else media.minPrice.toMoneyFormatCurrency()
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }
            is Album -> {
                if (media.licenses.isNotEmpty() && media.minPrice != 0.0) {
                    text = if (isCompactMode) "" else media.minPrice.toMoneyFormatCurrency()
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }
            is SoundKit -> {
                if (media.price == 0.0) {
                    visibility = GONE
                } else {
                    text = if (isCompactMode) "" else media.price.toMoneyFormatCurrency()
                    visibility = VISIBLE
                }
            }
            else -> visibility = GONE
        }
    }

    private fun checkMedia() {
        // With no bound media, for example after unBind, cart updates change nothing.
        val currentMedia = media ?: return
        if (checkMediaIsInCart(currentMedia.objectId)) {
            markInCart()
        } else {
            unMarkInCart(currentMedia)
        }
    }

    private fun updateCurrency() {
    }

    fun bindCart(media: Media) {
        this.media = media

        checkMedia()
        bindNewCart()
    }

    private fun bindNewCart() {
        // Disposing the previous subscription keeps rebinding from stacking several listeners.
        disposable?.dispose()
        // skip(1) drops the first emission because bindCart has just run checkMedia. Updates are
        // observed on the main thread because checkMedia changes the view.
        disposable = CartStore
            .instance
            .details
            .observable
            .subscribeOn(Schedulers.io())
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                checkMedia()
            }
    }

    fun unBind() {
        media = null
        disposable?.dispose()
        visibility = GONE

    }

    open var checkIcon = R.drawable.ic_shopping_bag_remove_line_24
    open var cartIcon = R.drawable.ic_shopping_bag_add_line_24
    var isCompactMode = false

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CartButton, 0, 0)
        // Index 0 of the CartButton styleable is read as the compact flag. It keeps its false
        // default when the attribute is absent.
        isCompactMode = attributes.getBoolean(0, isCompactMode)
        attributes.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
