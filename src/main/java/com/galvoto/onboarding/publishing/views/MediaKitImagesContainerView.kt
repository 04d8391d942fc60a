/*
 * Hosts four media-kit square views, one for each MediaKitTheme value. update fills them all with
 * the same avatar, username and professional text. generateImage then captures the view matching a
 * chosen theme as a Bitmap, so update should run first for that image to carry the user's data.
 */
package com.galvoto.onboarding.publishing.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.generateBitmap
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.onboarding.databinding.ViewPublishingMediaKitImagesBinding

class MediaKitImagesContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPublishingMediaKitImagesBinding.inflate(context.layoutInflater, this, true)

    /**
     * The avatar may be null and is passed as is to every square view. The short views get the
     * COMPACT themes, and the long views get LIGHT and DARK.
     */
    fun update(avatar: Avatar?, username: String, professional: String) {
        with(binding) {
            publishingLightMediaKitSquareView.update(avatar, username, professional, MediaKitTheme.COMPACT_LIGHT)
            publishingDarkMediaKitSquareView.update(avatar, username, professional, MediaKitTheme.COMPACT_DARK)
            publishingLongLightMediaKitSquareView.update(avatar, username, professional, MediaKitTheme.LIGHT)
            publishingLongDarkMediaKitSquareView.update(avatar, username, professional, MediaKitTheme.DARK)
        }
    }

    /**
     * The when has no else branch, so it must cover every MediaKitTheme and a new theme needs its
     * own branch here. For example, DARK captures publishingLongDarkMediaKitSquareView.
     */
    fun generateImage(selectedMediaKitTheme: MediaKitTheme): Bitmap {
        return when (selectedMediaKitTheme) {
            MediaKitTheme.COMPACT_LIGHT -> binding.publishingLightMediaKitSquareView.generateBitmap()
            MediaKitTheme.LIGHT -> binding.publishingLongLightMediaKitSquareView.generateBitmap()
            MediaKitTheme.COMPACT_DARK -> binding.publishingDarkMediaKitSquareView.generateBitmap()
            MediaKitTheme.DARK -> binding.publishingLongDarkMediaKitSquareView.generateBitmap()
        }
    }
}
