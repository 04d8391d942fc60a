package com.galvoto.views.components.basic

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

/**
 * The app's button, a MaterialButton (text with an optional icon). setAction runs its action with
 * the button on a tap; while loading, the button shows a spinner in place of its text and takes
 * no taps.
 */
open class GalvoToButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    private var textBeforeLoading: CharSequence? = null
    private var iconBeforeLoading: Drawable? = null

    fun setAction(action: (GalvoToButton) -> Unit) {
        setOnClickListener { action(this) }
    }

    fun showLoading() {
        if (textBeforeLoading != null) return
        textBeforeLoading = text
        iconBeforeLoading = icon
        isEnabled = false
        text = null
        icon = IndeterminateDrawable.createCircularDrawable(context, CircularProgressIndicatorSpec(context, null))
    }

    fun hideLoading() {
        val text = textBeforeLoading ?: return
        this.text = text
        icon = iconBeforeLoading
        textBeforeLoading = null
        iconBeforeLoading = null
        isEnabled = true
    }
}
