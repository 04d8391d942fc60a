/*
 * Loads an image from a URL as a bitmap, takes its dominant color with Palette, and cross-fades a
 * solid rectangle of that color into the background of the bound gradient view. The view itself is
 * the palette listener. computeColorsForImage starts a Glide bitmap load into ImageTarget, and
 * ImageTarget's ready callback runs asynchronous palette generation, which calls back onGenerated
 * here. onGenerated then starts a second Glide load of a ShapeDrawable into ViewTarget, which
 * applies it through the transition's view adapter.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Palette.PaletteAsyncListener
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.logE
import com.galvoto.mobile.databinding.ViewColorLayerGradientBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.Transition.ViewAdapter

class ColorLayerGradientView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), PaletteAsyncListener {

    val binding = ViewColorLayerGradientBinding.inflate(context.layoutInflater, this, true)

    /**
     * A null url returns at once without a load, so the current background stays as it is.
     */
    fun computeColorsForImage(url: String?) {
        if (url == null) {
            return
        }
        GlideApp
            .with(this)
            .asBitmap()
            .load(url)
            .into(ImageTarget(this))
    }

    override fun onGenerated(palette: Palette?) {
        palette?.let {
            // Zero is the fallback when the palette has no dominant swatch, giving a fully
            // transparent fill.
            val dominantColor = it.getDominantColor(0)
            val shapeDrawable = ShapeDrawable(RectShape())
            shapeDrawable.paint.color = dominantColor

            try {
                // With cross-fade enabled, the old background fades out while the new one fades
                // in, instead of the new one drawing over the old.
                val factory: DrawableCrossFadeFactory = DrawableCrossFadeFactory.Builder()
                    .setCrossFadeEnabled(true)
                    .build()
                GlideApp
                    .with(this)
                    .load(shapeDrawable)
                    .transition(withCrossFade(factory))
                    .into(ViewTarget(binding.colorGradientView))
            }catch (e: Exception) {
                // An exception from building or starting the load is only logged, and the
                // background stays unchanged.
                logE(TAG, "Error", e)
            }
        }
    }

    /**
     * The listener is nullable, and when it is null the loaded bitmap is ignored.
     */
    private class ImageTarget(private val listener: PaletteAsyncListener?): CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            listener?.let { Palette.from(resource).generate(it) }
        }
        override fun onLoadCleared(placeholder: Drawable?) { }
    }

    // Applies the loaded drawable as the view's background, cross-fading from the current one
    private class ViewTarget(private val backgroundView: View?): CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // The adapter lets the cross-fade read the current background as its start and write
            // each blended drawable back as the background.
            transition?.transition(resource, object: ViewAdapter {
                override fun getView(): View? {
                    return backgroundView
                }
                override fun getCurrentDrawable(): Drawable? {
                    return backgroundView?.background
                }
                override fun setDrawable(drawable: Drawable?) {
                    backgroundView?.background = drawable
                }
            })
        }
        /**
         * This does nothing, so a cleared load leaves the last applied background in place.
         */
        override fun onLoadCleared(placeholder: Drawable?) { }
    }

    companion object {
        private const val TAG: String = "CLG_VIEW"
    }
}
