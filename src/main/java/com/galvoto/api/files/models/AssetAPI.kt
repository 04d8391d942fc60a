package com.galvoto.api.files.models

import com.galvoto.api.app.enums.FileType
import com.squareup.moshi.Json
import java.util.Date

/**
 * An uploaded file as the content API returns it: the asset (id, processing status and error)
 * and its file.
 */
data class AssetAPI(
    @Json(name = "id") val id: String = "",
    @Json(name = "file") val file: FileAPI? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "error") val error: String? = null,
    @Json(name = "created") val created: Date? = null,
    @Json(name = "signedUrl") val signedUrl: String? = null
) {
    /**
     * The stored file; also sent back as is when an asset is attached to an item.
     */
    data class FileAPI(
        @Json(name = "assetId") val assetId: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "url") val url: String? = null,
        @Json(name = "signedUrl") val signedUrl: String? = null,
        @Json(name = "size") val size: Long? = null,
        @Json(name = "type") val type: FileType? = null,
        @Json(name = "contentType") val contentType: String? = null,
        @Json(name = "extension") val extension: String? = null,
        @Json(name = "timestamp") val timestamp: Long? = null,
        @Json(name = "width") val width: Long? = null,
        @Json(name = "height") val height: Long? = null,
        @Json(name = "duration") val duration: Double? = null
    )
}
