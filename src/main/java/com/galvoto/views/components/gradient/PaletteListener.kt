/*
 * Paints a view with the dominant colour of a generated palette. When a palette arrives, it builds
 * a rectangle drawable whose vertical LinearGradient runs from top to the view's current height.
 * Both stops use the same colour, so the result is a solid fill. Glide then cross-fades that
 * drawable into a ViewTarget, which also gets the callback and the colour. previousDominate skips
 * a palette whose colour matches the last one applied.
 */
package com.galvoto.views.components.gradient

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.Log
import android.view.View
import androidx.palette.graphics.Palette
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class PaletteListener(
    private val gradientView: View?,
    private val callback: ((Int, Int) -> Unit)? = null
) : Palette.PaletteAsyncListener {

    /**
     * Null at first, so the first palette is always applied.
     */
    private var previousDominate: Int? = null

    companion object {
        private const val TAG = "PALETTE_LISTENER"
    }

    override fun onGenerated(palette: Palette?) {
        // Height is read when the palette arrives, so it is 0 if the view has not been laid out. A
        // null view stops everything.
        val height = gradientView?.height?.toFloat() ?: return
        (palette?.getDominantColor(0))?.also {


            // Because also is inline, this return leaves onGenerated, so a repeated colour skips
            // the Glide load entirely.
            if (previousDominate == it) return
            previousDominate = it
            val mDrawable = ShapeDrawable(RectShape())
            // Example: with a dominant colour C and a height of 400, the shader runs from (0,0) to
            // (0,400) with C at both ends, giving a flat fill of C.
            mDrawable.paint.shader = LinearGradient(
                0f, 0f,
                0f, height,
                it, it,
                Shader.TileMode.REPEAT
            )

            // Cross-fade enabled lets the old drawable fade out while the new one fades in, rather
            // than the new one fading in over it.
            val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            gradientView?.also { view ->
                try{
                    GlideApp.with(view)
                        .load(mDrawable)
                        .transition(DrawableTransitionOptions.withCrossFade(factory))
                        .into(ViewTarget(view, callback, it))
                }catch (t: Throwable) {
                    Log.e(TAG, "Error", t)
                    AnalyticsManager.logNonFatalException(
                        AppExceptions(
                            code = -2034,
                            location = "PaletteListener::onGenerated",
                            message = GalvoToException.ERROR_GLIDE_LOAD_MESSAGE,
                            cause = t
                        )
                    )
                }

            }

        }
    }
}
