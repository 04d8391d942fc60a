package com.galvoto.views.decorations

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.views.R
import kotlin.reflect.KClass

/**
 * Base of the list decorations: the loader and the placeholder message get none, and nothing needs
 * drawing while items animate.
 */
abstract class SuperDecoration : RecyclerView.ItemDecoration() {

    open fun isExceptionViews(parent: RecyclerView, view: View): Boolean {
        val viewType = parent.getChildViewHolder(view)?.itemViewType
        return viewType == R.layout.recyclerview_loader || viewType == R.layout.recyclerview_placeholder
    }

    fun isAnimationRunning(parent: RecyclerView): Boolean = parent.itemAnimator?.isRunning == true

    /** Draws the divider under the child, from left to the parent's width less right, offset down. */
    protected fun drawBelow(c: Canvas, parent: RecyclerView, child: View, divider: Drawable, left: Int, right: Int, offset: Int = 0) {
        val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + offset
        divider.setBounds(left, top, parent.width - right, top + divider.intrinsicHeight)
        divider.draw(c)
    }

    protected fun RecyclerView.holderClassOf(child: View): KClass<out RecyclerView.ViewHolder> = getChildViewHolder(child)::class
}
