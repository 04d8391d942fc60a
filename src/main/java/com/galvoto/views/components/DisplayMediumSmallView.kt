/*
 * A LinearLayout that inflates its own layout and shows a circular avatar above or beside a title
 * and subtitle, all filled by one setView call. The binding is created and attached during
 * construction, so setView works on any instance.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewDisplayMediumSmallBinding

class DisplayMediumSmallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflating with attachToParent set to true makes the layout's views children of this
     * LinearLayout.
     */
    private val binding: ViewDisplayMediumSmallBinding =
        ViewDisplayMediumSmallBinding.inflate(context.layoutInflater, this, true)

    fun setView(
        avatar: Avatar?,
        title: String?,
        subtitle: String?
    ) {
        // The avatar may be null and is passed on unchanged, along with the user placeholder, the
        // medium-small side size and the circle format.
        binding.imageView.updateAvatar(
            avatar,
            R.drawable.ic_placeholder_user_88,
            R.dimen.mediumSmallSideSize,
            ImageFormat.CIRCLE
        )
        // Null text is shown as empty.
        binding.titleTextView.text = title
        binding.subtitleTextView.text = subtitle
    }

    companion object {
        const val TAG = "DISPLAY_MEDIUM_SMALL"
    }
}
