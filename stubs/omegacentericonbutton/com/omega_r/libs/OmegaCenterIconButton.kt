// Stand-in for the com.github.Omega-R:OmegaCenterIconButton library, which no registry here serves:
// a button whose start or end icon sits right beside its text, the two centred together.
// Written from the app's callers (views/components/LoadingButtonView, BigCartButton).
package com.omega_r.libs

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton

open class OmegaCenterIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // Text and icon are laid out from the start edge; onDraw moves both right by half the room left.
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    override fun onDraw(canvas: Canvas) {
        val room = width - totalPaddingLeft - totalPaddingRight - paint.measureText(text.toString())
        canvas.save()
        canvas.translate(room.coerceAtLeast(0f) / 2f, 0f)
        super.onDraw(canvas)
        canvas.restore()
    }
}
