/*
 * Draws over the rows in onDrawOver and adds no item offsets. Every on-screen child is checked,
 * the last included, so the final visible row also gets a line. Loader and placeholder rows never
 * do, and nothing is drawn while the item animator runs unless the flag is false.
 */
package com.galvoto.views.decorations

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.views.R
import kotlin.reflect.KClass

/**
 * A line under each row of the given holder types, between left and right insets.
 */
class ItemSingleLineSeparatorDecorator(
    context: Context?,
    private val holders: List<KClass<out RecyclerView.ViewHolder>>,
    private val isDisableDuringAnimations: Boolean = true,
    private val left: Int = 0,
    private val right: Int = 0
) : SuperDecoration() {

    /**
     * When this is null, onDrawOver draws nothing.
     */
    private val divider = R.drawable.list_divider.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (isDisableDuringAnimations && isAnimationRunning(parent)) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!isExceptionViews(parent, child) && parent.holderClassOf(child) in holders) drawBelow(c, parent, child, divider, left, right)
        }
    }
}
