package com.galvoto.files.services

/**
 * The upload slot the backend gives for a new file: the asset id, an error when it refused, and the
 * file's name, the url its bytes are sent to, its size and content type.
 */
class AssetFileUpload(
    val id: String?,
    val error: String?,
    val name: String?,
    val url: String?,
    val size: Long?,
    val contentType: String?,
)
