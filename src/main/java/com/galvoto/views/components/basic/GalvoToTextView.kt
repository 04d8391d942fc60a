/*
 * Text view that can give every compound drawable one square size, read from a styled attribute.
 * The init block reads that size and re-applies any drawables already present. Both overrides of
 * setCompoundDrawablesRelativeWithIntrinsicBounds go through the same sizing, so drawables set
 * later from code get it too.
 */
package com.galvoto.views.components.basic

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.views.R
import com.google.android.material.textview.MaterialTextView

open class GalvoToTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialTextView(context, attrs, defStyle) {

    /**
     * Pixel edge of the square drawable bounds. -1 means the attribute was absent, so intrinsic
     * sizes are kept; changing it later only affects later setter calls.
     */
    var dimen = -1

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.GalvoToTextView, 0, 0)
        // Converts the dimension to whole pixels and falls back to -1 when the attribute is not
        // set.
        dimen = array.getDimensionPixelSize(R.styleable.GalvoToTextView_adjustCompoundSize, -1)
        // The TypedArray is recycled once the single value has been read.
        array.recycle()

        // Drawables declared in XML already exist at this point, so they are resized here; for
        // example, a dimen of 24 gives each drawable bounds of 0,0,24,24.
        if (dimen != -1) {
            setCompoundDrawablesRelative(
                compoundDrawablesRelative.getOrNull(0)?.updateSize(dimen),
                compoundDrawablesRelative.getOrNull(1)?.updateSize(dimen),
                compoundDrawablesRelative.getOrNull(2)?.updateSize(dimen),
                compoundDrawablesRelative.getOrNull(3)?.updateSize(dimen)
            )
        } else if (compoundDrawablesRelative[0] != null || compoundDrawablesRelative[2] != null) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                compoundDrawablesRelative.getOrNull(0),
                compoundDrawablesRelative.getOrNull(1),
                compoundDrawablesRelative.getOrNull(2),
                compoundDrawablesRelative.getOrNull(3)
            )
        }
    }

    /**
     * Changes this drawable's own bounds and returns the same instance, so the result can go
     * straight into the setter.
     */
    private fun Drawable.updateSize(dimen: Int): Drawable {
        if (dimen != -1) {
            setBounds(0, 0, dimen, dimen)
        }

        return this
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        // Without a fixed size, the normal intrinsic-bounds behaviour is kept.
        if (dimen == -1) {
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(
                start,
                top,
                end,
                bottom
            )
        } else {
            // The non-intrinsic setter is used here so the square bounds set by updateSize are not
            // replaced by intrinsic ones.
            setCompoundDrawablesRelative(
                start?.updateSize(dimen),
                top?.updateSize(dimen),
                end?.updateSize(dimen),
                bottom?.updateSize(dimen)
            )
        }
    }

    /**
     * A resource id of 0 means no drawable. Each other id is turned into a Drawable and passed to
     * the Drawable overload, so the fixed size still applies.
     */
    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Int,
        top: Int,
        end: Int,
        bottom: Int
    ) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            start = if (start != 0) start.idToDrawable(context) else null,
            top = if (top != 0) top.idToDrawable(context) else null,
            end = if (end != 0) end.idToDrawable(context) else null,
            bottom = if (bottom != 0) bottom.idToDrawable(context) else null
        )
    }
}
