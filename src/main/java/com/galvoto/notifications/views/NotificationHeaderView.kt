/*
 * Inflates the notification header layout into this LinearLayout once, at construction, and fills
 * its type icon, musician avatar and description through two update overloads. The first overload
 * shows the type icon with a caller-given drawable and background. The second hides the icon while
 * still loading a drawable from the id, and passes that same id to the avatar.
 */
package com.galvoto.notifications.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.notifications.R
import com.galvoto.notifications.databinding.ViewNotificationHeaderBinding

class NotificationHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflated with this view as parent and attached, so the children live inside the
     * LinearLayout. It is public, so callers can reach the child views directly.
     */
    val binding = ViewNotificationHeaderBinding.inflate(context.layoutInflater, this, true)

    fun update(avatar: Avatar?, icon: Drawable?, description: String, backgroundIconDrawable: Drawable?) {
        binding.notificationHeaderTypeImageView.apply {
            setImageDrawable(icon)
            background=backgroundIconDrawable
            // Set explicitly because the other overload makes this view INVISIBLE, and a reused
            // header would otherwise stay hidden.
            this.visibility=View.VISIBLE
        }

        binding.notificationHeaderMusicianAvatarImageView.updateAvatar(
            avatar, R.drawable.ic_placeholder_user_88, R.dimen.notificationMusicianSide, ImageFormat.CIRCLE
        )
        binding.notificationHeaderDescriptionTextView.text = description
    }

    fun update(id: Int, description: String) {
        binding.notificationHeaderTypeImageView.apply {
            this.visibility=View.INVISIBLE
            setImageDrawable(id.idToDrawable(context))
        }
        binding.notificationHeaderMusicianAvatarImageView.updateAvatar(
            id, R.drawable.ic_placeholder_user_88, R.dimen.notificationMusicianSide, ImageFormat.CIRCLE
        )
        binding.notificationHeaderDescriptionTextView.text = description
    }

    companion object {
        const val TAG = "NOTIFICATION_HEADER_VIEW"
    }
}
