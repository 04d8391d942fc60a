/*
 * A ConstraintLayout that inflates its own layout at construction and fills a square avatar image,
 * a title and a subtitle from a single setView call. Because the binding is built in the
 * constructor and attached to this view, setView can be called at any time afterwards. TAG is a
 * fixed string constant for callers.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewDisplayMediumExtraLargeBinding

@Deprecated(message = "Use recycler view Holder for this propose")
class DisplayMediumExtraLargeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * With attachToParent set to true, the inflated children are added straight into this layout,
     * so no addView call is needed.
     */
    private val binding: ViewDisplayMediumExtraLargeBinding =
        ViewDisplayMediumExtraLargeBinding.inflate(context.layoutInflater, this, true)

    fun setView(
        avatar: Avatar?,
        title: String?,
        subtitle: String?
    ) {
        // The avatar may be null and is passed on unchanged, together with the track placeholder,
        // the extra-large size dimension and the square format.
        binding.avatarImageView.updateAvatar(
            avatar,
            R.drawable.ic_placeholder_track_88,
            R.dimen.viewDisplayExtraLarge,
            ImageFormat.SQUARE
        )
        // A null title or subtitle leaves the text view empty, because TextView shows null text as
        // nothing.
        binding.titleTextView.text = title
        binding.subtitleTextView.text = subtitle
    }

    companion object {
        const val TAG = "DISPLAY_MEDIUM_EXTRA_LARGE"
    }
}
