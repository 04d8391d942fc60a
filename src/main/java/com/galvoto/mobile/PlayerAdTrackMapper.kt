/*
 * Turns the first ad entry into a sponsored Track.
 */
package com.galvoto.mobile

import com.galvoto.api.models.TrackAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.feed.models.Track
import io.reactivex.rxjava3.functions.Function

object PlayerAdTrackMapper : Function<List<*>, Track> {
    override fun apply(t: List<*>): Track {
        // Only the first element counts, cast to TrackAPI or null; a null result from
        // Track.initWith throws ParsingException.
        val track = Track.initWith(t.firstOrNull() as? TrackAPI) ?: throw ParsingException.decodingException(t.toString(), "TrackAPI is null")
        track.isSponsored = true
        return track
    }
}
