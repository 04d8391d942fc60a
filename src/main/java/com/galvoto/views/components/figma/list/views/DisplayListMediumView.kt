/*
 * Medium-size row that inflates an image, a title and a subtitle into this LinearLayout and fills
 * them through setView from an object that supplies both an avatar and texts. Only the image is
 * hidden when its data is missing.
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
import com.galvoto.views.databinding.ViewDisplayListMediumBinding

class DisplayListMediumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = ViewDisplayListMediumBinding.inflate(context.layoutInflater, this, true)
    fun <A> setView(data: A) where A : TextsPresentation, A : AvatarPresentation {
        with(binding) {
            displayListMediumImageView.apply {
                updateAvatar(data.avatar, data.placeholderRes, R.dimen.viewDisplayMedium, ImageFormat.SQUARE)
                changeVisibility(data.avatar != null)
            }
            // Title and subtitle keep their visibility whatever the values are. A null only clears
            // the text, so the views remain visible but empty.
            displayListMediumTitleTextView.text = data.getTitle(context)
            displayListSimpleMediumSubtitleTextView.text = data.getSubtitle(context)
        }
    }

    companion object {
        const val TAG = "DISPLAY_LIST_MEDIUM_VIEW"
    }
}
