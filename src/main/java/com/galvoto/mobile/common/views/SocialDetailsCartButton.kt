/*
 * Renders the cart button on details screens by overriding CartButton's two display states. When
 * the item is in the cart, the button is selected and reads as added, with a white-tinted cart
 * icon. Otherwise it shows an offer label, the formatted minimum price, or hides itself, depending
 * on the track's or album's licenses and minimum price.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track

class SocialDetailsCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CartButton(context, attrs, defStyleAttr) {

    override fun markInCart() {
        isSelected = true

        // The button is made visible here because unMarkInCart may have hidden it for an unpriced
        // item.
        text = R.string.lb_added.idToString(context)
        isVisible = true
        setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_cart_add_16.idToDrawable(context)?.tintColor(R.color.white.idToColor(context)),
            null,
            null,
            null
        )
    }

    override fun unMarkInCart(media: Media) {
        isSelected = false

        // The resource-id overload loads the plain icon, without the white tint used in
        // markInCart.
        setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_cart_add_16,
            0,
            0,
            0
        )
        // Media that is neither Track nor Album matches no branch, so the text and visibility stay
        // as they were.
        when (media) {
            is Track -> {
                val license = media.licenses.firstOrNull()
                // Only the first license is checked for makeAnOffer. Example: a minPrice of 0.0
                // with an offer license shows the offer label. A minPrice of 12.5 with any
                // licenses shows the formatted price. A minPrice of 0.0 without an offer hides the
                // button.
                if (license != null && license.makeAnOffer && media.minPrice == 0.0) {
                    text = R.string.lb_offer.idToString(context)
                    isVisible = true
                } else if (media.licenses.isNotEmpty() && media.minPrice != 0.0) {
                    text = media.minPrice.toMoneyFormat()
                    isVisible = true
                } else {
                    isVisible = false
                }
            }
            is Album -> {
                if (media.licenses.isNotEmpty() && media.minPrice != 0.0) {
                    text = media.minPrice.toMoneyFormat()
                    isVisible = true
                } else {
                    isVisible = false
                }
            }
        }
    }
}
