/*
 * A text view that shows a money-formatted price, an optional message, or both joined by " • ".
 * setPrice decides visibility, maps SizeView to a text-size resource and formats the price. It
 * then passes these to formatPriceLabel, which builds the styled span text, with the price and,
 * optionally, the message each tied to a click action.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import com.galvoto.global.extensions.addSpan
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.models.SizeView
import com.galvoto.views.R
import com.galvoto.views.components.basic.GalvoToTextView
import me.gujun.android.span.span
import me.gujun.android.span.style

class PriceTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : GalvoToTextView(context, attrs) {

    init {
        // A link movement method is needed for clickable spans in the text to respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setPrice(
        price: Double?,
        message: String?,
        sizeView: SizeView,
        messageAction: (() -> Unit)? = null,
        priceAction: () -> Unit,
    ) {
        // The view is hidden when there is no usable price and the message is null or empty; for
        // example, a price of 0.0 with a message of "" gives GONE.
        visibility = if ((price == null || price.isNaN() || price == 0.0) && message.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }

        // Null, NaN and zero all count as having no price, so the price part is left out of the
        // label.
        val priceFormat = if (price == null || price.isNaN() || price == 0.0) null else price.toMoneyFormat()
        val size = when (sizeView) {
            SizeView.LARGE -> R.dimen.viewPriceLargeSize
            SizeView.MEDIUM -> R.dimen.viewPriceMediumSize
            SizeView.SMALL -> R.dimen.viewPriceSmallSize
            SizeView.EXTRA_SMALL -> R.dimen.viewPriceExtraSmallSize
        }

        text = formatPriceLabel(
            price = priceFormat,
            size = size,
            message = message,
            priceAction = priceAction,
            messageAction = messageAction,
        )
    }

    private fun formatPriceLabel(
        price: String?,
        size: Int,
        message: String?,
        priceAction: () -> Unit,
        messageAction: (() -> Unit)?,
    ): CharSequence {
        // The two styles share the same size and font and differ only in colour, so the price
        // stands out from the message.
        val defaultStyle = style {
            textSize = size.idToDimen(context)
            textColor = R.color.appSecondaryColor.idToColor(context)
            typeface = R.font.poppins_medium.idToFont(context)
        }
        val priceStyle = style {
            textSize = size.idToDimen(context)
            textColor = R.color.appInteractiveColor.idToColor(context)
            typeface = R.font.poppins_medium.idToFont(context)
        }

        return span {
            // Each combination of present or absent price and message picks its own layout; only
            // the price part always carries its action.
            if (price != null && message != null) {
                addSpan(priceStyle, price, action = priceAction)
                // The message is made clickable only when messageAction is supplied; otherwise it
                // is added as plain styled text.
                messageAction?.let { addSpan(defaultStyle, " • $message", action = it) } ?: addSpan(defaultStyle, " • $message")
            } else if (price != null && message == null) {
                addSpan(priceStyle, price, action = priceAction)
            } else if (price == null && message != null) {
                messageAction?.let { addSpan(defaultStyle, message, action = it) } ?: addSpan(defaultStyle, message)
            } else {
                // This branch is reached only when both the price and the message are null, which
                // setPrice has already hidden.
                addSpan(defaultStyle, "")
            }
        }
    }
}
