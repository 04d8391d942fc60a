package com.galvoto.licenses.models

import android.content.Context
import androidx.annotation.ColorInt
import com.galvoto.global.extensions.idToColor
import com.galvoto.licenses.R

/**
 * The artwork of a licence that has no image of its own: a background colour.
 */
class LicenseArtwork(@ColorInt val backgroundColor: Int) {

    companion object {
        private val backgroundColors = listOf(
            R.color.appFillDecorativeVioletLoudColor,
            R.color.appFillExpressiveVioletLoudColor,
            R.color.appInteractiveLoudColor,
            R.color.appPositiveLoudColor,
            R.color.appWarningLoudColor,
        )

        /**
         * One of the app's decorative colours, picked at random; 0 without a context.
         */
        fun createRandom(context: Context?): LicenseArtwork = LicenseArtwork(backgroundColors.random().idToColor(context))
    }
}
