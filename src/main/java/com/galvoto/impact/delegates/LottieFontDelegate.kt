package com.galvoto.impact.delegates

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.FontAssetDelegate
import com.galvoto.impact.R

/**
 * Gives the story animations the app's own fonts instead of font files in the assets: bold text
 * in Poppins Bold, the rest in Poppins Regular.
 */
class LottieFontDelegate(private val context: Context?) : FontAssetDelegate() {

    override fun fetchFont(fontFamily: String?, fontStyle: String?, fontName: String?): Typeface? {
        val context = context ?: return null
        val bold = listOfNotNull(fontFamily, fontStyle, fontName).any { it.contains("bold", ignoreCase = true) }
        return ResourcesCompat.getFont(context, if (bold) R.font.poppins_bold else R.font.poppins_regular)
    }
}
