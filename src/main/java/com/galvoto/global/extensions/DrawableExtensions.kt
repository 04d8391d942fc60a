/*
 * Extension functions on Drawable that tint, rasterize and resize images. Tinting works on a
 * mutated copy made from the drawable's constant state, so other drawables sharing that resource
 * keep their colour. Vector drawables are drawn onto a new ARGB_8888 bitmap sized from dimension
 * resources, while bitmap-backed drawables are rescaled from their existing bitmap. A function
 * that gets a drawable type it cannot handle returns null rather than throwing. setDrawableColor
 * and updateSize change the receiver itself and return it for chaining.
 */
package com.galvoto.global.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tintColor(context: Context?, @ColorRes colorRes: Int) =
    tintColor(idToColor(colorRes, context))

fun Drawable.tintColor(color: Int): Drawable? {
    // constantState can be null for some drawables, and then no copy is made and null is returned.
    val iconWrapped = this.constantState?.newDrawable()?.mutate()
    iconWrapped?.let {
        DrawableCompat.setTint(it, color)
        // unwrap returns the drawable beneath any compat wrapper, so the caller gets the tinted
        // copy itself.
        return DrawableCompat.unwrap(it)
    }
    return null
}

fun Drawable.toVectorDrawableScaled(
    context: Context?,
    @DimenRes width: Int,
    @DimenRes height: Int
): Drawable? {
    // Only the platform VectorDrawable passes this check; any other drawable yields null.
    val vectorDrawable = this as? VectorDrawable ?: return null
    val bitmap = Bitmap.createBitmap(
        idToDimen(width, context),
        idToDimen(height, context),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // A drawable's bounds start empty, so without this call nothing would be drawn into the
    // bitmap.
    vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
    vectorDrawable.draw(canvas)
    return BitmapDrawable(context?.resources, bitmap)
}

fun Drawable.toVectorDrawableSquareScaled(context: Context?, @DimenRes side: Int) =
    this.toVectorDrawableScaled(context, side, side)

fun Drawable.toBitmap() = (this as? BitmapDrawable)?.bitmap

/**
 * Here width and height are pixel sizes, not dimension resource IDs as in toVectorDrawableScaled,
 * and only BitmapDrawable receivers produce a result.
 */
fun Drawable.toDrawableScaled(
    context: Context?,
    width: Int,
    height: Int
): Drawable? {
    val bitmap = this.toBitmap()
    var drawable: BitmapDrawable? = null
    bitmap?.let {
        val resources = context?.resources
        val finalBitmap = Bitmap.createScaledBitmap(it, width, height, true)
        drawable = BitmapDrawable(resources, finalBitmap)
    }
    return drawable
}

fun Drawable.setDrawableColor(color: Int) = this.apply {
    colorFilter =
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
}

fun Drawable.updateSize(dimen: Int) = this.apply {
    // -1 means "leave bounds unchanged"; for example, 48 sets bounds to 0,0,48,48.
    if (dimen != -1) setBounds(0, 0, dimen, dimen)
}
