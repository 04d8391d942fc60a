/*
 * Converts a feed entry from the API model into the app's Feed, along with a Parcelable Creator
 * describing who posted it. Feed.initWith builds the media and then the creator from the same
 * stream object, and returns null when the media, the creator or the type cannot be obtained.
 * Missing flags fall back to false. Creator.initWith picks the creator data by the concrete stream
 * subtype. writeToParcel and CREATOR must keep their fields in the same order.
 */
package com.galvoto.mobile.feed.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.api.feeds.models.FeedAPI
import com.galvoto.api.feeds.models.FeedCreatorAPI
import com.galvoto.api.feeds.models.MediaAPI
import com.galvoto.api.models.PhotoAPI
import com.galvoto.api.models.PlaylistAPI
import com.galvoto.api.models.SoundKitAPI
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.models.VideoAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.localTimeStamp
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.ProfileEssential
import kotlin.random.Random

/**
 * The identifier used by Identifiable is simply id, so generated negative ids also serve as
 * identifiers.
 */
class Feed(var id: Int, var type: Int, var stream: Media, var creator: Creator, var isSponsored: Boolean, var isRepost: Boolean, var isPinned: Boolean, var isHidden: Boolean) : Identifiable {

    override val identifier: Int
        get() = id

    companion object {
        @Throws(ParsingException::class)
        fun initWith(feedAPI: FeedAPI?): Feed? {
            val mediaAPI: MediaAPI? = feedAPI?.stream
            // Computed before the media because Media.initWith needs the sponsored flag.
            val isSponsored = feedAPI?.isSponsored() ?: false
            // Each early return skips all later steps. A feed whose media cannot be built is
            // dropped even if its other fields are present.
            val media: Media = Media.initWith(mediaAPI, isSponsored) ?: return null
            // The creator comes from the stream rather than the feed itself, so an unsupported
            // stream subtype also drops the feed.
            val creator: Creator = Creator.initWith(feedAPI?.stream) ?: return null
            // A missing type is fatal, unlike the id, which gets a fallback below.
            val feedType: Int = feedAPI?.type ?: return null
            // Feeds without an id get a random negative one
            val feedId: Int = feedAPI?.feedID ?: -Random.nextInt(1000000)
            val isRepost: Boolean = feedAPI?.isRepost() ?: false
            val isPinned: Boolean = feedAPI?.isPinned() ?: false
            val isHidden: Boolean = feedAPI?.isHidden() ?: false

            return Feed(feedId, feedType, media, creator, isSponsored, isRepost, isPinned, isHidden)
        }
    }

    class Creator(
        override var idV2: Int,
        override var displayName: String,
        var uri: String,
        override var avatar: Avatar?,
        private val timeStamp: Long,
        override var isVerified: Boolean
    ) : Parcelable, ProfileEssential {

        /**
         * Feed creators are always reported as not premium.
         */
        override val isPremium: Boolean
            get() = false

        /**
         * The raw timestamp stays private, and readers get it converted through the localTimeStamp
         * extension.
         */
        val localTimestamp: Long
            get() = timeStamp.localTimeStamp

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is idV2, displayName, uri, avatar, timeStamp, isVerified, and
         * createFromParcel reads back in exactly this order. Booleans are stored as ints: 1 for
         * true, 0 for false.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(idV2)
            dest.writeString(displayName)
            dest.writeString(uri)
            dest.writeParcelable(avatar, flags)
            dest.writeLong(timeStamp)
            dest.writeInt(if (isVerified) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Creator> = object : Parcelable.Creator<Creator> {
                override fun createFromParcel(parcel: Parcel): Creator {
                    // The non-null assertions hold because displayName and uri are non-null
                    // fields, so writeToParcel never writes a null string for them.
                    return Creator(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable<Avatar>(Creator::class.java.classLoader),
                        parcel.readLong(),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Creator?> {
                    return arrayOfNulls(size)
                }
            }

            fun initWith(stream: MediaAPI?): Creator? {
                // Each supported stream subtype carries its own feedCreator. Any other MediaAPI,
                // or null, returns null.
                return when (stream) {
                    is PhotoAPI -> initWith(stream.feedCreator)
                    is VideoAPI -> initWith(stream.feedCreator)
                    is PlaylistAPI -> initWith(stream.feedCreator)
                    is AlbumAPI -> initWith(stream.feedCreator)
                    is TrackAPI -> initWith(stream.feedCreator)
                    is SoundKitAPI -> initWith(stream.feedCreator)
                    else -> null
                }
            }

            fun initWith(feedCreatorAPI: FeedCreatorAPI?): Creator? {
                feedCreatorAPI ?: return null
                // A null isVerified becomes false, and the avatar goes through Avatar.initWithSafe
                // rather than being copied directly.
                return Creator(
                    feedCreatorAPI.id,
                    feedCreatorAPI.displayName,
                    feedCreatorAPI.uri,
                    Avatar.initWithSafe(feedCreatorAPI.avatar),
                    feedCreatorAPI.timeStamp,
                    feedCreatorAPI.isVerified ?: false,
                )
            }
        }
    }
}
