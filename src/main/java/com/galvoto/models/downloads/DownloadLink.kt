package com.galvoto.models.downloads

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.galvoto.models.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.File
import java.util.UUID

/**
 * One file of a download: where it comes from (uri), where it goes on the device (path, the
 * folder plus fileName) and how far it got (state, progress 0.0..1.0). A link whose format is
 * "url" or "link" is a page to open (a file host, maybe with a password), not a file to fetch.
 */
@Parcelize
data class DownloadLink(
    var id: String = UUID.randomUUID().toString(),
    var format: String? = null,
    var path: String = "",
    var fileName: String = "",
    var uri: String = "",
    var pass: String? = null,
    var type: String? = null,
    var fileExtension: String? = null,
    var creationDate: Long = System.currentTimeMillis(),
    var state: ItemState = ItemState.QUEUED,
    var progress: Double = 0.0
) : Parcelable {

    /**
     * The id by its older name; the queue and the lists match links on it.
     */
    val uuid: String
        get() = id

    /**
     * The local file, or null while no path is set.
     */
    @IgnoredOnParcel
    val file: File?
        get() = path.takeIf { it.isNotBlank() }?.let { File(it) }

    fun isUrl(): Boolean = format.equals(FORMAT_URL, true) || format.equals(FORMAT_LINK, true)

    fun fileExists(): Boolean = file?.exists() == true

    /**
     * Where a link is in its life, with the color its status label takes.
     */
    enum class ItemState(@ColorRes val labelColorRes: Int) {
        QUEUED(R.color.appSecondaryColor),
        DOWNLOADING(R.color.appInteractiveColor),
        DOWNLOADED(R.color.appPositiveColor),
        CANCELLED(R.color.appSecondaryColor),
        FAILED(R.color.appNegativeColor),
        UNKNOWN(R.color.appSecondaryColor)
    }

    companion object {
        const val FORMAT_URL = "url"
        const val FORMAT_LINK = "link"

        /**
         * A link from the JSON object a purchase lists (id, format, url or path, file_name or
         * name, password, type, extension); null when it has neither a url nor a file name.
         */
        fun initWithSafe(map: Map<String, Any?>?): DownloadLink? {
            map ?: return null
            fun text(vararg keys: String): String? =
                keys.firstNotNullOfOrNull { key -> map[key]?.toString()?.takeIf { it.isNotBlank() } }

            val uri = text("url", "uri", "link", "path") ?: ""
            val fileName = text("file_name", "fileName", "name") ?: uri.substringAfterLast('/')
            if (uri.isBlank() && fileName.isBlank()) return null
            val extension = text("extension", "file_extension") ?: fileName.substringAfterLast('.', "").takeIf { it.isNotBlank() }
            return DownloadLink(
                id = text("id", "uuid") ?: UUID.randomUUID().toString(),
                format = text("format"),
                fileName = fileName,
                uri = uri,
                pass = text("password", "pass"),
                type = text("type"),
                fileExtension = extension
            )
        }
    }
}
