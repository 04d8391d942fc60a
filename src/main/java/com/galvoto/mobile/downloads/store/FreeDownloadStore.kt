/*
 * Fetches free-download media and submits email-capture downloads for tracks and sound kits,
 * choosing the backend from a type marker in the id. Each public method checks the string id for
 * "TK", then "SK", and routes to a track or sound-kit helper. Any other id throws a
 * ParsingException at call time rather than through the returned Single. getMedia passes the full
 * string id to the Apollo detail requests, while the download and email paths strip two characters
 * and send a numeric id to the V2 builders. Every request targets the marketplace store.
 */
package com.galvoto.mobile.downloads.store

import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.content.soundkit.SoundKitRequestsV2
import com.galvoto.api.tracks.TracksRequests
import com.galvoto.api.tracks.models.EmailCaptureDownloadRequest
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.soundkits.SoundKitRequestsApollo
import com.galvoto.marketplaceapi.tracks.TracksRequestsApollo
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.sound_kits.models.SoundKit
import com.galvoto.models.tracks.MediaDownload

import io.reactivex.rxjava3.core.Single

class FreeDownloadStore() {

    companion object {
        const val TAG = "FREE_DOWNLOAD_STORE"
    }

    /**
     * contains matches anywhere in the string and "TK" is tested first, so an id holding both
     * markers is treated as a track.
     */
    fun getMedia(id: String): Single<Media>{
        return when {
            id.contains("TK") ->{
                getTrack(id)
            }
            id.contains("SK") ->{
                getSoundKit(id)
            }
            else -> {
                // Thrown synchronously while the Single is being chosen, so callers must catch it
                // around the call, not in onError.
                throw ParsingException.decodingException(id, "id not valid  for Free Download Null")
            }
        }
    }

    /**
     * The numeric id is computed before the type check. "TK123" yields 123, while "TKabc" yields
     * -1 and that -1 is still sent. An id shorter than two characters makes substring throw before
     * any ParsingException.
     */
    fun getDownloadDataMedia(id: String, isSponsored:Boolean): Single<MediaDownload>{
        // The id carries a two-letter type prefix (TK/SK) before the numeric id
        val idV2 = id.substring(2).toIntOrNull() ?: -1
        return when {
            id.contains("TK") ->{
                getTrackDownloadData(idV2, isSponsored)
            }

            id.contains("SK") ->{
                getSoundKitDownloadData(idV2, isSponsored)
            }

            else -> {
                throw ParsingException.decodingException(id, "id not valid  for Free Download Null")
            }
        }
    }

    private fun getSoundKitDownloadData(idV2: Int, isSponsored:Boolean): Single<MediaDownload> {
        return SoundKitRequestsV2.getSoundKitDownloadData(SoundKitRequestsV2.FreeDownloadParams
            .build {
                id = idV2
                fields = listOf(SoundKitRequestsV2.SoundKitFields.FREE_DOWNLOAD)
                storeType = SoundKitRequestsV2.StoreType.MARKET_PLACE
                // prepare and mobile are sent as 1 in both download-data requests, while the
                // email-capture requests leave them unset.
                prepare = 1
                mobile =1
                sponsored = isSponsored
            })
            .map { MediaDownload.initWith(it) }
    }

    private fun getTrackDownloadData(idV2: Int, isSponsored:Boolean): Single<MediaDownload> {
        return TracksRequests.getTrackDownloadData(TracksRequests.Params
            .build {
                id = idV2
                trackFields = listOf(TrackFields.FREE_DOWNLOAD)
                storeType = TracksRequests.StoreType.MARKET_PLACE
                prepare = 1
                mobile=1
                sponsored = isSponsored
            })
            .map { MediaDownload.initWith(it) }
    }

    /**
     * isSponsored defaults to false here, unlike in getDownloadDataMedia where it must be passed.
     * Id parsing follows the same rules, so an unparsable number becomes -1.
     */
    fun postEmailCapture(
        id: String,
        emailCaptureDownloadRequest: EmailCaptureDownloadRequest,
        isSponsored: Boolean = false
    ): Single<DataMessageV2>{
        // The id carries a two-letter type prefix (TK/SK) before the numeric id
        val idV2 = id.substring(2).toIntOrNull() ?: -1
        return when {
            id.contains("TK") ->{
                postEmailTrackCaptureDownload(idV2, emailCaptureDownloadRequest, isSponsored)
            }
            id.contains("SK") ->{
                postEmailSoundKitCaptureDownload(idV2, emailCaptureDownloadRequest, isSponsored)
            }
            else -> {
                throw ParsingException.decodingException(id, "id not valid  for Free Download Null")
            }
        }
    }

    private fun postEmailTrackCaptureDownload(idV2: Int, emailCaptureDownloadRequest: EmailCaptureDownloadRequest, isSponsored:Boolean): Single<DataMessageV2> =
        TracksRequests.postEmailCaptureDownload(
            TracksRequests.Params
                .build {
                    // Only the track email request sets a list type, marking the id as a track id.
                    listType = TracksRequests.ListType.TRACK_IDS
                    id = idV2
                    trackFields = listOf(TrackFields.FREE_DOWNLOAD_EMAIL)
                    storeType = TracksRequests.StoreType.MARKET_PLACE
                    emailParams = emailCaptureDownloadRequest
                    sponsored = isSponsored
                }
        )
    private fun postEmailSoundKitCaptureDownload(idV2: Int, emailCaptureDownloadRequest: EmailCaptureDownloadRequest, isSponsored:Boolean): Single<DataMessageV2> =
        SoundKitRequestsV2.postEmailCaptureDownload(
            SoundKitRequestsV2.FreeDownloadParams
                .build {
                    id = idV2
                    fields = listOf(SoundKitRequestsV2.SoundKitFields.FREE_DOWNLOAD_EMAIL)
                    storeType = SoundKitRequestsV2.StoreType.MARKET_PLACE
                    emailParams = emailCaptureDownloadRequest
                    sponsored = isSponsored
                }
        )


    /**
     * The unstripped string id, prefix included, goes to the detail lookup, unlike in the download
     * and email paths.
     */
    private fun getSoundKit(id: String): Single<Media> = SoundKitRequestsApollo.getPublishSoundKitDetails(id)
        .map { soundKit -> SoundKit.initWith(soundKit) as Media }

    private fun getTrack(id: String): Single<Media> =
        TracksRequestsApollo.getTrack(id)
            .map { track -> Track.initWith(track) as Media }
}
