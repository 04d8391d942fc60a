/*
 * Converts the schema's TrackCategory into the app's TrackType with a static lookup; a null or
 * unmatched category yields null.
 */
package com.galvoto.mobile.creation.content.tracks.factories

import com.galvoto.api.app.enums.TrackType
import com.galvoto.type.TrackCategory

class TrackTypeFactory {
    companion object {
        fun initWith(trackCategory: TrackCategory?): TrackType? {
            return when (trackCategory) {
                TrackCategory.BEAT -> TrackType.BEAT
                TrackCategory.VOCAL -> TrackType.VOCALS
                // The enum names differ here: CHORUS maps to WITH_CHORUS, and VOCAL maps to
                // VOCALS.
                TrackCategory.CHORUS -> TrackType.WITH_CHORUS
                TrackCategory.SONG -> TrackType.SONG
                TrackCategory.TOP_LINE -> TrackType.TOP_LINE
                else -> null
            }
        }
    }
}
