package com.galvoto.global.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

fun View.changeVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Shown only when visible and there is a text to show.
 */
fun TextView.setTextAndVisibility(text: CharSequence?, visible: Boolean = true) {
    this.text = text
    changeVisibility(visible && !text.isNullOrEmpty())
}

/**
 * The drawable, tinted with disableColorRes while criterion holds.
 */
fun ImageView.setDrawableAcordingState(context: Context?, @DrawableRes drawableRes: Int, @ColorRes disableColorRes: Int, criterion: Boolean) {
    val drawable = drawableRes.idToDrawable(context)?.mutate()
    setImageDrawable(if (criterion) drawable?.tintColor(context, disableColorRes) else drawable)
}

/*
 * Layout params seen as those of the parent they belong to; null when they are not.
 */

fun ViewGroup.LayoutParams?.asConstraintLayoutParams() = this as? ConstraintLayout.LayoutParams

fun ViewGroup.LayoutParams?.asCoordinatorLayoutParams() = this as? CoordinatorLayout.LayoutParams

fun ViewGroup.LayoutParams?.asFrameLayoutParams() = this as? FrameLayout.LayoutParams

fun ViewGroup.LayoutParams?.asLinearLayoutParams() = this as? LinearLayout.LayoutParams

fun ViewGroup.LayoutParams?.asLinearLayoutCompatParams() = this as? LinearLayoutCompat.LayoutParams

fun ViewGroup.LayoutParams?.asRecyclerViewLayoutParams() = this as? RecyclerView.LayoutParams

fun <T : ViewGroup.LayoutParams> T.updateHeightToMatchParent(): T = apply { height = ViewGroup.LayoutParams.MATCH_PARENT }

fun <T : ViewGroup.LayoutParams> T.updateHeightToWrapContent(): T = apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }

fun <T : ViewGroup.LayoutParams> T.updateParamsToMatchParent(): T = apply {
    width = ViewGroup.LayoutParams.MATCH_PARENT
    height = ViewGroup.LayoutParams.MATCH_PARENT
}

fun <T : ViewGroup.LayoutParams> T.updateParamsToWidthMatchAndHeightWrapContent(): T = apply {
    width = ViewGroup.LayoutParams.MATCH_PARENT
    height = ViewGroup.LayoutParams.WRAP_CONTENT
}

fun <T : ViewGroup.LayoutParams> T.updateWidthToValue(width: Int): T = apply { this.width = width }

/**
 * The nearest CoordinatorLayout holding this view (or the view itself), else the first one in
 * its window.
 */
fun View.findCoordinatorLayout(): CoordinatorLayout? {
    var current: View? = this
    while (current != null) {
        if (current is CoordinatorLayout) return current
        current = current.parent as? View
    }
    return rootView.findFirstCoordinatorLayout()
}

internal fun View.findFirstCoordinatorLayout(): CoordinatorLayout? {
    if (this is CoordinatorLayout) return this
    if (this !is ViewGroup) return null
    for (index in 0 until childCount) {
        getChildAt(index).findFirstCoordinatorLayout()?.let { return it }
    }
    return null
}

/**
 * Tells whether the keyboard is open, its height and the navigation bar height each time the
 * window insets change.
 */
fun View.addKeyboardInsetListener(listener: (isOpen: Boolean, keyboardSize: Int, bottomNavSize: Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        listener(
            insets.isVisible(WindowInsetsCompat.Type.ime()),
            insets.getInsets(WindowInsetsCompat.Type.ime()).bottom,
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        )
        insets
    }
}

/**
 * The width and height the view wants when nothing limits it.
 */
fun View.getMeasurements(): Pair<Int, Int> {
    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    return Pair(measuredWidth, measuredHeight)
}

/**
 * The view drawn as it is laid out, or at the size it wants when it was never laid out.
 */
fun View.generateBitmap(): Bitmap {
    if (width <= 0 || height <= 0) {
        val (measuredWidth, measuredHeight) = getMeasurements()
        layout(0, 0, measuredWidth, measuredHeight)
    }
    return Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also {
        draw(Canvas(it))
    }
}

/**
 * Every row but the one at position is redrawn.
 */
fun RecyclerView.Adapter<*>.notifyDataChangeExceptPosition(position: Int) {
    if (position > 0) notifyItemRangeChanged(0, position)
    if (position + 1 < itemCount) notifyItemRangeChanged(position + 1, itemCount - position - 1)
}

val View.TAG: String
    get() = "VIEW_EXTENSIONS"

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View = layoutRes.idToLayout(context, this, attachToRoot)
