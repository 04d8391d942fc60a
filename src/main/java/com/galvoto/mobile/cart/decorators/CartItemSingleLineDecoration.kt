package com.galvoto.mobile.cart.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.view.View

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.mobile.R
import com.galvoto.views.decorations.SuperDecoration

import kotlin.reflect.KClass

/**
 * This class provides the implementation of [RecyclerView.ItemDecoration] which is designed
 * to add only the bottom single-line divider. This is essentially a way to eliminate
 * duplicates. If you have multiple item views that require a single-line divider decoration
 * but don't wish to write it over and over again, this will help.
 */
class CartItemSingleLineDecoration(
        @ColorRes colorId: Int,
        val context: Context,
        private var holders: List<KClass<out RecyclerView.ViewHolder>>,
        private val isDisableDuringAnimations: Boolean = true)
    : SuperDecoration() {

    /**
     * The divider is loaded and tinted once, when the decoration is built, so every row shares one
     * tinted drawable. If it cannot be loaded, no divider is ever drawn.
     */
    private val divider = R.drawable.list_divider_generic.idToDrawable(context)?.apply {
        setColorFilter(colorId.idToColor(context), PorterDuff.Mode.SRC_ATOP)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // This returns before save(), so the early exit needs no matching restore().
        if (isAnimationRunning(parent) && isDisableDuringAnimations) return
        c.save()

        val maxWidth = parent.width
        // The last child is excluded, so with zero or one child nothing is drawn. With 5 children,
        // dividers go under indices 0 to 3.
        val maxCount = parent.childCount - 1
        if (maxCount > 0) {
            // the last child gets no divider
            for (i in 0 until maxCount) {
                val child = parent.getChildAt(i)
                if (!isExceptionViews(parent, child)) {
                    // The divider starts below the child's bottom margin, not at the child's own
                    // bottom edge.
                    val nowTop = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
                    val nowBottom = nowTop + (divider?.intrinsicHeight ?: 0)

                    // some holders require a customize size for the dividers
                    if (applyCustomSize(parent, child)) {
                        val size = R.dimen.cartSingleLineSize.idToDimen(context)
                        // The custom-size divider is centred on nowBottom and is 2 × size tall.
                        // For example, nowBottom = 100 and size = 2 give bounds 98 to 102,
                        // whatever the drawable's intrinsic height.
                        divider?.setBounds(0, nowBottom - size, maxWidth, nowBottom + size)
                        divider?.draw(c)
                    } else {
                        divider?.setBounds(0, nowTop, maxWidth, nowBottom)
                        divider?.draw(c)
                    }
                }
            }
        }

        c.restore()
    }

    /**
     * Indicates if the current view holder must use a custom size. It calls the
     * method [getChildViewHolder(view)][RecyclerView.getChildViewHolder] to check if the
     * current view is an instance of one of the [holders] list.
     *
     * @param parent The RecyclerView
     * @param view The View to check
     *
     * @return True if the current view holder must use the custom size
     */
    private fun applyCustomSize(parent: RecyclerView, view: View): Boolean {
        val currentHolder = parent.getChildViewHolder(view)
        // This compares exact classes, so a subclass of a listed holder does not get the custom
        // size.
        return holders.any { holder -> holder == currentHolder::class }
    }

}
