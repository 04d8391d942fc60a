/*
 * Shows one notification-settings row: a title, a subtitle and a circular image. The generated
 * binding is inflated into this LinearLayout once, at construction, and update refills all three
 * views on each call.
 */
package com.galvoto.notifications.settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.ImageFormat
import com.galvoto.notifications.R
import com.galvoto.notifications.databinding.ViewNotificationSettingsBinding

class NotificationSettingsView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    /**
     * attachToParent is true, so the layout's views become children of this LinearLayout, and they
     * exist before any update call.
     */
    val binding = ViewNotificationSettingsBinding.inflate(context.layoutInflater, this, true)

    /**
     * A null title or description clears that TextView rather than keeping the old text. liked is
     * passed unchanged as the first argument of updateAvatar.
     */
    fun update(liked: Int, title: String?, description: String?) {
        binding.titleTextView.text = title
        binding.subtitleTextView.text = description

        binding.imageView.updateAvatar(liked, R.drawable.bg_placeholder, R.dimen.settingsNotificationItemImageView, ImageFormat.CIRCLE)
    }

    companion object {
        const val TAG = "CART_ITEM_VIEW"
    }
}
