/*
 * A compound LinearLayout inflates its header layout once, in the constructor, and updateView then
 * refreshes it in a single pass. That pass sets the message and date texts, loads the buyer
 * avatar, sets the type icon over its background, and shows or hides the seller avatar container.
 * setSellerVisibility can change the seller container afterwards, but the next updateView call
 * resets it from showDoubleAvatar.
 */
package com.galvoto.negotiations.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.ViewNegotiationHeaderViewBinding

class NegotiationHeaderView: LinearLayout {

    companion object {
        private const val TAG = "NegotiationInfoView"
    }

    private val binding: ViewNegotiationHeaderViewBinding

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        // Passing true for attachToRoot adds the inflated views as children of this layout. The
        // one-argument constructor delegates here, so binding is set on every construction path.
        binding = ViewNegotiationHeaderViewBinding.inflate(context.layoutInflater, this, true)
    }

    fun updateView(message: String?, dateLabel: String?, buyerAvatar: Avatar?, sellerAvatar: Avatar?, drawableIcon: Drawable?, drawableBackgroundIcon: Drawable?, showDoubleAvatar: Boolean) {
        with(binding) {
            negotiationDescriptionTextView.text = message
            negotiationTimestampTextView.text = dateLabel

            buyerImageView.updateAvatar(buyerAvatar, R.drawable.ic_placeholder_user_88, R.dimen.negotiationMessageCardImageSize, ImageFormat.CIRCLE)

             with(typeImageView) {
                background = drawableBackgroundIcon
                // Falls back to the hammer icon when no icon is given
                setImageDrawable(drawableIcon ?: R.drawable.ic_hammer_01_solid_24.idToDrawable(context))
            }

            // When showDoubleAvatar is false, sellerAvatar is ignored, so the seller image keeps
            // whatever was loaded into it before.
            if (showDoubleAvatar) {
                sellerImageView.updateAvatar(sellerAvatar, R.drawable.ic_placeholder_user_88, R.dimen.negotiationMessageCardImageSize, ImageFormat.CIRCLE)
                imageSellerContainerLayout.visibility = View.VISIBLE
            } else {
                imageSellerContainerLayout.visibility = View.GONE
            }

            // Only a null dateLabel hides the timestamp. Any non-null label keeps it visible.
            negotiationTimestampTextView.visibility = if (dateLabel == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * Expects one of the View visibility constants. The value lasts only until the next updateView
     * call.
     */
    fun setSellerVisibility(visibility: Int) {
        binding.imageSellerContainerLayout.visibility = visibility
    }
}
