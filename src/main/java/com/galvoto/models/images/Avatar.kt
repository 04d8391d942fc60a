/*
 * Holds an image's rendition URLs and optional metadata, builds a sized image Uri, and carries
 * itself across Android parcels. Companion factories build it from an API model, a JSON object
 * holding "sizes", a single URL string or an artwork fragment. getImageURI(side) rounds a
 * requested side up to a fixed size step and passes a square size to getImageURI(width, height).
 * That method uses url and key when url is set, and default otherwise. writeToParcel and Creator
 * must keep the same field order.
 */
package com.galvoto.models.images

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.models.AvatarAPI
import com.galvoto.fragment.ArtworkFileFragment
import com.galvoto.global.GlobalConfig
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.idToDimen
import com.galvoto.models.interfaces.interfacesCommon.AvatarInterface
import org.json.JSONObject

data class Avatar(
        override val thumb: String = "",
        override val default: String = "",
        override val original: String = "",
        override val url: String? = null,
        override val key: String? = null,
        override val name: String? = null,
        override val size: Long? = null,
        override val assetId: String? = null,
        override val contentType: String? = null,
        override val width: Long? = null,
        override val height: Long? = null) : AvatarInterface, Parcelable {

    /**
     * Declared in the body, so it is left out of the data class equals, hashCode, toString and
     * copy, and it is not parcelled.
     */
    var placeholder: Int? = null

    override fun toAPIObject() = AvatarAPI(thumb, default, original, url, key)

    /**
     * Rounds the side up to the next size step, and the first matching range wins on shared
     * bounds. For example, 200 gives 240, 240 stays 240 and 2400 stays 2400. Sides above 2400 or
     * below 0 pass through unchanged.
     */
    override fun getImageURI(side: Int) = when (side) {
        in 0..ARTWORK_SIZE_XS -> ARTWORK_SIZE_XS
        in ARTWORK_SIZE_XS..ARTWORK_SIZE_S -> ARTWORK_SIZE_S
        in ARTWORK_SIZE_S..ARTWORK_SIZE_M -> ARTWORK_SIZE_M
        in ARTWORK_SIZE_M..ARTWORK_SIZE_L -> ARTWORK_SIZE_L
        in ARTWORK_SIZE_L..ARTWORK_SIZE_XL -> ARTWORK_SIZE_XL
        in ARTWORK_SIZE_XL..ARTWORK_SIZE_XXL -> ARTWORK_SIZE_XXL
        else -> side
    }.run { getImageURI(this, this) }

    /**
     * Converts both values with idToDimen using the context before building the Uri.
     */
    override fun getImageURI(context: Context, width: Int, height: Int) = this.getImageURI(width.idToDimen(context), height.idToDimen(context))

    /**
     * Width and height are used only when url is set; the fallback to default ignores them.
     */
    override fun getImageURI(width: Int, height: Int): Uri {
        url?.let {
            // Inside this block, url names the filter string and it names the url property. For
            // example, url "base", 240x240 and key "k" give
            // "base/240x240/filters:format(F):quality(80)k", where F is the configured format
            // value.
            return "filters:format(${GlobalConfig.Images.format.value}):quality(80)".let { url ->
                "$it/${width}x$height/$url$key".also {
                    Log.d(TAG, "Uri: $it")
                }.run { Uri.parse(this) }
            }
        }

        return default.also {
            Log.d(TAG, "Uri: $it")
        }.run { Uri.parse(this) }
    }

    override fun describeContents() = 0

    /**
     * Each nullable Long is written as a 1 followed by the value, or as a single 0 when it is
     * null. Creator reads the fields back in this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(thumb)
            writeString(default)
            writeString(original)
            writeString(url)
            writeString(key)
            writeString(name)
            size?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeString(assetId)
            writeString(contentType)
            width?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            height?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
        }
    }

    companion object {
        private const val TAG = "AVATAR"
        // Creating sizes
        private const val ARTWORK_SIZE_XS = 160
        private const val ARTWORK_SIZE_S = 240
        private const val ARTWORK_SIZE_M = 480
        private const val ARTWORK_SIZE_L = 880
        private const val ARTWORK_SIZE_XL = 1200
        private const val ARTWORK_SIZE_XXL = 2400

        @JvmField
        val CREATOR: Parcelable.Creator<Avatar> = Creator()

        /**
         * Null for a missing avatar (not an error); a malformed one is logged and gives null.
         */
        fun initWithSafe(avatarAPI: AvatarAPI?): Avatar? = avatarAPI?.let {
            AnalyticsManager.runSafelyAndLog { initWith(it) }
        }

        /**
         * Reads the "sizes" object, mapping "mini" to thumb and "medium" to default, with
         * "original" kept as original. optString gives an empty string for a missing key. The
         * result is null when the object or "sizes" is absent.
         */
        fun initWithSafe(jsonObject: JSONObject?) = jsonObject?.let {
            it.optJSONObject("sizes")?.let {
                Avatar(it.optString("mini"), it.optString("medium"), it.optString("original"))
            }
        }

        /**
         * Copies only the five API fields, so the metadata stays null. A null input throws
         * ParsingException instead of returning null.
         */
        @Throws(ParsingException::class)
        fun initWith(avatarAPI: AvatarAPI?) = avatarAPI?.run {
            Avatar(thumb, default, original, url, key)
        } ?: throw ParsingException.decodingExceptionWithNoLog(avatarAPI.toString(), "avatarAPI is null")

        /**
         * Behaves the same as the JSON initWithSafe above.
         */
        fun initWith(jsonObject: JSONObject?): Avatar? {
            return jsonObject?.let {
                it.optJSONObject("sizes")?.let {
                    Avatar(it.optString("mini"), it.optString("medium"), it.optString("original"))
                }
            }
        }

        /**
         * Uses the one URL for all three renditions; url stays null, so getImageURI returns this
         * string.
         */
        fun initWithSafe(stringUrl: String) = Avatar(stringUrl, stringUrl, stringUrl)

        fun initWith(stringUrl: String) = Avatar(stringUrl, stringUrl, stringUrl)

        /**
         * The small rendition is the thumb, the large one the default image and the extra large
         * one the original; a missing fragment gives null.
         */
        fun initWithSafe(fragment: ArtworkFileFragment?): Avatar? = fragment?.run {
            Avatar(small ?: "", large ?: "", extraLarge ?: "", name = name, assetId = assetId, contentType = contentType,
                width = width?.toLong(), height = height?.toLong())
        }
    }

    class Creator : Parcelable.Creator<Avatar> {
        /**
         * The first three reads use !! because writeToParcel always writes them from non-null
         * fields.
         */
        override fun createFromParcel(parcel: Parcel) = Avatar(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<Avatar>(size)
    }
}
