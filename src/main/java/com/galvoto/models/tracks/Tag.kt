/*
 * Holds a hashtag as its display form (tag) and its bare form (tagClean), plus older id, vote and
 * endorsement fields that still travel through parcels. The factories build tags from a bare pair,
 * from one raw string or from a TagAPI record; the first two leave every other field at zero or
 * false. writeToParcel and Creator use one fixed order: id, tagId, tag, tagClean, votes, voted,
 * endorsed.
 */
package com.galvoto.models.tracks

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.auth.models.TagAPI

data class Tag(
    @Deprecated("remove after refactor to new API")
    val id: Int = 0,
    @Deprecated("remove after verification")
    val tagId: Int = 0,
    val tag: String,
    val tagClean: String,
    @Deprecated("remove after verification")
    var votes: Int = 0,
    @Deprecated("remove after verification")
    var voted: Boolean = false,
    @Deprecated("remove after verification")
    var endorsed: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(tagId)
        parcel.writeString(tag)
        parcel.writeString(tagClean)
        parcel.writeInt(votes)
        parcel.writeInt(if (voted) 1 else 0)
        parcel.writeInt(if (endorsed) 1 else 0)

    }
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = Creator()

        fun initWith(tag: String, tagClean: String): Tag {
            return Tag(tag = tag, tagClean = tagClean)
        }

        fun initWith(tagValue: String?): Tag? {
            return tagValue?.let {
                // Prefixes the raw value with '#': for 'lofi', tag becomes '#lofi' and tagClean
                // stays 'lofi'. A null input returns null without building a Tag.
                val tag = "#%s".format(it)

                Tag(tag = tag, tagClean = it)
            }
        }
        @Deprecated("remove after verification")
        fun initWith(tagAPI: TagAPI): Tag? {
            // A null id yields null. A null tag or tagClean makes the whole initWith return null
            // through the inner return, while a null tagId, votes or flag falls back to 0 or
            // false.
            return tagAPI.id?.let {
                Tag(
                    it,
                    tagAPI.tagId ?: 0,
                    tagAPI.tag ?: return null,
                    tagAPI.tagClean ?: return null,
                    tagAPI.votes ?: 0,
                    tagAPI.voted ?: false,
                    tagAPI.endorsed ?: false
                )
            }
        }
    }

    class Creator : Parcelable.Creator<Tag> {

        override fun createFromParcel(parcel: Parcel): Tag {
            // readString()!! matches the non-null tag and tagClean that writeToParcel always
            // writes.
            return Tag(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0 )
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
