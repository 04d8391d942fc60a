/*
 * A compound LinearLayout inflates its layout in the constructor and shows two circular avatars,
 * one for the current user and one for the other party. Both use the same placeholder and the same
 * size dimension. updateView can be called again to swap either image, and each avatar, including
 * a null one, is passed straight to updateAvatar.
 */
package com.galvoto.negotiations.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.ViewNegotiationStartHeaderBinding

class NegotiationStartHeaderView: LinearLayout {

    companion object {
        private const val TAG = "NegotiationInfoView"
    }

    private val binding: ViewNegotiationStartHeaderBinding

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        // Passing true for attachToRoot puts the inflated avatars directly inside this view.
        binding = ViewNegotiationStartHeaderBinding.inflate(context.layoutInflater, this, true)
    }

    fun updateView(meAvatar: Avatar?, otherAvatar: Avatar?) {
        binding.meImageView.updateAvatar(meAvatar, R.drawable.ic_placeholder_user_88, R.dimen.negotiationHeaderImage, ImageFormat.CIRCLE)
        binding.otherImageView.updateAvatar(otherAvatar, R.drawable.ic_placeholder_user_88, R.dimen.negotiationHeaderImage, ImageFormat.CIRCLE)
    }
}
