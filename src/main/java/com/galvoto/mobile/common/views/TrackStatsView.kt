/*
 * Fills a row of track details: the play count, tempo, key note and date. Each optional value is
 * hidden when it is missing or not positive, and the date is always written. setStats can be
 * called again, since every optional field sets its visibility on each call.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.galvoto.global.extensions.defaultTime
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.mobile.databinding.ViewTrackStatsBinding

class TrackStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val TAG: String = "TRACK_STATS_VIEW"
    }

    private val binding = ViewTrackStatsBinding.inflate(context.layoutInflater, this, true)

    fun setStats(plays: Int, date: Long, bpm: Double = 0.0, keyNote: String?) {
        binding.apply {
            // A play count of zero or less hides the field rather than showing 0.
            if (plays > 0) {
                trackPlaysTextView.text = plays.toNumberFormat()
                trackPlaysTextView.isVisible = true
            } else {
                trackPlaysTextView.isVisible = false
            }

            // A non-positive bpm, including the default 0.0, hides the field. Example: 120.0 shows
            // as 120, and 120.5 shows as 120.5.
            if (bpm > 0.0) {
                // Whole BPM values are shown without a decimal part
                trackBpmTextView.text = if (bpm % 1 == 0.0) bpm.toInt().toString() else bpm.toString()
                trackBpmTextView.isVisible = true
            } else {
                trackBpmTextView.isVisible = false
            }

            if (keyNote != null) {
                trackKeyNoteTextView.text = keyNote
                trackKeyNoteTextView.isVisible = true
            } else {
                trackKeyNoteTextView.isVisible = false
            }

            // The date text is always set, and its visibility is never changed here.
            trackDateTextView.text = date.defaultTime()
        }
    }
}
