/*
 * Builds a one-line subtitle for a transaction as spanned text, joining its parts with a bullet
 * separator. Kit products start with a highlighted kits label, followed by either a one-credit
 * label or the formatted received amount. Other products start with their type title and that
 * amount. Albums then add a formatted track count and tracks add their description, while other
 * types stop there.
 */
package com.galvoto.transactions.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.setColorCombiningStrings
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.models.transactions.TransactionType
import com.galvoto.transactions.R
import com.galvoto.transactions.extensions.getSingleTitle
import com.galvoto.transactions.interfaces.GalvoToTransactionItem
import com.galvoto.views.components.basic.GalvoToTextView
import me.gujun.android.span.span
import java.util.Locale

class TransactionSubtitleTextView : GalvoToTextView {
    companion object {
        private const val TAG = "TRAN_SUBTITLE_TEXTVIEW"
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setSubtitle(galvoToTransactionItem: GalvoToTransactionItem) {
        // Inside the span blocks, this is the span builder, so product members are reached through
        // the this@run label.
        galvoToTransactionItem.product.run {
            //Product type
            val productType = this.productType
            val productTypePlaceholder = productType.getSingleTitle(context)

            //Product is KIT?
            val isKit = galvoToTransactionItem.product.isProKit
            //Price
            val prices = galvoToTransactionItem.receivedAmount.toMoneyFormat()

            // The label makes clear the text goes to this view, since the receiver of run is the
            // product.
            this@TransactionSubtitleTextView.setText(span {
                if (isKit) {
                    span {
                        // Highlights the upper-cased "pro" label inside the kits text
                        text = R.string.lb_x_kits.setColorCombiningStrings(context, R.string.lb_pro.idToString(context).uppercase(Locale.ROOT), R.color.appFillDecorativeVioletLoudColor, true)
                    }
                    span {
                        // The check reads the third element of prices, not receivedAmount. If that
                        // element is 0.0 the text becomes "<kits> • <one credit>"; otherwise the
                        // received amount is shown.
                        val subtitle = if (galvoToTransactionItem.prices.third == 0.0) {
                            R.string.lb_one_credit.idToString(context)
                        } else {
                            prices
                        }
                        text = " • $subtitle"
                    }
                } else {
                    //Typical item
                    span {
                        // A non-kit track, for example, ends up as "<type title> • <amount> •
                        // <description>" once the suffix below is added.
                        text = "$productTypePlaceholder • $prices"
                    }
                }

                if (this@run.productType == TransactionType.ALBUM) {
                    // The product size is formatted as a count using the two track string
                    // resources, then added after a bullet.
                    val trackFormatStr = this@run.productSize.quantityFormatter(context,R.string.lb_x_track,R.string.lb_x_tracks)
                    span {
                        text = " • $trackFormatStr"
                    }
                } else if (this@run.productType == TransactionType.TRACK) {
                    span {
                        text = " • ${this@run.productDescription}"
                    }
                }
            })
        }
    }
}
