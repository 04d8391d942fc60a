/*
 * Shows a row of up to three badges for an item: a free-download badge, a price badge and a
 * generic text label, with dot separators between them. Taps on the badges go to callbacks the
 * caller supplies. setBadgeGroupView fills the badges and stores the two callbacks. The listener
 * set in init reads those callbacks only at click time, so taps before the first call, or with
 * null callbacks, do nothing. The free-download text fires one callback, while the price and
 * generic texts share the other.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.idToColor
import com.galvoto.models.interfaces.presentation.GroupBadgePresentation
import com.galvoto.views.R
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.databinding.ViewGroupBadgeBinding

class BadgeGroupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Stored by setBadgeGroupView and replaced on each call; onClick reads it when a badge is
     * tapped.
     */
    private var freeDownloadAction: (() -> Unit)? = null
    private var labelAction: (() -> Unit)? = null
    val binding = ViewGroupBadgeBinding.inflate(context.layoutInflater, this, true)

    init {
        binding.apply {
            // All three texts share this one listener, and onClick tells them apart by view id.
            viewBadgeFreeDownloadTextView.setOnClickListener(this@BadgeGroupView)
            viewBadgePriceTextView.setOnClickListener(this@BadgeGroupView)
            viewBadgeGenericTextView.setOnClickListener(this@BadgeGroupView)
        }
    }

    fun setBadgeGroupView(
            groupBadge: GroupBadgePresentation,
            isOffer: Boolean = false,
            rxDisposer: RxDisposer,
            freeDownloadAction: (() -> Unit)?,
            labelAction: (() -> Unit)?,
            isInCart: Boolean? = false,
    ) {
        this.freeDownloadAction = freeDownloadAction
        this.labelAction = labelAction
        // The first dot separator shows only when the free-download badge is visible and something
        // follows it, either a price or an offer. For example, isFreeDownload true with a null
        // itemPrice and isOffer false hides it.
        binding.apply {
            // FREE download badge
            viewBadgeFreeDownloadTextView.isVisible = groupBadge.isFreeDownload

            // Price badge
            viewBadgeDotSeparatorImageView.isVisible =
                    (groupBadge.itemPrice != null || isOffer) && groupBadge.isFreeDownload
            // The price text, offer state and cart state are all resolved inside setPriceCart,
            // which also gets the disposer for any subscription it makes.
            viewBadgePriceTextView.setPriceCart(groupBadge.itemPrice, isOffer, rxDisposer, isInCart)

            // Generic badge
            val label = groupBadge.getGenericText(context)
            // The second separator and the generic text follow the same rule: both show only when
            // the label is neither null nor empty.
            viewBadgeDotSeparatorGenericImageView.changeVisibility(!label.isNullOrEmpty())
            viewBadgeGenericTextView.apply {
                // The colour is applied only when a colour resource is given; otherwise the text
                // keeps whatever colour it already had, including one set by an earlier bind of a
                // reused view.
                groupBadge.genericColorRes?.let {
                    setTextColor(it.idToColor(context))
                }
                text = label
                changeVisibility(!label.isNullOrEmpty())
            }
        }
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch and is ignored.
        val id = view?.id
        when {
            id == R.id.viewBadgeFreeDownloadTextView -> {
                freeDownloadAction?.invoke()
            }
            id == R.id.viewBadgePriceTextView || id == R.id.viewBadgeGenericTextView -> {
                labelAction?.invoke()
            }
            else -> {
            }
        }
    }
}
