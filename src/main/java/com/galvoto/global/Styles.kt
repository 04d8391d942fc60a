/*
 * Builds reusable text span styles with the span library's style DSL. Each function takes a
 * Context to resolve its font and color resource ids, so every call creates a new style object.
 */
package com.galvoto.global

import android.content.Context
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.sp
import me.gujun.android.span.style

object Styles {

    fun appTitle3Left(context: Context) = style {
        typeface = R.font.poppins_medium.idToFont(context)
        textSize = 13.sp
        textColor = R.color.appPrimaryColor.idToColor(context)
    }

    /**
     * Uses the same size and color as appTitle3Left; only the font weight is different.
     */
    fun appClickableText(context: Context) = style {
        typeface = R.font.poppins_regular.idToFont(context)
        textSize = 13.sp
        textColor = R.color.appPrimaryColor.idToColor(context)
    }
}
