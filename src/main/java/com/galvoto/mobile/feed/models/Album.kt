/*
 * Defines the album model used by the feed and player, built either from an AlbumAPI response or
 * from an AlbumFragment. Album keeps its display data in the nested Details, which has its own
 * hand-written Parcel layout. Album.writeToParcel writes that layout inline, and Album.CREATOR
 * reads it back in the same field order. update refreshes a live instance from a newer copy and
 * pushes the new stats and social state into the observables inherited from Media. The
 * presentation and queue interfaces read mostly from details.
 */
package com.galvoto.mobile.feed.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.api.tracks.TracksRequests
import com.galvoto.api.tracks.models.StatsPlayRequest
import com.galvoto.collaborations.models.CollaboratorProfile
import com.galvoto.fragment.AlbumFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.localTimeStamp
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mobile.R
import com.galvoto.mobile.creation.collaborator.factory.CollaboratorProfileFactory
import com.galvoto.mobile.creation.models.factories.images.AvatarFactory
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory
import com.galvoto.mobile.creation.models.factories.social.StatsFactory
import com.galvoto.models.DetailsMediaHeaderData
import com.galvoto.models.Musician
import com.galvoto.models.Stats
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.MediumPresentation
import com.galvoto.models.social.SocialInteraction
import com.galvoto.models.tracks.MediaType
import com.galvoto.player.interfaces.QueueIdentifier
import com.galvoto.type.Action
import kotlinx.parcelize.parcelableCreator

/**
 * The Media base receives stats and details.socialInteraction only at construction; later changes
 * reach its observables only through update.
 */
data class Album(
        val id: String,
        val idV2: Int,
        var details: Details,
        var stats: Stats,
        override var minPrice: Double,
        var maxPrice: Double,
        var licenses: List<SimpleLicense>,
        var tracks: MutableList<Track>,
        var collaborators: List<CollaboratorProfile> = emptyList(),
        var tags: List<String> = emptyList(),
        var isSponsored: Boolean = false
) : Media(stats, details.socialInteraction), Parcelable, QueueIdentifier, MediumPresentation {

    /**
     * Each read of this property builds a new lambda, and nothing is sent until it is invoked.
     * Invoking it posts an album play stat for idV2 with the sponsored flag and the marketplace
     * store type, and the observer tagged "Media"/"Album.playCallback" handles the single result.
     */
    val playCallback: () -> Unit
        get() = {
            val request = StatsPlayRequest(idV2, isSponsored, TracksRequests.StoreType.MARKET_PLACE.valueString)
            val params = TracksRequests.Params.build { statsPlayEndpoint = TracksRequests.StatsPlayEndpoint.ALBUM_PLAY; statsPlayRequest = request }
            TracksRequests.postPlayStat(params).subscribe(SuccessAndDisposeSingleObserver("Media", "Album.playCallback"))
        }

    /**
     * Copies stats, details, prices and licenses from the newer album, but keeps id, idV2, tracks,
     * collaborators, tags and isSponsored. Each observable gets its new value before update() is
     * called on it.
     */
    fun update(album: Album) {
        stats = album.stats
        statsObs.value = album.stats
        statsObs.update()
        // The social observable is pushed only when the incoming value is non-null; otherwise it
        // keeps its previous value even though details, and with it details.socialInteraction, is
        // replaced below.
        album.details.socialInteraction?.let {
            socialInteractionObs.value = it
            socialInteractionObs.update()
        }
        details = album.details
        minPrice = album.minPrice
        maxPrice = album.maxPrice
        licenses = album.licenses
    }

    /**
     * Holds the album metadata shown in headers and lists; Album parcels it inline instead of
     * through writeParcelable.
     */
    class Details(
            var id: Int,
            var title: String,
            var description: String,
            private var timeStamp: Long,
            var shareURL: String,
            var musician: Musician,
            var artwork: Avatar?,
            var numOfTracks: Int,
            var socialInteraction: SocialInteraction?
    ) : Parcelable {
        /**
         * Applies the localTimeStamp extension to the raw stored value. The fragment path stores
         * that value in seconds.
         */
        val localTimestamp: Long
            get() = timeStamp.localTimeStamp

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here must match createFromParcel field by field; reordering either side
         * silently shifts every later field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(title)
            dest.writeString(description)
            dest.writeLong(timeStamp)
            dest.writeString(shareURL)
            dest.writeParcelable(musician, flags)
            // artwork and socialInteraction may be null; writeParcelable records the null so the
            // matching readParcelable returns null.
            dest.writeParcelable(artwork, flags)
            dest.writeInt(numOfTracks)
            dest.writeParcelable(socialInteraction, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Details> = object : Parcelable.Creator<Details> {
                // Reads the fields in write order. The !! on title, description, shareURL and
                // musician throws if a null was written for any of them.
                override fun createFromParcel(source: Parcel): Details {
                    return Details(
                            source.readInt(),
                            source.readString()!!,
                            source.readString()!!,
                            source.readLong(),
                            source.readString()!!,
                            source.readParcelable<Musician>(Details::class.java.classLoader)!!,
                            source.readParcelable<Avatar>(Details::class.java.classLoader),
                            source.readInt(),
                            source.readParcelable<SocialInteraction>(Details::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<Details?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Returns null when the API details are null or when Musician.initWith yields no
             * musician; the artwork and social interaction may still come out null.
             */
            fun initWith(albumAPI: AlbumAPI.Details?): Details? {
                if (albumAPI != null) {
                    val musician = Musician.initWith(albumAPI.musician)
                    if (musician != null) {
                        return Details(
                                albumAPI.getId(),
                                albumAPI.getTitle(),
                                albumAPI.getDescription(),
                                albumAPI.getReleaseTimeStamp(),
                                albumAPI.getShareUri(),
                                musician,
                                Avatar.initWithSafe(albumAPI.getArtwork()),
                                albumAPI.getTracksCount(),
                                SocialInteraction.initWith(albumAPI.getSocialInteraction())
                        )
                    }
                }
                return null
            }

            /**
             * Strict variant: throws ParsingException for a null fragment or a missing profile,
             * v2Id, title or socialInteractions map. Description, shareUrl, artwork and item count
             * fall back to empty, null or 0.
             */
            fun initWith(input: AlbumFragment?): Details {
                val albumFragment = input ?: throw ParsingException.decodingException(input.toString(), "albumFragment is Null")
                val profile = ProfileFactory.initWithSafe(albumFragment.profile?.simpleProfileFragment)
                        ?: throw ParsingException.decodingException(albumFragment.profile?.simpleProfileFragment.toString(), "albumFragment.Profile is Null")
                val musician = Musician(profile.idV2, profile)
                val id = albumFragment.v2Id
                        ?: throw ParsingException.decodingException(albumFragment.v2Id.toString(), "albumFragment?.v2Id is Null")
                val title = albumFragment.title
                        ?: throw ParsingException.decodingException(albumFragment.title.toString(), "albumFragment?.title is Null")
                // A missing release date gives a timestamp of 0 instead of an error.
                val timestamp = albumFragment.releaseDate?.getTime() ?: 0L
                @Suppress("UNCHECKED_CAST")
                val socialInteractions = albumFragment.socialInteractions as? Map<String, Boolean>
                        ?: throw ParsingException.decodingException(albumFragment.socialInteractions.toString(), "albumFragment?.socialInteractions is Null")

                // The millisecond time is divided into seconds, e.g. 1_700_000_000_123 becomes
                // 1_700_000_000. Likes, reposts and follows come from the map keys named after the
                // Action entries, and a missing key reads as false.
                return Details(
                        id.toInt(),
                        title,
                        albumFragment.description ?: "",
                        timestamp / 1000,
                        albumFragment.shareUrl ?: "",
                        musician,
                        AvatarFactory.initWithSafe(albumFragment.artwork?.artworkFragment),
                        albumFragment.metadata?.metadataFragment?.itemCount ?: 0,
                        SocialInteraction(
                                socialInteractions.getOrDefault(Action.LIKE.name, false),
                                socialInteractions.getOrDefault(Action.REPOST.name, false),
                                socialInteractions.getOrDefault(Action.FOLLOW.name, false)
                        )
                )
            }

            /**
             * Runs initWith through AnalyticsManager.runSafelyAndLog; the nullable result lets
             * callers get null in place of a thrown ParsingException.
             */
            fun initWithSafe(albumFragment: AlbumFragment?): Details? {
                return AnalyticsManager.runSafelyAndLog {
                    initWith(albumFragment)
                }
            }
        }
    }

    /**
     * Builds the player queue key from idV2, so album 42 becomes "Album-42".
     */
    override fun getQueueId(): String {
        return "Album-" + idV2
    }

    override fun getImageToPresent(): Avatar? {
        return details.artwork
    }

    override val placeholderRes: Int?
        get() = R.drawable.ic_placeholder_album_88

    override val aspectRatio: String
        get() = "1:1"

    override fun getTitleToPresent(context: Context?) = details.title

    override fun getDescriptionToPresent(context: Context?) = details.musician.getTitleToPresent(context)

    fun getDetailsHeader(context: Context): DetailsMediaHeaderData {
        // The subtitle is the musician's displayName, or an empty string when it is null; the
        // fifth header argument is always null here.
        return DetailsMediaHeaderData(details.musician.profile, details.title, details.musician.profile.displayName ?: "", details.artwork, null, MediaType.ALBUM)
    }

    override val objectId: String
        get() = id

    override val objectIdV2: Int
        get() = idV2

    override val isFromSponsoredInteraction: Boolean
        get() = isSponsored

    override val isFormatOval get() = true

    /**
     * Layout: id, idV2, inline Details, stats, prices, then each list as a count followed by its
     * entries, then tags and isSponsored as 1 or 0. Tracks are written inline and read back
     * through parcelableCreator<Track>(), so both sides must stay aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(idV2)
        details.writeToParcel(dest, flags)
        dest.writeParcelable(stats, flags)
        dest.writeDouble(minPrice)
        dest.writeDouble(maxPrice)
        dest.writeInt(licenses.size)
        for (i in licenses) dest.writeParcelable(i, flags)
        dest.writeInt(tracks.size)
        for (i in tracks) i.writeToParcel(dest, flags)
        dest.writeInt(collaborators.size)
        for (i in collaborators) dest.writeParcelable(i, flags)
        dest.writeStringList(tags)
        dest.writeInt((if (isSponsored) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Album> = object : Parcelable.Creator<Album> {
            override fun createFromParcel(source: Parcel): Album {
                val id = source.readString()!!
                val idV2 = source.readInt()
                val details = Details.CREATOR.createFromParcel(source)
                val stats = source.readParcelable<Stats>(Album::class.java.classLoader)!!
                val minPrice = source.readDouble()
                val maxPrice = source.readDouble()
                val licensesSize = source.readInt()
                // Entries are read into a nullable list because readParcelable may return null;
                // the later cast lets any such nulls through unchecked.
                val licenses = ArrayList<SimpleLicense?>(licensesSize)
                for (i in 0 until licensesSize) licenses.add(source.readParcelable<SimpleLicense>(Album::class.java.classLoader))
                val tracksSize = source.readInt()
                val tracks = ArrayList<Track>(tracksSize)
                for (i in 0 until tracksSize) tracks.add(parcelableCreator<Track>().createFromParcel(source))
                val collaboratorsSize = source.readInt()
                val collaborators = ArrayList<CollaboratorProfile?>(collaboratorsSize)
                for (i in 0 until collaboratorsSize) collaborators.add(source.readParcelable<CollaboratorProfile>(Album::class.java.classLoader))
                // createStringArrayList returns null only if a null list was written; the !! at
                // construction throws in that case.
                val tags = source.createStringArrayList()
                val isSponsored = source.readInt() != 0
                // The casts cannot fail at runtime because generic types are erased; the nullable
                // element types are simply treated as non-null.
                @Suppress("UNCHECKED_CAST")
                return Album(id, idV2, details, stats, minPrice, maxPrice, licenses as List<SimpleLicense>, tracks,
                        collaborators as List<CollaboratorProfile>, tags!!, isSponsored)
            }

            override fun newArray(size: Int): Array<Album?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null when Details.initWith fails. The numeric id prefers the top-level id and
         * falls back to details.id, and the string id adds an "AM" prefix, so 7 becomes "AM7".
         * Missing prices default to 0.0, licenses or tracks that fail to parse are dropped, and
         * collaborators, tags and isSponsored keep their defaults.
         */
        fun initWith(albumAPI: AlbumAPI): Album? {
            val details = Details.initWith(albumAPI.getDetails()) ?: return null
            val id = albumAPI.getId() ?: details.id
            return Album(
                    "AM" + id,
                    id,
                    details,
                    Stats.initWith(albumAPI.getStats()),
                    albumAPI.getLicenses()?.getMinPrice() ?: 0.0,
                    albumAPI.getLicenses()?.getMaxPrice() ?: 0.0,
                    albumAPI.getLicenses()?.getList()?.mapNotNull { SimpleLicense.initWithSafe(it) } ?: emptyList(),
                    albumAPI.getTracks()?.mapNotNull { Track.initWith(it) }?.toMutableList() ?: mutableListOf()
            )
        }

        /**
         * Fails with ParsingException when the details, id, v2Id or activities stats are missing.
         * Details are built through initWithSafe, so any failure there surfaces as the single
         * "details is Null" error. The one fragment price fills both minPrice and maxPrice, and
         * licenses and tracks start empty.
         */
        fun initWith(albumFragment: AlbumFragment?): Album {
            val details: Details = Details.initWithSafe(albumFragment) ?: throw ParsingException.decodingException(albumFragment.toString(), "albumFragment.details is Null")
            val albumId: String = albumFragment?.id
                    ?: throw ParsingException.decodingException(albumFragment.toString(), "albumFragment.id is Null")
            // v2Id arrives as a Long and is narrowed with toInt() when the Album is built.
            val albumIdV2: Long = albumFragment?.v2Id
                    ?: throw ParsingException.decodingException(albumFragment.toString(), "albumFragment.id is Null")
            return Album(
                    albumId,
                    albumIdV2.toInt(),
                    details,
                    StatsFactory.initWithSafe(albumFragment.activities?.activitiesFragment) ?: throw ParsingException.decodingException(albumFragment.toString(), "albumFragment.activities is Null"),
                    albumFragment.price ?: 0.0,
                    albumFragment.price ?: 0.0,
                    emptyList(),
                    mutableListOf(),
                    (albumFragment.activeCollaborations?.mapNotNull { collaboration ->
                        CollaboratorProfileFactory.initWithSafe(collaboration?.simpleCollaborationFragment)
                    } ?: emptyList()),
                    albumFragment.metadata?.metadataFragment?.tags?.filterNotNull() ?: emptyList()
            )
        }

        /**
         * Same runSafelyAndLog wrapper as Details.initWithSafe, so callers receive null instead of
         * the ParsingException thrown by initWith.
         */
        fun initWithSafe(albumFragment: AlbumFragment?): Album? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(albumFragment)
            }
        }
    }
}
