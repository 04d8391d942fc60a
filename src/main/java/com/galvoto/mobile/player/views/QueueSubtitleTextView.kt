/*
 * Builds a queue row's subtitle as one styled span made of the duration, an optional tempo label
 * and the musician name, with bullet spans between them. Every piece shares one style from the
 * companion's style function, which reads color, font and text size from the view's context
 * resources.
 */
package com.galvoto.mobile.player.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toLabel
import com.galvoto.mobile.R
import com.galvoto.views.components.basic.GalvoToTextView
import me.gujun.android.span.span
import me.gujun.android.span.style

class QueueSubtitleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : GalvoToTextView(context, attrs) {

    /**
     * Each call replaces the whole text, so nothing from an earlier track is left behind. For a
     * null, zero or negative bpm the result reads duration • musician. For a positive bpm it reads
     * duration • label plus the bpm string • musician, and the second bullet exists only in that
     * case.
     */
    fun setTrack(bpm: Double?, duration: String, musicianName: String) {
        // The style is built once per call and shared by every child span, so all parts look the
        // same.
        val subtitleStyle = style(context)
        this.text = span {

            span {
                text = duration
                style = subtitleStyle
            }

            span {
                text = "  •  "
                style = subtitleStyle
            }

            // The BPM part is only shown for a known, positive tempo
            if (bpm != null && bpm > 0.0) {
                span {
                    text = "${bpm.toLabel()} " + R.string.lb_bpm.idToString(context)
                    style = subtitleStyle
                }

                span {
                    text = "  •  "
                    style = subtitleStyle
                }
            }

            span {
                text = musicianName
                style = subtitleStyle
            }
        }
    }

    companion object {
        /**
         * Each call creates a new style object, and its resources are resolved through the context
         * that is passed in.
         */
        fun style(context: Context) = style {
            this.textColor = R.color.appPrimaryColor.idToColor(context)
            typeface = R.font.poppins_light.idToFont(context)
            this.textSize = R.dimen.playerQueueSubtitleTextSize.idToDimen(context)
        }
    }

}
