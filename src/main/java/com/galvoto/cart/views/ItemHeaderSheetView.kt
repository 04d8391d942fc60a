/*
 * Fills a sheet header with a title, an optional subtitle and an image that comes either from a
 * fixed drawable resource or from an avatar. The layout is inflated once at construction, and
 * update can be called again at any time to overwrite every field.
 */
package com.galvoto.cart.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.cart.R
import com.galvoto.cart.databinding.ViewSheetHeaderBinding
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat

class ItemHeaderSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * With attachToParent set to true, the inflated layout is added as a child of this
     * LinearLayout during construction.
     */
    private val binding : ViewSheetHeaderBinding = ViewSheetHeaderBinding.inflate(context.layoutInflater, this, true)

    companion object {
        const val TAG = "ITEM_HEADER_SHEET_VIEW"
    }

    fun update(avatar : Avatar?, placeholderRes : Int?, title : String?, details : String, customImageRes : Int?) {
        binding.viewSheetHeaderTitleTextView.text = title
        binding.viewSheetHeaderSubtitleTextView.text = details
        // The subtitle's visibility follows whether details has text, so an empty string passes
        // false.
        binding.viewSheetHeaderSubtitleTextView.changeVisibility(details.isNotEmpty())

        binding.viewSheetHeaderImageView.run {
            // A custom resource takes priority over the avatar. When customImageRes is null, the
            // avatar is shown with placeholderRes, or with the default track placeholder if that
            // is also null.
            if (customImageRes == null) {
                updateAvatar(avatar = avatar,
                    placeholder = placeholderRes ?: R.drawable.ic_placeholder_track_88,
                    sideSize = R.dimen.viewCartAvatarImageSize,
                    imageFormat = ImageFormat.SQUARE)
            } else {
                setImageResource(customImageRes)
            }

        }
    }
}
