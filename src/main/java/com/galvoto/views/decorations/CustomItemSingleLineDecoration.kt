/*
 * Draws in onDrawOver, after the rows, so the lines lie over row content; this class adds no item
 * offsets. Nothing is drawn while the item animator runs unless the flag is false.
 */
package com.galvoto.views.decorations

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.views.R
import kotlin.reflect.KClass

/**
 * A line under each row of the given holder types, lowered by bottomSpace into the space below it.
 */
class CustomItemSingleLineDecoration(
    context: Context?,
    private val holders: List<KClass<out RecyclerView.ViewHolder>>,
    private val bottomSpace: Int,
    private val isDisableDuringAnimations: Boolean = true
) : SuperDecoration() {

    private val divider = R.drawable.list_divider.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (isDisableDuringAnimations && isAnimationRunning(parent)) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Example: a row ending at 200 with no bottom margin and bottomSpace 16 gets a line
            // from 216 across the whole width, as left and right are 0.
            if (!isExceptionViews(parent, child) && parent.holderClassOf(child) in holders) drawBelow(c, parent, child, divider, 0, 0, bottomSpace)
        }
    }
}
