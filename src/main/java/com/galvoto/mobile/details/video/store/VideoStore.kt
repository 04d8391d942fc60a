/*
 * Fetches one video through VideosRequestsV2 and maps the response to a Video, failing the Single
 * with a ParsingException when Video.initWith returns null.
 */
package com.galvoto.mobile.details.video.store

import com.galvoto.api.videos.VideosRequestsV2
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.feed.models.Video

import io.reactivex.rxjava3.core.Single

class VideoStore {
    companion object {
        const val TAG = "PHOTO_STORE"
    }

    fun getVideo(params: VideosRequestsV2.Params): Single<Video> {
        return VideosRequestsV2.getVideo(params).map {
            return@map Video.initWith(it) ?: throw ParsingException.decodingException(it.toString(), "Video is null")
        }
    }
}
