package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.views.components.basic.GalvoToImageButton

/**
 * Adds no behaviour to GalvoToImageButton; all constructor arguments are passed straight
 * through.
 */
class SocialMediaButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): GalvoToImageButton(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "SOCIAL_BUTTON"
    }
}
