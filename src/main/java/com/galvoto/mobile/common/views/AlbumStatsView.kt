/*
 * Compound view that inflates its own stats layout and fills in the track count, fan count and
 * date through setStats.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.defaultTime
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.mobile.databinding.ViewAlbumStatsBinding

class AlbumStatsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "AlbumStatsView"
    }

    private val binding = ViewAlbumStatsBinding.inflate(context.layoutInflater, this, true)

    fun setStats(tracks: Int, date: Long?, fans: Int) {
        binding.apply {
            // Counts of zero or below leave that view's text and visibility as they were; nothing
            // here hides it again.
            if (tracks > 0) {
                tracksTextView.text = tracks.toNumberFormat()
                tracksTextView.visibility = View.VISIBLE
            }
            if (fans > 0) {
                fansTextView.text = fans.toNumberFormat()
                fansTextView.visibility = View.VISIBLE
            }

            // A null date clears the date text; otherwise defaultTime formats the value.
            val text = if (date == null) {
                null
            } else {
                date.defaultTime()
            }
            dateTextView.text = text
        }
    }
}
