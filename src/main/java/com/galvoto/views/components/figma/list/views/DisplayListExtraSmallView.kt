/*
 * Inflates a row with an image, a title and a subtitle into this LinearLayout, and fills it from
 * one object that supplies both the texts and an avatar. Each setView call rewrites all three
 * children, so nothing from an earlier item stays on screen.
 */
package com.galvoto.views.components.figma.list.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.ImageFormat
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.TextsPresentation
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewDisplayExtraSmallBinding

class DisplayListExtraSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = ViewDisplayExtraSmallBinding.inflate(context.layoutInflater, this, true)
    /**
     * The type bound means one object must provide both the avatar and the texts. Title and
     * subtitle are resolved with this view's context.
     */
    fun <A> setView(data: A) where A : TextsPresentation, A : AvatarPresentation {
        with(binding) {
            displayListExtraSmallImageView.apply {
                updateAvatar(data.avatar, data.placeholderRes, R.dimen.viewDisplayMedium, ImageFormat.SQUARE)
                changeVisibility(data.avatar != null)
            }
            displayListExtraSmallTitleTextView.apply {
                // A null title hides the text view instead of leaving an empty gap. The text is
                // still assigned, so a hidden view never keeps an earlier title.
                changeVisibility(data.getTitle(context) != null)
                text = data.getTitle(context)
            }
            displayListExtraSmallSubtitleTextView.apply {
                changeVisibility(data.getSubtitle(context) != null)
                text = data.getSubtitle(context)
            }
        }
    }

    companion object {
        const val TAG = "DISPLAY_EXTRA_SMALL_VIEW"
    }
}
