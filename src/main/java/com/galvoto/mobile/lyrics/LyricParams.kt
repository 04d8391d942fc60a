package com.galvoto.mobile.lyrics

import com.galvoto.api.me.MeRequestsV2
import com.galvoto.api.me.requests.LyricRequest
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.lyrics.models.Lyric

/** Sets the request that saves [text] as the lyric of [track], under the track's title. */
fun MeRequestsV2.Params.postLyric(track: Track, text: String) {
    trackId = track.idV2
    lyricRequest = LyricRequest(track.idV2, track.details.title, text)
}

/** Sets the request that saves [text] over [lyric] (its title kept); without one yet, as a new lyric of [track]. */
fun MeRequestsV2.Params.patchLyric(lyric: Lyric?, track: Track, text: String) {
    trackId = lyric?.trackId ?: track.idV2
    lyricRequest = LyricRequest(trackId, lyric?.title ?: track.details.title, text)
}
