/*
 * Shows a musician's display name followed by a bullet and a short custom text as one styled line,
 * with the name in the primary color and medium font and the text in the secondary color and
 * regular font.
 */
package com.galvoto.comments.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.comments.R
import com.galvoto.global.extensions.addSpan
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.views.components.basic.GalvoToTextView
import me.gujun.android.span.span
import me.gujun.android.span.style

class CommentMusicianTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GalvoToTextView(context, attrs) {

    companion object {
        const val TAG = "CONTENT_VIS_TEXT_VIEW"
    }

    /**
     * Replaces the whole text rather than appending; for example, display name N and custom text
     * 3h give "N • 3h", and the separator belongs to the second span.
     */
    fun getMusicianLabel(displayName: String, customText: String) {
        text = span {
            addSpan(musicianNameStyle, displayName)
            addSpan(musicianTimeStyle, String.format(" \u2022 %s", customText))
        }
    }

    private val musicianNameStyle = style {
        typeface = R.font.poppins_medium.idToFont(context)
        textColor = R.color.appPrimaryColor.idToColor(context)
        textSize = R.dimen.musicianNameTextSize.idToDimen(context)
    }

    private val musicianTimeStyle = style {
        typeface = R.font.poppins_regular.idToFont(context)
        textColor = R.color.appSecondaryColor.idToColor(context)
        textSize = R.dimen.musicianNameTextSize.idToDimen(context)
    }
}
