/*
 * Draws in onDrawOver by comparing each on-screen child with the next one. It checks only holder
 * classes: it does not pause during item animations or skip loader and placeholder rows.
 */
package com.galvoto.views.decorations

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.views.R
import kotlin.reflect.KClass

/**
 * A line between two rows that follow each other when both are of the given holder types.
 */
class ItemLineBetweenDecorator(
    context: Context?,
    private val listOfViews: List<KClass<out RecyclerView.ViewHolder>>,
    private val left: Int,
    private val right: Int
) : SuperDecoration() {

    private val divider = R.drawable.list_divider.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // Example: children A, B, C with A and B listed and C not give one line, under A; B
            // gets none because C does not match.
            if (parent.holderClassOf(child) in listOfViews && parent.holderClassOf(parent.getChildAt(i + 1)) in listOfViews) {
                drawBelow(c, parent, child, divider, left, right)
            }
        }
    }
}
