/*
 * Shows an image's size requirements as text, or hides itself when no settings are given. The
 * minimum size is always shown, and a preferred size is added on the line above it only when the
 * settings have one.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.galvoto.global.extensions.idToString
import com.galvoto.models.images.ImageSettings
import com.galvoto.views.R
import com.galvoto.views.components.basic.GalvoToTextView

class ImageSettingsTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): GalvoToTextView(context, attrs) {

    companion object {
        const val TAG = "TRACK_IMG_SETT_TEXT_VIEW"
    }

    // region Publics
    fun setImageSettings(imageSettings: ImageSettings?) {
        // Without settings the view is removed from the layout rather than left blank, so it takes
        // no space.
        if (imageSettings == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // For example, a 300 by 200 minimum gives "300x200px", which is then inserted into the
        // lb_minimum_value format string.
        val minimumImgSize = "${imageSettings.minimumWidth}x${imageSettings.minimumHeight}px"
        val minimumLabel = String.format(R.string.lb_minimum_value.idToString(context), minimumImgSize)

        text =
            if (imageSettings.isPreferredNull) {
                minimumLabel
            } else {
                val preferredLabelFormat = R.string.lb_preferred_value.idToString(context)

                val preferredImgSize =
                    "${imageSettings.preferredWidth}x${imageSettings.preferredHeight}px"

                val preferredLabel = String.format(preferredLabelFormat, preferredImgSize)

                // The preferred line comes first and the minimum line second, joined by a newline.
                String.format("%s\n%s", preferredLabel, minimumLabel)
            }
    }
    // endregion
}
