/*
 * Puts a fixed gradient background behind a colour layer that is tinted from an image. Given a url
 * or Uri, it loads the image as a bitmap with Glide into an ImageTarget that wraps a
 * PaletteListener bound to colorGradientView. The optional callback is passed along to that
 * listener. A null source starts no load and never calls the callback. An exception thrown while
 * the request is being set up is logged as a non-fatal with code -2034. The two overloads differ
 * only in the load source, the location string and the extra Logcat line.
 */
package com.galvoto.views.components.gradient

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.R
import com.galvoto.mobile.databinding.ViewColorLayerGradientBinding

class FullscreenColorLayerGradientView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding: ViewColorLayerGradientBinding = ViewColorLayerGradientBinding.inflate(context.layoutInflater, this, true)

    init {
        // Set once at construction on gradientView. The palette colour goes to colorGradientView,
        // a separate view.
        binding.gradientView.background = R.drawable.gd_fullscreen_color_layer.idToDrawable(context)
    }

    /**
     * The catch only covers errors thrown while the request is built and started. Failures after
     * Glide runs the load asynchronously do not reach it.
     */
    fun computeColorsForImage(url: String?, callback: ((Int, Int) -> Unit)? = null) {
        try {
            url?.let {
                GlideApp.with(this).asBitmap().load(url).into(ImageTarget(PaletteListener(binding.colorGradientView, callback)))
            }
        } catch (t: Throwable) {
            AnalyticsManager.logNonFatalException(
                AppExceptions(
                    code = -2034,
                    location = "FullscreenColorLayerGradientView::computeColorsForImage::url:String?",
                    message = GalvoToException.ERROR_GLIDE_LOAD_MESSAGE,
                    cause = t
                )
            )
        }
    }

    /**
     * Same flow as the String overload, but the error is also written to Logcat under TAG.
     */
    fun computeColorsForImage(uri: Uri?, callback: ((Int, Int) -> Unit)? = null) {
        try {
            uri?.let {
                GlideApp.with(this).asBitmap().load(uri).into(ImageTarget(PaletteListener(binding.colorGradientView, callback)))
            }
        } catch (t: Throwable) {
            Log.e(TAG, "Error", t)
            AnalyticsManager.logNonFatalException(
                AppExceptions(
                    code = -2034,
                    location = "FullscreenColorLayerGradientView::computeColorsForImage::url:Uri?",
                    message = GalvoToException.ERROR_GLIDE_LOAD_MESSAGE,
                    cause = t
                )
            )
        }
    }

    companion object {
        private const val TAG = "FCLGView"
    }
}
