/*
 * Shows a cart item's license name, its price state and a bulk-exclusion label, and opens a
 * license dialog when the license text is tapped. update stores the item's media and the activity
 * callbacks, and onClick reads them later. A tap before the first update therefore opens nothing.
 * The price area takes one of three looks: free, discounted (gross differs from total) or plain
 * total. A struck-through gross is visible only in the discounted case.
 */
package com.galvoto.mobile.cart.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.models.CartItem
import com.galvoto.mobile.databinding.ViewItemPriceBinding
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.licenses.LicenseNavDialogFragment

class CartItemPriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        const val TAG = "CART_ITEM_VIEW"
    }

    /**
     * Inflating with attachToRoot true adds the layout's views directly as children of this
     * LinearLayout.
     */
    private val binding = ViewItemPriceBinding.inflate(context.layoutInflater, this, true)

    /**
     * Set by update and read in onClick. It is null until update runs.
     */
    private var mainActivity: MainActivityCallbacks? = null

    /**
     * onClick does nothing while this is null, so the license dialog needs an item with media.
     */
    private var media: Media? = null

    init {
        // The listener is registered once here, and onClick picks the action by view id.
        binding.licenseTextView.setOnClickListener(this)
    }

    fun update(
        mainActivity: MainActivityCallbacks?,
        cartItem: CartItem<*>
    ) {
        media = cartItem.media
        this.mainActivity = mainActivity

        binding.licenseTextView?.text = cartItem.license?.name
        // Inside apply, isFree, gross, total and isBulkExcluded resolve against cartItem.
        cartItem.apply {
            when {
                // The free check comes before the discount check. A free item whose gross and
                // total differ still shows the free label, and its struck price stays hidden.
                isFree -> {
                    binding.discountTextView?.let {
                        it.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_deals_12,
                            0,
                            R.drawable.ic_info_12,
                            0
                        )
                        it.isSelected = true
                        it.text = R.string.lb_free.idToString(it.context)
                    }
                    binding.priceTextView?.visibility = View.GONE
                }

                // For example, gross 10.00 and total 7.50 show 7.50 with the promo icon in the
                // discount view and 10.00 in the price view. This is a plain equality test, so two
                // null amounts count as equal and fall to the else case.
                gross != total -> {
                    binding.discountTextView?.let {
                        it.isSelected = true
                        it.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_promo_code_12,
                            0,
                            0,
                            0
                        )
                        // A null total shows empty text here.
                        it.text = total?.toMoneyFormat() ?: ""
                    }
                    binding.priceTextView?.visibility = View.VISIBLE
                }

                else -> {
                    binding.discountTextView?.let {
                        it.isSelected = false
                        // The selected state and all drawables are cleared so a reused view does
                        // not keep the free or promo look from an earlier update.
                        it.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        it.text = total?.toMoneyFormat()
                    }
                    binding.priceTextView?.visibility = View.GONE
                }
            }
            // This runs after the when, so in the free case the struck gross is still written into
            // the price view, which stays hidden. OR-ing keeps the view's other paint flags.
            if (gross != total) {
                binding.priceTextView?.setPaintFlags(binding.priceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                binding.priceTextView?.text = gross?.toMoneyFormat() ?: ""
            }
            // The label is shown for bulk-excluded items and hidden otherwise.
            if (isBulkExcluded) {
                binding.excludedBulkTextView?.visibility = View.VISIBLE
            } else {
                binding.excludedBulkTextView?.visibility = View.GONE
            }
        }
    }


    /**
     * Only the license text is wired to this listener. A tap does nothing when media is null.
     */
    override fun onClick(view: View?) {
        media?.also {
            when (view?.id) {
                R.id.licenseTextView -> {
                    mainActivity?.showFragment(LicenseNavDialogFragment.newInstance(it))
                }
            }
        }
    }


}
