/*
 * Holds a mutable, parcelable model of one feed track and builds it from four sources: another
 * track model, an API details object, and two fragment types. The companion factories map each
 * source's fields onto the constructor and fill missing optional values with empty strings, zeros,
 * false or empty placeholder objects. The fragment-based initWith methods throw ParsingException
 * when a required part is missing, and the initWithSafe wrappers call them through
 * AnalyticsManager.runSafelyAndLog and return a nullable TrackDetails. update overwrites every
 * field of an existing instance with another's, so every holder of that object sees the new data
 * in place.
 */
package com.galvoto.mobile.feed.models

import android.os.Parcelable

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.app.enums.TrackType
import com.galvoto.api.models.TrackAPI
import com.galvoto.collaborations.models.CollaboratorProfile
import com.galvoto.fragment.OnBoardingTrackFragment
import com.galvoto.fragment.TrackFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.durationFormatterToSecond
import com.galvoto.global.extensions.localTimeStamp
import com.galvoto.global.extensions.monthDayFormat
import com.galvoto.mobile.creation.collaborator.factory.CollaboratorProfileFactory
import com.galvoto.mobile.creation.content.tracks.factories.TrackTypeFactory
import com.galvoto.mobile.creation.models.factories.content.KeyNoteFactory
import com.galvoto.mobile.creation.models.factories.images.AvatarFactory
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory
import com.galvoto.models.Musician
import com.galvoto.models.images.Avatar
import com.galvoto.models.social.SocialInteraction
import com.galvoto.models.tracks.KeyNote
import com.galvoto.type.Action

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties only, so anything that must
 * survive parcelling has to be a constructor parameter. Every parameter has a default, so an empty
 * instance can be created.
 */
@Parcelize
class TrackDetails(
    var id: Int = -1,
    var type: TrackType = TrackType.ALL,
    var title: String = "",
    var description: String = "",
    private var timeStamp: Long = 0,
    var shareURL: String? = null,
    var numOfTracks: Int = 0,
    var artwork: Avatar? = null,
    var musician: Musician = Musician(),
    var bpm: Double = 0.0,
    var keyNote: KeyNote? = null,
    var isFeatured: Boolean = false,
    var streamHLSURL: String? = null,
    var duration: Long = 0,
    var isFreeDownload: Boolean = false,
    var socialInteraction: SocialInteraction = SocialInteraction(),
    var collaborators: List<CollaboratorProfile>? = null,
    var releaseDate: String? = null,
) : Parcelable {

    /**
     * Computed from the private timeStamp each time it is read, so it holds no state of its own
     * and is left out of the parcel.
     */
    @IgnoredOnParcel
    val localTimestamp: Long
        get() = timeStamp.localTimeStamp

    /**
     * Assigns every constructor property, including the private timeStamp, by reference. Object
     * fields such as musician, artwork, keyNote and collaborators end up shared with
     * newTrackDetails rather than copied. A new constructor property must also be added here, or
     * update will silently keep the old value.
     */
    fun update(newTrackDetails: TrackDetails) {
        id = newTrackDetails.id
        type = newTrackDetails.type
        title = newTrackDetails.title
        description = newTrackDetails.description
        timeStamp = newTrackDetails.timeStamp
        shareURL = newTrackDetails.shareURL
        numOfTracks = newTrackDetails.numOfTracks
        artwork = newTrackDetails.artwork
        musician = newTrackDetails.musician
        bpm = newTrackDetails.bpm
        keyNote = newTrackDetails.keyNote
        isFeatured = newTrackDetails.isFeatured
        streamHLSURL = newTrackDetails.streamHLSURL
        duration = newTrackDetails.duration
        isFreeDownload = newTrackDetails.isFreeDownload
        socialInteraction = newTrackDetails.socialInteraction
        collaborators = newTrackDetails.collaborators
        releaseDate = newTrackDetails.releaseDate
    }

    companion object {
        @Throws(ParsingException::class)
        fun initWith(trackDetails: com.galvoto.models.tracks.TrackDetails): TrackDetails {
            // Maps the domain model of the same simple name. Both KeyNote arguments get the key's
            // name, and a null source key gives a KeyNote of empty strings rather than null.
            // streamSSLURL feeds streamHLSURL, a null converted duration becomes 0, and
            // collaborators is always an empty list.
            return TrackDetails(
                id = trackDetails.id,
                type = trackDetails.type,
                title = trackDetails.title,
                description = trackDetails.description,
                timeStamp = trackDetails.timeStamp,
                shareURL = trackDetails.shareURL,
                numOfTracks = trackDetails.numOfTracks,
                artwork = trackDetails.artwork,
                musician = trackDetails.musician,
                bpm = trackDetails.bpm,
                keyNote = KeyNote(trackDetails.keyNote?.name ?: "", trackDetails.keyNote?.name ?: ""),
                isFeatured = trackDetails.isFeatured,
                streamHLSURL = trackDetails.streamSSLURL,
                duration = trackDetails.duration.durationFormatterToSecond() ?: 0,
                isFreeDownload = trackDetails.availability?.isFree ?: false,
                socialInteraction = trackDetails.socialInteraction,
                collaborators = listOf(),
                releaseDate = trackDetails.releaseDate
            )
        }

        /**
         * Returns null when detailsAPI is null or Musician.initWith returns null for its musician.
         * numOfTracks is not passed, so it stays 0.
         */
        fun initWith(detailsAPI: TrackAPI.Details?): TrackDetails? {
            val details = detailsAPI ?: return null
            val musician = Musician.initWith(details.musician) ?: return null
            // Collaborators that fail to convert are dropped one by one, so one bad entry does not
            // fail the track. A missing list becomes empty, never null.
            val activeCollaboration = details.collaborators?.mapNotNull {
                CollaboratorProfile.initWithSafe(it)
            } ?: listOf()


            // isFeatured prefers details.isFeatured, then details.featured, then false. A null
            // description becomes "".
            return TrackDetails(
                id = details.id,
                type = details.type,
                title = details.title,
                description = details.description ?: "",
                timeStamp = details.timeStamp,
                shareURL = details.shareUri,
                artwork = Avatar.initWithSafe(details.artwork),
                musician = musician,
                bpm = details.bpm,
                keyNote = KeyNote(details.keyNote.name, details.keyNote.name),
                duration =  details.duration.durationFormatterToSecond() ?: 0,
                streamHLSURL = details.streamHLSURL,
                releaseDate = details.releaseDate,
                isFeatured = details.isFeatured ?: details.featured ?: false,
                isFreeDownload = details.availability?.isFree ?: false,
                socialInteraction = SocialInteraction.initWith(details.socialInteraction),
                collaborators = activeCollaboration
            )
        }

        /**
         * Throws ParsingException when the fragment is null, its profile cannot be built, its
         * category maps to no track type, v2Id is null, or socialInteractions is not a map. Every
         * other missing value gets a default.
         */
        @Throws(ParsingException::class)
        fun initWith(trackFragment: TrackFragment?): TrackDetails {
            // Shadows the nullable parameter with a non-null local. In the error branch the value
            // is null, so its toString is "null".
            val trackFragment = trackFragment ?: throw ParsingException.decodingException(
                trackFragment.toString(), "TrackFragment is Null"
            )

            // A track without a buildable musician profile is rejected, unlike the onboarding
            // variant, which uses an empty Musician.
            val musician = ProfileFactory.initWithSafe(trackFragment.profile?.simpleProfileFragment) ?: throw ParsingException.decodingException(
                trackFragment.profile?.simpleProfileFragment.toString(), "trackFragment.Profile is Null"
            )

            val trackType = TrackTypeFactory.initWith(trackFragment.category) ?: throw ParsingException.decodingException(
                trackFragment.category.toString(), "trackFragment.TrackType is Null"
            )

            // Falls back to 0 when releaseDate is missing, and releaseDate below then stays null.
            val timeStamp = trackFragment?.releaseDate?.time ?: 0
            val metaData = trackFragment?.metadata?.metadataFragment

            // v2Id is required. It is converted with toInt and used as the track id.
            val id = trackFragment.v2Id ?: throw ParsingException.decodingException(
                trackFragment.v2Id.toString(), "trackFragment?.v2Id is Null"
            )

            // Unlike the API path, a missing list stays null here instead of becoming empty.
            val activeCollaboration = trackFragment.activeCollaborations?.mapNotNull {
                CollaboratorProfileFactory.initWithSafe(it?.simpleCollaborationFragment)
            }

            // Social interaction flags keyed by Action names
            val interactions = trackFragment.socialInteractions as? Map<String, Boolean> ?: throw ParsingException.decodingException(
                trackFragment.socialInteractions.toString(), "trackFragment?.socialInteractions is Null"
            )
            val isFree = metaData?.free ?: false
            val duration = trackFragment.bundle?.hls?.duration ?: 0
            val shareURL =  trackFragment.shareUrl ?: ""
            val trackId = id.toInt()
            val title = trackFragment.title ?: ""
            val description = trackFragment.description ?: ""
            val artwork = AvatarFactory.initWithSafe(trackFragment.artwork?.artworkFragment)
            val bpm = metaData?.bpm?.toDouble() ?: 0.0
            // Falls back to KeyNote.NONE rather than null when the metadata has no usable key.
            val keyNote = KeyNoteFactory.initWithSafe(metaData?.keyNote?.stringPairFragment) ?: KeyNote.NONE
            val streamHLSURL = trackFragment.streamUrl
            val releaseDate = trackFragment.releaseDate?.monthDayFormat()
            val isFeatured = trackFragment.featured ?: false
            // Each flag is looked up by the enum constant's name, and a missing key counts as
            // false. For example, a map of just LIKE to true gives true, false, false. The values
            // are passed positionally in LIKE, REPOST, FOLLOW order, so that order must match
            // SocialInteraction's parameters.
            val socialInteractions = SocialInteraction(
                interactions.getOrDefault(Action.LIKE.name, false),
                interactions.getOrDefault(Action.REPOST.name, false),
                interactions.getOrDefault(Action.FOLLOW.name, false)
            )
            // The built profile is wrapped in a Musician together with its idV2. numOfTracks is
            // left at its default of 0.
            return TrackDetails(
                musician = Musician(musician.idV2, musician),
                type = trackType,
                timeStamp = timeStamp,
                releaseDate = releaseDate,
                shareURL = shareURL,
                id = trackId,
                title = title,
                description = description,
                artwork = artwork,
                bpm = bpm,
                keyNote = keyNote,
                streamHLSURL = streamHLSURL,
                isFeatured = isFeatured,
                isFreeDownload  = isFree,
                duration = duration,
                collaborators = activeCollaboration,
                socialInteraction = socialInteractions
            )
        }

        /**
         * Onboarding variant with fewer requirements. It throws only when the fragment is null,
         * the category maps to no type, or v2Id is null. It has no musician, share URL, artwork,
         * collaborators or social flags, so those become an empty Musician, "", null, null and an
         * empty SocialInteraction.
         */
        @Throws(ParsingException::class)
        fun initWith(trackFragment: OnBoardingTrackFragment?): TrackDetails {
            val trackFragment = trackFragment ?: throw ParsingException.decodingException(
                trackFragment.toString(), "TrackFragment is Null"
            )

            val trackType = TrackTypeFactory.initWith(trackFragment.category) ?: throw ParsingException.decodingException(
                trackFragment.category.toString(), "trackFragment.TrackType is Null"
            )

            val timeStamp = trackFragment?.releaseDate?.time ?: 0
            val metaData = trackFragment?.metadata?.metadataFragment

            val id = trackFragment.v2Id ?: throw ParsingException.decodingException(
                trackFragment.v2Id.toString(), "trackFragment?.v2Id is Null"
            )

            val isFree = metaData?.free ?: false
            val duration = trackFragment.bundle?.hls?.duration ?: 0
            val trackId = id.toInt()
            val title = trackFragment.title ?: ""
            val description = trackFragment.description ?: ""
            val musician = Musician()
            val bpm = metaData?.bpm?.toDouble() ?: 0.0
            val keyNote = KeyNoteFactory.initWithSafe(metaData?.keyNote?.stringPairFragment) ?: KeyNote.NONE
            val streamHLSURL = trackFragment.streamUrl
            val releaseDate = trackFragment.releaseDate?.monthDayFormat()
            val isFeatured = trackFragment.featured ?: false
            val socialInteractions = SocialInteraction()
            return TrackDetails(
                musician = musician,
                type = trackType,
                timeStamp = timeStamp,
                releaseDate = releaseDate,
                shareURL = "",
                id = trackId,
                title = title,
                description = description,
                bpm = bpm,
                keyNote = keyNote,
                streamHLSURL = streamHLSURL,
                isFeatured = isFeatured,
                isFreeDownload  = isFree,
                duration = duration,
                collaborators = null,
                socialInteraction = socialInteractions
            )
        }

        /**
         * Runs the throwing TrackFragment factory through AnalyticsManager.runSafelyAndLog and
         * returns its nullable result, so callers get null instead of handling ParsingException.
         */
        fun initWithSafe(trackFragment: TrackFragment?): TrackDetails? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(trackFragment)
            }
        }
        /**
         * Same wrapper for the onboarding fragment factory.
         */
        fun initWithSafe(trackFragment: OnBoardingTrackFragment?): TrackDetails? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(trackFragment)
            }
        }
    }
}
