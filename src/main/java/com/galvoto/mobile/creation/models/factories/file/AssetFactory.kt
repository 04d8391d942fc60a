/*
 * Turns three asset fragments, and a bare audio fragment, into an Asset holding one Asset.File.
 * Every path ends in the private file builder, which fills defaults. A file id falls back to the
 * asset id, and a signed URL on the asset wins over the file's own. The initWithSafe overloads
 * route the audio builders through AnalyticsManager.runSafelyAndLog.
 */
package com.galvoto.mobile.creation.models.factories.file

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.app.enums.FileType
import com.galvoto.fragment.AudioAssetFragment
import com.galvoto.fragment.AudioFragment
import com.galvoto.fragment.BinaryAssetFragment
import com.galvoto.fragment.ImageAssetFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.files.Asset
import com.galvoto.models.images.Avatar
import java.util.Date

/**
 * Builds the Asset model (an uploaded file and its processing state) from the asset fragments.
 * The asset id and the file are required.
 */
class AssetFactory {
    companion object {

        @Throws(ParsingException::class)
        fun initWith(fragment: BinaryAssetFragment?): Asset {
            // A null fragment and a null id both throw here. After this line the compiler knows
            // fragment is non-null, which the next line relies on.
            val id = fragment?.id ?: throw ParsingException.decodingException(fragment.toString(), "BinaryAssetFragment.id is Null")
            val file = fragment.file?.binaryFragment
                ?: throw ParsingException.decodingException(fragment.toString(), "BinaryAssetFragment.file is Null")
            // The file's own assetId is used when present, else the asset id, and its timestamp
            // becomes the created date.
            return Asset(
                id = id,
                file = file(file.assetId ?: id, file.name, file.url, file.signedUrl, file.size, file.type?.rawValue,
                    file.contentType, file.extension, file.timestamp),
                status = fragment.status?.rawValue,
                error = fragment.error,
                created = fragment.created
            )
        }

        @Throws(ParsingException::class)
        fun initWith(fragment: ImageAssetFragment?): Asset {
            val id = fragment?.id ?: throw ParsingException.decodingException(fragment.toString(), "ImageAssetFragment.id is Null")
            val file = fragment.file?.imageFragment
                ?: throw ParsingException.decodingException(fragment.toString(), "ImageAssetFragment.file is Null")
            // Image files pass no signed URL or timestamp, so signedUrl is null and the created
            // date becomes the time of parsing; width and height are widened to Long.
            return Asset(
                id = id,
                file = file(file.assetId ?: id, file.name, file.url, null, file.size, file.type?.rawValue,
                    file.contentType, file.extension, null, file.width?.toLong(), file.height?.toLong()),
                status = fragment.status?.rawValue,
                error = fragment.error,
                created = fragment.created
            )
        }

        @Throws(ParsingException::class)
        fun initWith(fragment: AudioAssetFragment?): Asset {
            val id = fragment?.id ?: throw ParsingException.decodingException(fragment.toString(), "AudioAssetFragment.id is Null")
            val file = fragment.file?.audioFragment
                ?: throw ParsingException.decodingException(fragment.toString(), "AudioAssetFragment.file is Null")
            return Asset(
                id = id,
                file = audioFile(file, id, fragment.signedUrl),
                status = fragment.status?.rawValue,
                error = fragment.error,
                created = fragment.created
            )
        }

        /**
         * A sample of a sound kit: the audio file alone, shown with the kit's artwork name.
         */
        @Throws(ParsingException::class)
        fun initWith(fragment: AudioFragment?, artwork: Avatar? = null): Asset {
            // An AudioFragment has no asset wrapper, so its assetId serves as the asset id, and
            // the Asset gets no status, error or created value from it.
            val id = fragment?.assetId ?: throw ParsingException.decodingException(fragment.toString(), "AudioFragment.assetId is Null")
            return Asset(id = id, file = audioFile(fragment, id, fragment.signedUrl).apply {
                // The file's own name wins; the artwork name fills in only when that is null, and
                // both null leave it null.
                presentationName = fragment.name ?: artwork?.name
            })
        }

        /**
         * Routes the throwing overload through AnalyticsManager.runSafelyAndLog and returns its
         * nullable result.
         */
        fun initWithSafe(fragment: AudioFragment?, artwork: Avatar? = null): Asset? =
            AnalyticsManager.runSafelyAndLog { initWith(fragment, artwork) }

        fun initWithSafe(fragment: AudioAssetFragment?): Asset? = AnalyticsManager.runSafelyAndLog { initWith(fragment) }

        /**
         * Example: an asset signedUrl of a and a file signedUrl of b gives a; with the asset's
         * null it gives b. The duration is converted to Double.
         */
        private fun audioFile(file: AudioFragment, id: String, signedUrl: String?) =
            file(file.assetId ?: id, file.name, file.url, signedUrl ?: file.signedUrl, file.size, file.type?.rawValue,
                file.contentType, file.extension, file.timestamp, duration = file.duration?.toDouble())

        /**
         * Missing values get defaults: empty name and url, size 0, FileType.DOCUMENT, and the
         * current time as the created date. A timestamp is read as milliseconds since the epoch,
         * as java.util.Date takes it.
         */
        private fun file(
            id: String, name: String?, url: String?, signedUrl: String?, size: Long?, type: String?,
            contentType: String?, extension: String?, timestamp: Long?,
            width: Long? = null, height: Long? = null, duration: Double? = null
        ) = Asset.File(
            id = id,
            name = name ?: "",
            url = url ?: "",
            signedUrl = signedUrl,
            size = size ?: 0,
            type = type?.let { FileType.initWith(it) } ?: FileType.DOCUMENT,
            contentType = contentType,
            extension = extension,
            createdDate = timestamp?.let { Date(it) } ?: Date(),
            width = width,
            height = height,
            duration = duration
        )
    }
}
