/*
 * Glide bitmap transformation that composites a drawable resource over each loaded image.
 * transform draws the source at the top-left of an outWidth×outHeight ARGB_4444 canvas. It then
 * renders the drawable, stretched to the full output size, onto a separate bitmap and draws that
 * on top. updateDiskCacheKey folds the resource id into the cache key so each overlay is cached on
 * its own.
 */
package com.galvoto.transactions.transformations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.galvoto.global.extensions.idToDrawable
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class OverlayTransformation(
    private val context:Context,
    private val resourceId:Int) :
    BitmapTransformation() {

    private val identifier = "com.galvoto.transactions.transformations.OverlayTransformation"

    private val paint = Paint()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Appending the resource id gives each overlay its own key: resource 42 yields the
        // identifier followed by "42", so cached results for different overlays stay apart.
        val keyIdentifier = identifier + resourceId
        messageDigest.update(keyIdentifier.toByteArray(Key.CHARSET))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Reuses a pooled bitmap of the exact output size when one is free, otherwise allocates
        // one; ARGB_4444 keeps an alpha channel at two bytes per pixel.
        var final =
            pool[outWidth, outHeight, Bitmap.Config.ARGB_4444] ?: Bitmap.createBitmap(
                outWidth, outHeight, Bitmap.Config.ARGB_4444
            )

        final?.apply {
            val canvas = Canvas(this)
            // The source is drawn unscaled at the origin, so it fills the output only when its
            // size already matches outWidth×outHeight.
            canvas.drawBitmap(toTransform, 0f, 0f, paint)
            // Draw the overlay drawable on top of the source bitmap
            val drawable = resourceId.idToDrawable(context)
            // When the resource id yields no drawable, the result holds only the source image.
            drawable?.apply {
                val temp = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_4444)
                val canvasDrawable = Canvas(temp)
                // Bounds span the whole temporary bitmap, so the drawable is stretched to the
                // output size whatever its intrinsic size.
                setBounds(0, 0, canvasDrawable.width, canvasDrawable.height)
                draw(canvasDrawable)
                canvas.drawBitmap(temp, 0f, 0f, paint)
            }
        }
        return final ?: toTransform
    }

}
