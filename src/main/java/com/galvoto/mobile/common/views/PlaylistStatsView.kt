/*
 * Shows a playlist's follower and track counts and a formatted date. setStats only ever makes the
 * count fields visible and never hides them, so they keep the layout's visibility until a positive
 * count arrives.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.defaultTime
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.mobile.databinding.ViewPlaylistStatsBinding

class PlaylistStatsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    private val binding: ViewPlaylistStatsBinding = ViewPlaylistStatsBinding
        .inflate(context.layoutInflater, this, true)

    fun setStats(followers: Int, tracks: Int, date: Long?) {

        // A count of zero or less leaves the field untouched, so a value from an earlier call
        // stays on screen.
        if(followers > 0) {
            binding.followersTextView.text = followers.toNumberFormat()
            binding.followersTextView.visibility = View.VISIBLE
        }

        if(tracks > 0) {
            binding.tracksTextView.text = tracks.toNumberFormat()
            binding.tracksTextView.visibility = View.VISIBLE
        }

        // A null date sets the text to null, which clears any earlier date.
        binding.dateTextView.text = date?.defaultTime()
    }

    companion object {
        private const val TAG = "PlaylistStatsView"
    }

}
