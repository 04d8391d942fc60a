/*
 * A header that shows a title over a background image, both set together by setView.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.databinding.ViewContentPresentationHeaderBinding

class ContentPresentationHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: ViewContentPresentationHeaderBinding = ViewContentPresentationHeaderBinding.inflate(context.layoutInflater, this, true)

    /**
     * Each call replaces both the title and the image. drawableRes must be a drawable resource id.
     */
    fun setView(title: String, @DrawableRes drawableRes: Int) {
        binding.viewTrackPresentationHeaderTitleTextView.text = title
        binding.viewTrackPresentationBackgroundImageView.setImageResource(drawableRes)
    }

    companion object {
        const val TAG = "HEADER_DETAILS_VIEW"
    }
}
