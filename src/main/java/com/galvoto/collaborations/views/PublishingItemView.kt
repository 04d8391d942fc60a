/*
 * A LinearLayout that inflates the publishing-item layout into itself on construction, then fills
 * its avatar and three text views from setView.
 */
package com.galvoto.collaborations.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.collaborations.R
import com.galvoto.collaborations.databinding.ViewPublishingItemBinding
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat

/**
 * One writer of a publishing split (WriterCollaboratorHolder): avatar, name, writer role and share.
 */
class PublishingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Attached to this view at construction, so the child views exist before any call to setView.
     */
    val binding = ViewPublishingItemBinding.inflate(context.layoutInflater, this, true)

    fun setView(name: String?, role: String, avatar: Avatar?, placeholder: Int, percent: String) {
        binding.publishingItemNameTextView.text = name
        binding.publishingItemRoleTextView.text = role
        binding.publishingItemPercentTextView.text = percent
        // The avatar is sized by the collaboratorAvatarImageSide dimension and drawn in circle
        // format, and the placeholder is handed along with it.
        binding.publishingItemAvatarImageView.updateAvatar(
            avatar, placeholder, R.dimen.collaboratorAvatarImageSide, ImageFormat.CIRCLE
        )
    }
}
