/*
 * Describes an avatar image through fixed variant URLs plus an optional base url and key, and
 * builds a display Uri from them. A requested side is rounded up to one of five fixed sizes. That
 * size is then formatted into a path with the JPEG format and quality filter. Without a base url,
 * the default variant is used instead.
 */
package com.galvoto.oauth.models

import android.net.Uri
import android.os.Parcelable
import android.util.Log
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Avatar(
    @Json(name="thumb") val thumb: String,
    @Json(name="default") val default: String,
    @Json(name="original") val original: String,
    @Json(name="url") val url: String?,
    @Json(name="key") val key: String?
) : Parcelable {
    companion object {
        private const val TAG = "AVATAR"

        /**
         * Every field is empty here, but url is not null, so getImageURI still takes the formatted
         * branch.
         */
        val NULL = Avatar("", "", "", "", "")

        private const val ARTWORK_SIZE_XS = 160
        private const val ARTWORK_SIZE_S = 240
        private const val ARTWORK_SIZE_M = 480
        private const val ARTWORK_SIZE_L = 880
        private const val ARTWORK_SIZE_XL = 1200
    }

    object Images {
        enum class Format(val value: String) {
            JPG("jpeg"),
            PNG("png")
        }

        val format = Format.JPG
        const val quality: Int = 80
    }

    fun getImageURI(side: Int) : Uri {
        // The ranges share their end points and the first match wins, so 240 gives 240 and 241
        // gives 480. Negative sides and sides above 1200 pass through unchanged.
        val s = when(side) {
            in 0..ARTWORK_SIZE_XS -> ARTWORK_SIZE_XS
            in ARTWORK_SIZE_XS..ARTWORK_SIZE_S -> ARTWORK_SIZE_S
            in ARTWORK_SIZE_S..ARTWORK_SIZE_M -> ARTWORK_SIZE_M
            in ARTWORK_SIZE_M..ARTWORK_SIZE_L -> ARTWORK_SIZE_L
            in ARTWORK_SIZE_L..ARTWORK_SIZE_XL -> ARTWORK_SIZE_XL
            else -> side
        }

        return getImageURI(s, s)
    }

    fun getImageURI(width: Int, height: Int): Uri {
        val uri: Uri
        if (url != null) {
            // Yields url/WxH/filters:format(jpeg):quality(80) with key appended directly after it,
            // and a null key is printed as the text null.
            uri = Uri.parse("%s/%sx%s/%s%s".format(url,width, height,
                String.format("filters:format(%s):quality(%s)", Images.format.value,Images. quality), key).also { Log.d(
                TAG, "Uri: $it") })
        } else {
            uri = Uri.parse(default.also { Log.d(TAG, "Uri: $it") })
        }
        return uri
    }
}
