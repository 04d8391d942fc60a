/*
 * Shows a title, a subtitle, an avatar, an optional state badge and an action button, and runs a
 * caller-supplied callback when that button is tapped. At construction the view registers itself
 * as the button's click listener; onClick filters by the button id and invokes the callback only
 * when one is set. The setters are independent of one another and can be called in any order.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.enums.BadgeState
import com.galvoto.models.enums.ButtonState
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewDisplayFullBadgeExtraLargeImageBinding

@Deprecated(message = "Replace By DisplayImageFullBadgeExtraLargeHolder")
class DisplayImageFullBadgeExtraLargeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        const val TAG = "STATUS_INFO_VIEW"
    }

    /**
     * Null until setCallback is called, so a tap before then does nothing.
     */
    private var callback: (() -> Unit)? = null
    private val binding =
        RecyclerviewDisplayFullBadgeExtraLargeImageBinding.inflate(
            context.layoutInflater, this, true
        )

    init {
        binding.fullBadgeExtraLargeButton.apply {
            setOnClickListener(this@DisplayImageFullBadgeExtraLargeView)
        }
    }

    fun setTitle(title: String) {
        binding.fullBadgeExtraLargeTitleTextView.text = title
    }

    fun setSubtitle(subtitle: String) {
        binding.fullBadgeExtraLargeSubtitleTextView.text = subtitle
    }

    fun setAvatar(
        avatar: Avatar?,
        @DrawableRes placeHolder: Int? = R.drawable.bg_placeholder,
        format: ImageFormat = ImageFormat.SQUARE
    ) {
        // The defaults give a square image with the generic placeholder, sized by the avatar item
        // side dimension.
        binding.fullBadgeExtraLargeAvatarImageView.updateAvatar(
            avatar, placeHolder,
            R.dimen.viewAvatarItemSideSize,
            format
        )
    }

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    fun setDescriptionAndState(
        description: String,
        state: BadgeState? = null,
        @DrawableRes drawableBadgeIcon: Int? = null
    ) {
        binding.fullBadgeExtraLargeBadgeTextView.apply {
            // A null state hides the badge entirely and ignores the description and icon; the icon
            // is applied only when both it and a state are given.
            if (state != null) {
                setBadge(description, state)
                visibility = View.VISIBLE
                drawableBadgeIcon?.let {
                    setBadgeIcon(drawableBadgeIcon, state)
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    fun setButtonState(buttonState: ButtonState) {
        // The drawable comes from the button state, which is given the app secondary color
        // resource.
        binding.fullBadgeExtraLargeButton.setImageDrawable(
            buttonState.getDrawableButton(
                context,
                R.color.appSecondaryColor
            )
        )
    }

    /**
     * Takes a View visibility constant such as View.GONE, unlike setImageVisibility, which takes a
     * Boolean.
     */
    fun setButtonVisibility(visible: Int) {
        binding.fullBadgeExtraLargeButton.visibility = visible
    }

    fun setImageVisibility(visible: Boolean) {
        // False uses GONE, so the avatar frees its layout space.
        binding.fullBadgeExtraLargeAvatarImageView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fullBadgeExtraLargeButton -> {
                callback?.invoke()
            }
        }
    }
}
