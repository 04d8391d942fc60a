/*
 * Builds display rows from an ImpactStats counter by counter, in the order plays, listeners,
 * tracks, followers, countries. Each row pairs a localized label with the formatted count, and the
 * label is singular only when the count is exactly 1.
 */
package com.galvoto.impact.extensions

import android.content.Context

import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.impact.R
import com.galvoto.models.impact.ImpactStats

/**
 * Get a list with a pair of name and stats for each stat greater than zero
 */
fun ImpactStats.getProducerStatsList(context: Context?): List<Pair<String, String>> {

    return mutableListOf<Pair<String, String>>().apply {

        // Example: plays=1, tracks=12 and every other counter 0 gives two rows, lb_play with 1 and
        // lb_tracks with 12. Negative counts are left out, the same as zero.
        if (plays > 0) {
            add(Pair(idToString(if (plays == 1) R.string.lb_play else R.string.lb_plays, context), plays.toNumberFormat()))
        }

        if (listeners > 0) {
            add(Pair(idToString(if (listeners == 1) R.string.lb_listener else R.string.lb_listeners, context), listeners.toNumberFormat()))
        }

        if (tracks > 0) {
            add(Pair(idToString(if (tracks == 1) R.string.lb_track else R.string.lb_tracks, context), tracks.toNumberFormat()))
        }

        if (followers > 0) {
            add(Pair(idToString(if (followers == 1) R.string.lb_follower else R.string.lb_followers, context), followers.toNumberFormat()))
        }

        if (countries > 0) {
            add(Pair(idToString(if (countries == 1) R.string.lb_country else R.string.lb_countries, context), countries.toNumberFormat()))
        }
    }.toList()
}
