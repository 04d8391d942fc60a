package com.galvoto.mobile.creation.models.extensions.file

import com.apollographql.apollo3.api.Optional
import com.galvoto.models.files.Asset
import com.galvoto.type.ImageInput

/**
 * The uploaded file as the image input of a mutation (avatar, cover): the asset it was uploaded as,
 * its name, type and time.
 */
fun Asset.File.getImageInput(): ImageInput = ImageInput(
    assetId = Optional.presentIfNotNull(id),
    contentType = Optional.presentIfNotNull(contentType),
    name = Optional.presentIfNotNull(name),
    timestamp = Optional.presentIfNotNull(createdDate.time)
)
