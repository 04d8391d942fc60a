/*
 * Converts a TrackFragment from the marketplace API into a PlayableTrackSimple for the cart.
 * Missing counts, duration, BPM, price and flags fall back to zero, false or an empty title. A
 * null fragment, v2Id, id, stream URL or profile, or a socialInteractions value that is not a map,
 * aborts with a ParsingException. The result always has an empty license list.
 */
package com.galvoto.mobile.creation.cart

import com.galvoto.cart.models.PlayableTrackSimple
import com.galvoto.fragment.TrackFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mobile.creation.models.factories.images.AvatarFactory
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory
import com.galvoto.models.Stats
import com.galvoto.models.social.SocialInteraction
import com.galvoto.type.Action

class PlayableTrackSimpleFactory {

    companion object {

        fun initWith(track: TrackFragment?): PlayableTrackSimple {

            if (track == null)
                throw ParsingException.decodingException(track.toString(), "PlayableTrack is Null")

            // Each activity count is converted to Int and becomes 0 when any link in the
            // activities chain is null, so a track with no activities gets Stats of all zeros.
            val playCount = track.activities?.activitiesFragment?.play?.toInt() ?: 0
            val repostCount = track.activities?.activitiesFragment?.rePost?.toInt() ?: 0
            val commentCount = track.activities?.activitiesFragment?.comment?.toInt() ?: 0
            val likeCount = track.activities?.activitiesFragment?.like?.toInt() ?: 0
            val duration = track.bundle?.hls?.duration ?: 0L

            val title = track.title ?: ""
            val trackID = track.v2Id ?: throw ParsingException.decodingException(track.v2Id.toString(), "PlayableTrack?.v2Id is Null")
            val id = track.id ?: throw ParsingException.decodingException(track.id.toString(), "PlayableTrack?.id is Null")
            val exclusive = track.metadata?.metadataFragment?.offerOnly ?: false
            // A null result from ProfileFactory.initWithSafe is fatal, so a track without a usable
            // profile never becomes a PlayableTrackSimple.
            val user = ProfileFactory.initWithSafe(track.profile?.simpleProfileFragment) ?: throw ParsingException.decodingException(track.profile?.simpleProfileFragment.toString(), "PlayableTrack.Profile is Null")
            val noBmp = track.metadata?.metadataFragment?.bpm?.toDouble() ?: 0.0
            val streamURL = track.streamUrl ?: throw ParsingException.decodingException(track.id.toString(), "PlayableTrack?.streamUrl is Null")
            val avatar = AvatarFactory.initWithSafe(track.artwork?.artworkFragment)
            // Comparing with true makes a null free flag count as not free.
            val freeStateBool: Boolean = track.metadata?.metadataFragment?.free == true
            // socialInteractions is untyped here; the safe cast accepts any Map and throws when
            // the value is null or of another type.
            val validSocialInteractions = track.socialInteractions as? Map<*, *> ?: throw ParsingException.decodingException(track.socialInteractions.toString(), "PlayableTrack?.socialInteractions is Null")
            // Keys are the Action enum names, and a missing key counts as false. For example, a
            // map holding only LIKE=true gives true, false, false.
            val socialSet = SocialInteraction(
                validSocialInteractions.getOrDefault(Action.LIKE.name, false) as Boolean,
                validSocialInteractions.getOrDefault(Action.REPOST.name, false) as Boolean,
                validSocialInteractions.getOrDefault(Action.FOLLOW.name, false) as Boolean
            )

            // licenses is always empty in the result, whatever the fragment holds, and idV2 is
            // trackID converted with toInt.
            return PlayableTrackSimple(
                id = id,
                idV2 = trackID.toInt(),
                licenses = emptyList<SimpleLicense>(),
                price = track.price ?: 0.0,
                url = streamURL,
                profile = user,
                trackTitle = title,
                duration = duration,
                bpmValue = noBmp,
                avatar = avatar,
                isOfferOnly = exclusive,
                st = Stats(
                    likeCount,
                    repostCount,
                    commentCount,
                    plays = playCount
                ),
                si = socialSet,
                isFreeDownload = freeStateBool
            )
        }
    }
}
