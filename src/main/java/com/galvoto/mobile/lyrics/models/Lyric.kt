/*
 * Turns a LyricAPI response into a Lyric. initWith checks the required fields and throws
 * ParsingException on the first null one. initWithSafe runs initWith through
 * AnalyticsManager.runSafelyAndLog and returns a nullable Lyric.
 */
package com.galvoto.mobile.lyrics.models

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.me.models.LyricAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.localTimeStamp

class Lyric(
    val id: Int,
    val trackId: Int?,
    val title: String,
    val text: String,
    private val lastUpdateTimeStamp: Long
) {
    companion object {

        @Throws(ParsingException::class)
        fun initWith(lyric: LyricAPI?): Lyric {
            if (lyric == null) {
                // In Kotlin, toString on a null reference gives the text "null".
                throw ParsingException.decodingException(lyric.toString(), "lyricAPI is Null")
            }
            // Fields are checked in the order id, title, text, timestamp, and the message names
            // the first one that is missing.
            val id = lyric.id ?: throw ParsingException.decodingException(
                lyric.toString(),
                "lyricAPI.lyric_id is Null"
            )
            val title = lyric.title ?: throw ParsingException.decodingException(
                lyric.toString(),
                "lyricAPI.title is Null"
            )
            val text = lyric.text ?: throw ParsingException.decodingException(
                lyric.toString(),
                "lyricAPI.text is Null"
            )
            val lastUpdateTimeStamp = lyric.lastUpdateTimeStamp ?: throw ParsingException.decodingException(
                lyric.toString(),
                "lyricAPI.last_modified_time is Null"
            )

            // trackId is the only field passed through unchecked, so it may be null.
            return Lyric(
                id = id,
                trackId = lyric.trackId,
                title = title,
                text = text,
                lastUpdateTimeStamp = lastUpdateTimeStamp
            )
        }

        fun initWithSafe(lyric: LyricAPI?): Lyric? = AnalyticsManager.runSafelyAndLog { initWith(lyric) }
    }

    /**
     * Converted from the raw timestamp on every access, not cached.
     */
    val localLastUpdatedTimestamp get() = lastUpdateTimeStamp.localTimeStamp
}
