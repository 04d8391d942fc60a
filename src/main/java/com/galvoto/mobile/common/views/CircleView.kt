/*
 * Draws one filled, anti-aliased circle centered inside the view's padding, black until
 * circleColor is set.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint()
    var circleColor = DEFAULT_CIRCLE_COLOR
        set(value) {
            field = value
            // Invalidating makes the new color appear on the next draw.
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewWidth = width
        val viewHeight = height
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        val drawableWidth = viewWidth - (paddingRight + paddingLeft)
        val drawableHeight = viewHeight - (paddingBottom + paddingTop)
        // The radius is half the smaller padded side. A 100x60 view with padding 10 on every side
        // has an 80x40 area, radius 20 and center (50, 30). Integer division drops odd halves.
        val radius = (minOf(drawableWidth, drawableHeight) / 2).toFloat()
        val cx = (paddingLeft + drawableWidth / 2).toFloat()
        val cy = (paddingTop + drawableHeight / 2).toFloat()
        paint.color = circleColor
        canvas.drawCircle(cx, cy, radius, paint)
    }

    init {
        // The paint is reused across draws, so anti-aliasing is set once here.
        paint.isAntiAlias = true
    }

    companion object {
        private const val DEFAULT_CIRCLE_COLOR = Color.BLACK
    }
}
