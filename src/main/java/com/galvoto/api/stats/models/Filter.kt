/*
 * Defines a parcelable stats filter, an id paired with a filter kind, serialized by Moshi under
 * the keys id and type, plus the enums naming kinds and object types.
 */
package com.galvoto.api.stats.models

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
class Filter(@Json(name = "id") val id: String, @Json(name = "type") val type: Type): Parcelable {

    enum class Type{
        PROMOTED,
        ACTOR,
        COUNTRY,
        LANGUAGE,
        OBJECT_TYPE,
        SOURCE,
        OBJECT,
        DEVICE,
        BROWSER
    }

    /**
     * The codes are not in sequence: SOUND_KIT carries 36 while ALBUM carries 4.
     */
    enum class ObjectType(val value: Int) {
        PROFILE(1),
        TRACK(2),
        SOUND_KIT(36),
        ALBUM(4)
    }
}
