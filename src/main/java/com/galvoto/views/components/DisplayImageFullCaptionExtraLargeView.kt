/*
 * Fills a caption card with a title, a subtitle, an optional description and a circular avatar in
 * one setView call.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewDisplayFullCaptionExtraLargeBinding

class DisplayImageFullCaptionExtraLargeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): LinearLayout(context, attrs) {

    private val binding = ViewDisplayFullCaptionExtraLargeBinding.inflate(
        context.layoutInflater, this, true
    )

    fun setView(
        title: String,
        subtitle: String,
        avatar: Avatar?,
        @DrawableRes placeholder: Int,
        description: String? = null
    ) {
        binding.titleTextView.text = title
        binding.subtitleTextView.text = subtitle
        // A null description clears any text set by an earlier call.
        binding.descriptionTextView.text = description
        // The format is fixed to CIRCLE and sized by the avatar item side dimension; a null avatar
        // is passed on to updateAvatar together with the placeholder.
        binding.avatarImageView.updateAvatar(avatar, placeholder, R.dimen.viewAvatarItemSideSize, ImageFormat.CIRCLE)
    }
}
