/*
 * Fetches one photo through PhotosRequestsV2 and maps the response to a Photo. If Photo.initWith
 * returns null, the Single fails with a ParsingException that carries the response text.
 */
package com.galvoto.mobile.details.photo.store

import com.galvoto.api.photos.PhotosRequestsV2
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.feed.models.Photo
import io.reactivex.rxjava3.core.Single

class PhotoStore {

    companion object {
        const val TAG = "PHOTO_STORE"
    }

    fun getPhoto(params: PhotosRequestsV2.Params): Single<Photo> = PhotosRequestsV2
            .getPhoto(params)
            .map {
                Photo.initWith(it) ?: throw ParsingException.decodingException(it.toString(), "Photo is null")
            }
}
