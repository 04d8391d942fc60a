/*
 * A deprecated mood filter item built from the mood API model and made parcelable through
 * Parcelize.
 */
package com.galvoto.filters.models.oldfilters

import android.os.Parcelable
import com.galvoto.api.misc.models.MoodAPI
import com.galvoto.models.tracks.FilterItem
import kotlinx.parcelize.Parcelize

@Deprecated(message = "Use new Mood")
@Parcelize
data class MoodV2(
    val id: Int?,
    val name: String,
    var short: String,
    val permalink: String? = null
) : FilterItem(title = name, value = permalink, subtitle = short), Parcelable {
    companion object {
        /**
         * A mood without a title can't be listed: null.
         */
        fun initWith(moodAPI: MoodAPI): MoodV2? {
            // A blank title such as "  " gives null. Otherwise the title becomes both name and
            // short, and the uri becomes permalink.
            return moodAPI.details.title.takeIf { it.isNotBlank() }?.let {
                MoodV2(id = moodAPI.id, name = it, short = it, permalink = moodAPI.details.uri)
            }
        }
    }
}
