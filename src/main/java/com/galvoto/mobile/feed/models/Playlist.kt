/*
 * Models a playlist for the feed and player, holding its identity, tracks, owner profile, stats
 * and social state, and exposing them through the presentation and queue interfaces. Instances
 * come from three companion factories: one takes a PlaylistAPI model and two take fragment types.
 * Each factory maps nullable source fields to defaults, and the fragment factories throw
 * ParsingException when a required field is absent. Parceling writes fields in a fixed order that
 * createFromParcel reads back in the same order, using count prefixes for lists and 0/1 flags for
 * the nullable timestamp and visibility. update pushes fresher stats and social state into the
 * observables inherited from Media.
 */
package com.galvoto.mobile.feed.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.models.PlaylistAPI
import com.galvoto.collaborations.models.CollaboratorProfile
import com.galvoto.fragment.PlaylistFragment
import com.galvoto.fragment.PlaylistListFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toSpan
import com.galvoto.mobile.R
import com.galvoto.mobile.creation.collaborator.factory.CollaboratorProfileFactory
import com.galvoto.mobile.creation.models.factories.images.AvatarFactory
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory
import com.galvoto.mobile.creation.models.factories.social.StatsFactory
import com.galvoto.models.DetailsMediaHeaderData
import com.galvoto.models.Stats
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.MediumPresentation
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.musician.Profile
import com.galvoto.models.social.SocialInteraction
import com.galvoto.models.tracks.MediaType
import com.galvoto.player.interfaces.QueueIdentifier
import com.galvoto.type.Action
import com.galvoto.type.Visibility
import me.gujun.android.span.Span
import kotlinx.parcelize.parcelableCreator

/**
 * stats and socialInteraction are both kept as properties and passed to the Media constructor,
 * which backs the statsObs and socialInteractionObs used by update.
 */
class Playlist(
    var id: String,
    var idV2: Int,
    val stats: Stats,
    var tracks: List<Track>,
    var title: String,
    var createdTimeStamp: Long?,
    var numOfTracks: Int,
    var artwork: Avatar?,
    override var profile: Profile,
    val shareURL: String,
    var isPrivate: Boolean,
    var tags: List<String>,
    var description: String,
    var collaborators: List<CollaboratorProfile> = emptyList(),
    var socialInteraction: SocialInteraction?,
    val canAddTrackToPlaylist: Boolean,
    val permissions: List<PlaylistPermissionAction>,
    val visibility: Visibility? = null
) : Media(stats, socialInteraction), Parcelable, QueueIdentifier, MediumPresentation, SimpleMusicianLabelPresentation {

    override val placeholderRes: Int = R.drawable.ic_placeholder_playlist_88

    override val objectId: String
        get() = this.id

    override val objectIdV2: Int
        get() = this.idV2

    /**
     * The queue id comes from the numeric idV2, not the string id, so idV2 = 42 gives
     * "Playlist-42" no matter which factory built the instance.
     */
    override fun getQueueId(): String = "Playlist-$idV2"

    override val aspectRatio: String = "1:1"

    override fun getImageToPresent(): Avatar? = artwork

    /**
     * Only the observables change here; this instance's own stats and socialInteraction properties
     * keep their constructor values. Stats are always replaced, but social state is replaced only
     * when the incoming playlist has one, so a null there keeps the current
     * liked/reposted/following state.
     */
    fun update(playlist : Playlist) {
        statsObs.value = playlist.stats
        statsObs.update()

        playlist.socialInteraction?.let {
            socialInteractionObs.value = it
            socialInteractionObs.update()
        }
    }

    override fun getTitleToPresent(context: Context?) = this.title

    /**
     * This uses numOfTracks rather than tracks.size, because both fragment factories leave tracks
     * empty while numOfTracks still carries the server's item count.
     */
    override fun getSpecialTitleToPresent(context: Context): Span {
        return this.numOfTracks
            .quantityFormatter(
                context,
                R.string.lb_x_track,
                R.string.lb_x_tracks
            )
            .toSpan()
    }

    /**
     * The subtitle shown for a playlist is its owner's presented title, not the playlist's own
     * description text.
     */
    override fun getDescriptionToPresent(context: Context?): String? {
        return this.profile.getTitleToPresent(context)
    }

    /**
     * A missing displayName on the owner becomes an empty string. The fifth header slot is always
     * null for playlists.
     */
    fun getDetailsHeader(context: Context) : DetailsMediaHeaderData {
        return DetailsMediaHeaderData(
            this.profile,
            this.title,
            this.profile.displayName ?:"",
            artwork,
            null,
            MediaType.PLAYLIST
        )
    }


    /**
     * The write order here must match the read order in createFromParcel exactly. Adding or moving
     * a field means changing both in the same position, or every later read will be misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(idV2)
        parcel.writeParcelable(stats, flags)
        // Tracks are written as a size prefix followed by each track's own writeToParcel output,
        // with no class name. That is why the reader calls the Track creator directly instead of
        // readParcelable.
        parcel.writeInt(tracks.size)
        tracks.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        // A 0/1 flag marks whether a timestamp follows, because a Long cannot be written as null.
        // With null, only the 0 is written and no long follows.
        if (createdTimeStamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdTimeStamp!!)
        }
        parcel.writeInt(numOfTracks)
        parcel.writeParcelable(artwork, flags)
        parcel.writeParcelable(profile, flags)
        parcel.writeString(shareURL)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeStringList(tags)
        parcel.writeString(description)
        // Collaborators use a count prefix so the reader knows how many readParcelable calls to
        // make before reaching socialInteraction.
        parcel.writeInt(collaborators.size)
        collaborators.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeParcelable(socialInteraction, flags)
        parcel.writeInt(if (canAddTrackToPlaylist) 1 else 0)
        // Permissions are stored as enum constant names, preceded by their count, and are turned
        // back into constants with valueOf when read.
        parcel.writeInt(permissions.size)
        permissions.forEach {
            parcel.writeString(it.name)
        }
        // This uses the same presence-flag scheme as createdTimeStamp, so a null visibility costs
        // a single 0 int.
        if (this.visibility == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(this.visibility.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Playlist> {

            override fun createFromParcel(parcel: Parcel): Playlist {
                // The non-null assertions match properties that writeToParcel always writes
                // non-null. A mismatched parcel fails here with a NullPointerException.
                val id = parcel.readString()!!
                val idV2 = parcel.readInt()
                val stats = parcel.readParcelable<Stats>(Playlist::class.java.classLoader)!!
                val nrOfTracks = parcel.readInt()
                // The list is pre-sized from the count prefix. Each element is then read inline in
                // the same order the writer emitted it.
                val tracks = ArrayList<Track>(nrOfTracks)
                for (i in 0 until nrOfTracks) {
                    tracks.add(parcelableCreator<Track>().createFromParcel(parcel))
                }
                val title = parcel.readString()!!
                val hasCreatedTimeStamp = parcel.readInt() != 0
                val createdTimeStamp = if (hasCreatedTimeStamp) {
                    parcel.readLong()
                } else {
                    null
                }
                val numOfTracks = parcel.readInt()
                // artwork and socialInteraction may have been written as null, so they are read
                // without assertions and stay nullable.
                val artwork = parcel.readParcelable<Avatar>(Playlist::class.java.classLoader)
                val profile = parcel.readParcelable<Profile>(Playlist::class.java.classLoader)!!
                val shareURL = parcel.readString()!!
                val isPrivate = parcel.readInt() != 0
                // This pairs with writeStringList on the write side.
                val tags = parcel.createStringArrayList()!!
                val description = parcel.readString()!!
                val nrOfCollabs = parcel.readInt()
                val collaborators = ArrayList<CollaboratorProfile>(nrOfCollabs)
                for (i in 0 until nrOfCollabs) {
                    collaborators.add(parcel.readParcelable<CollaboratorProfile>(Playlist::class.java.classLoader)!!)
                }
                val socialInteraction = parcel.readParcelable<SocialInteraction>(Playlist::class.java.classLoader)
                val canAddTrackToPlaylist = parcel.readInt() != 0
                val nrOfPermissions = parcel.readInt()
                val permissions = ArrayList<PlaylistPermissionAction>(nrOfPermissions)
                for (i in 0 until nrOfPermissions) {
                    // valueOf throws IllegalArgumentException if a name is not a constant of
                    // PlaylistPermissionAction.
                    permissions.add(PlaylistPermissionAction.valueOf(parcel.readString()!!))
                }
                val hasVisibilityModel = parcel.readInt() != 0
                val visibilityModel = if (hasVisibilityModel) {
                    Visibility.valueOf(parcel.readString()!!)
                } else {
                    null
                }
                return Playlist(
                    id,
                    idV2,
                    stats,
                    tracks,
                    title,
                    createdTimeStamp,
                    numOfTracks,
                    artwork,
                    profile,
                    shareURL,
                    isPrivate,
                    tags,
                    description,
                    collaborators,
                    socialInteraction,
                    canAddTrackToPlaylist,
                    permissions,
                    visibilityModel
                )
            }

            // This is the standard Parcelable.Creator array factory. Slots start as null.
            override fun newArray(size: Int): Array<Playlist?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This runs the throwing PlaylistListFragment factory inside
         * AnalyticsManager.runSafelyAndLog and returns its nullable result. canAddTrack defaults
         * to false.
         */
        fun initWithSafe(playlistListFragment: PlaylistListFragment?, canAddTrack: Boolean = false): Playlist? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(playlistListFragment, canAddTrack)
            }
        }

        /**
         * This variant of the wrapper does the same for the throwing PlaylistFragment factory.
         */
        fun initWithSafe(playlistFragment: PlaylistFragment?): Playlist? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(playlistFragment)
            }
        }

        /**
         * The result is null when details is missing, or when the profile cannot be built. The
         * `return null` inside the constructor call exits initWith itself, not just the let block.
         * Tracks that Track.initWith rejects are dropped, and a missing track list becomes an
         * empty list. Stats fall back from the top-level stats to the details stats.
         */
        fun initWith(playlistAPI: PlaylistAPI): Playlist? {
            return playlistAPI.details?.let { newPlaylistDetails ->
                val tracks = playlistAPI.tracks?.mapNotNull {
                    Track.initWith(it)
                }?.toMutableList() ?: mutableListOf()

                val stats = playlistAPI.stats?.let {
                     Stats.initWith(it)
                } ?: Stats.initWith(playlistAPI.details?.stats)

                // The string id is the numeric id with a "PL" prefix, for example 17 becomes
                // "PL17". The timestamp is multiplied by 1000, so 1600000000 becomes
                // 1600000000000, and a missing one becomes 0 rather than null. Tags, description,
                // collaborators and permissions are left empty because this source does not supply
                // them.
                Playlist(
                    id = "PL${newPlaylistDetails.id}",
                    idV2 = newPlaylistDetails.id,
                    stats = stats,
                    tracks = tracks,
                    title = newPlaylistDetails.title,
                    createdTimeStamp = (newPlaylistDetails.createdTimeStamp ?: 0L) * 1000,
                    numOfTracks = newPlaylistDetails.numOfItems,
                    artwork = Avatar.initWithSafe(newPlaylistDetails.artwork),
                    profile = Profile.initWith(newPlaylistDetails.musician) ?: return null,
                    shareURL = newPlaylistDetails.shareUri,
                    isPrivate = newPlaylistDetails.isPrivate,
                    tags = emptyList(),
                    description = "",
                    collaborators = emptyList(),
                    socialInteraction = SocialInteraction.initWith(newPlaylistDetails.socialInteraction),
                    canAddTrackToPlaylist = false,
                    permissions = emptyList(),
                    visibility = null
                )
            }
        }

        /**
         * A null fragment throws instead of returning null. These fields are required, and each
         * one throws a ParsingException carrying the fragment's text when missing: id, v2Id,
         * title, stats, the metadata fragment, profile and socialInteractions. itemCount alone may
         * be null, and it then counts as 0 tracks. shareUrl and description fall back to empty
         * strings.
         */
        fun initWith(playlistFragment: PlaylistFragment?): Playlist {
            return playlistFragment?.let { newPlaylistFragment ->
                Playlist(
                    id = newPlaylistFragment.id ?: throw  ParsingException.decodingException(data = newPlaylistFragment.toString(),
                        message = "playlistFragmentNotNull.id is Null"
                    ),
                    idV2 = newPlaylistFragment.v2Id?.toInt() ?: throw  ParsingException.decodingException(data = newPlaylistFragment.toString(),
                        message =  "playlistFragmentNotNull.idV2 is Null"
                    ),
                    title = newPlaylistFragment.title ?: throw  ParsingException.decodingException(data = newPlaylistFragment.toString(),
                        message =  "playlistFragmentNotNull.title is Null"
                    ),
                    stats = StatsFactory.initWithSafe(newPlaylistFragment.activities?.activitiesFragment) ?: throw  ParsingException.decodingException(data = newPlaylistFragment.toString(),
                        message =  "playlistFragmentNotNull.activities is Null"
                    ),
                    tracks = mutableListOf(),
                    numOfTracks = (newPlaylistFragment.metadata?.metadataFragment ?: throw  ParsingException.decodingException(data = newPlaylistFragment.toString(),
                        message =  "playlistFragmentNotNull.title is Null"
                    )).itemCount ?: 0,
                    createdTimeStamp = playlistFragment.releaseDate?.time,
                    artwork = AvatarFactory.initWithSafe(playlistFragment.artwork?.artworkFragment),
                    profile = ProfileFactory.initWithSafe(playlistFragment.profile?.simpleProfileFragment) ?: throw  ParsingException.decodingException(data = newPlaylistFragment.toString(),
                        message =  "playlistFragmentNotNull.profile is Null"
                    ),
                    socialInteraction = (playlistFragment.socialInteractions as? Map<String, Boolean>)?.let {
                        // socialInteractions is cast to a map keyed by Action constant names, and
                        // any absent key counts as false. If the value is null or is not a map,
                        // the cast yields null and the throw below fires.
                        SocialInteraction(
                            isLiked = it.getOrDefault(Action.LIKE.name, false),
                            isReposted = it.getOrDefault(Action.REPOST.name, false),
                            isFollowing = it.getOrDefault(Action.FOLLOW.name, false)
                        )
                    }  ?: throw ParsingException.decodingException(data = playlistFragment.socialInteractions.toString(),
                        message =  "playlistFragmentNotNull?.socialInteractions is Null"
                    ),
                    shareURL = newPlaylistFragment.shareUrl ?: "",
                    isPrivate = false,
                    tags = newPlaylistFragment.metadata?.metadataFragment?.tags?.filterNotNull() ?: emptyList(),
                    description = newPlaylistFragment.description ?: "",
                    collaborators = newPlaylistFragment.activeCollaborations?.mapNotNull { CollaboratorProfileFactory.initWithSafe(it?.simpleCollaborationFragment)} ?: emptyList(),
                    canAddTrackToPlaylist = false,
                    permissions = (newPlaylistFragment.permissions as? Map<String, Boolean>)?.entries?.mapNotNull {
                        // Only entries whose value is true become permissions. For example, {A:
                        // true, B: false} keeps just A, and only if
                        // PlaylistPermissionAction.initWith recognizes it. Unrecognized keys
                        // return null and are dropped by mapNotNull.
                        if(it.value) {
                            PlaylistPermissionAction.initWith(it.key)
                        } else null
                    } ?: emptyList(),
                    visibility = newPlaylistFragment.visibility
                )
            } ?: throw ParsingException.decodingException(data = playlistFragment.toString(),
                message =  "playlistFragment is Null"
            )
        }

        /**
         * This is a lighter mapping than the PlaylistFragment one. Stats and social interaction
         * are default-constructed, shareURL is empty, and collaborators and permissions are empty.
         * The caller decides canAddTrackToPlaylist. The id, v2Id, title, metadata fragment and
         * profile are still required and throw ParsingException when missing.
         */
        fun initWith(playlistFragment: PlaylistListFragment?, canAddTrack: Boolean): Playlist {
            return playlistFragment?.let { newPlaylistFragment ->
                Playlist(
                    id = newPlaylistFragment.id ?: throw  ParsingException.decodingException(data = newPlaylistFragment.toString(),
                        message = "playlistFragmentNotNull.id is Null"
                    ),
                    idV2 = newPlaylistFragment.v2Id?.toInt() ?: throw  ParsingException.decodingException(data = newPlaylistFragment.toString(),
                        message =  "playlistFragmentNotNull.idV2 is Null"
                    ),
                    stats = Stats(),
                    tracks = mutableListOf(),
                    title = newPlaylistFragment.title ?: throw  ParsingException.decodingException(data = newPlaylistFragment.toString(),
                        message =  "playlistFragmentNotNull.title is Null"
                    ),
                    numOfTracks = (newPlaylistFragment.metadata?.metadataFragment ?: throw  ParsingException.decodingException(data = newPlaylistFragment.toString(),
                        message =  "playlistFragmentNotNull.title is Null"
                    )).itemCount ?: 0,
                    createdTimeStamp = playlistFragment.created?.time,
                    artwork = AvatarFactory.initWithSafe(newPlaylistFragment.artwork?.artworkFragment),
                    profile = ProfileFactory.initWithSafe( newPlaylistFragment.profile?.simpleProfileFragment ) ?: throw  ParsingException.decodingException(data = newPlaylistFragment.toString(),
                        message =  "playlistFragmentNotNull.profile is Null"
                    ),
                    shareURL = "",
                    isPrivate = false,
                    tags = newPlaylistFragment.metadata?.metadataFragment?.tags?.filterNotNull() ?: emptyList(),
                    description = newPlaylistFragment.description ?: "",
                    collaborators = emptyList(),

                    canAddTrackToPlaylist = canAddTrack,
                    permissions = emptyList(),
                    socialInteraction = SocialInteraction(),
                    visibility = newPlaylistFragment.visibility
                )
            } ?: throw ParsingException.decodingException( data = playlistFragment.toString(),
                message =  "playlistFragment is Null"
            )
        }
    }
}
