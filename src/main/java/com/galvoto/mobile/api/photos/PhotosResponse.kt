/*
 * Moshi-bound body of the photo library response, carrying a status code, a message and the list
 * of photos.
 */
package com.galvoto.mobile.api.photos

import com.galvoto.mobile.feed.models.Photo
import com.squareup.moshi.Json

class PhotosResponse(@field:Json(name = "code") val code: Int, @field:Json(name = "message") val message: String, @field:Json(name = "list") val list: List<Photo>)
