package com.galvoto.models.files

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.galvoto.api.app.enums.FileType
import com.galvoto.api.files.models.AssetAPI
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.images.Avatar
import com.galvoto.models.player.ActionKey
import com.galvoto.models.player.Playable
import com.galvoto.models.player.PlayableAction
import io.reactivex.rxjava3.core.Observable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A file the member uploaded: the asset (id, processing status, error) and the stored file.
 */
@Parcelize
data class Asset(
    val id: String,
    val file: File,
    val status: String? = null,
    val error: String? = null,
    val created: Date? = null
) : Parcelable, Identifiable {

    /** Lists of assets (the asset stores' pages) tell assets apart by their id. */
    override val identifier: Int get() = id.hashCode()

    /**
     * The stored file. url is where it can be read (signedUrl when the bucket is private);
     * width and height are known for images, duration (seconds) for audio.
     */
    @Parcelize
    data class File(
        val id: String,
        val name: String = "",
        val url: String = "",
        val signedUrl: String? = null,
        val size: Long = 0,
        val type: FileType = FileType.DOCUMENT,
        val contentType: String? = null,
        val extension: String? = null,
        val createdDate: Date = Date(),
        val width: Long? = null,
        val height: Long? = null,
        val duration: Double? = null
    ) : Parcelable, Playable {

        /** As a playable (e.g. the preview of an onboarding genre): the file's audio, by its url. */
        override val playableId: String get() = id
        override val urlToPlay: String get() = signedUrl ?: url
        override val title: String get() = presentationName ?: name
        override val artist: String get() = ""
        override val subtitle: String get() = ""
        override val durationMillis: Long get() = ((duration ?: 0.0) * 1000).toLong()
        override val smallCover: Uri? get() = null
        override val mediumCover: Uri? get() = null
        override val bigCover: Uri? get() = null
        override val actions: Map<ActionKey, PlayableAction?> get() = emptyMap()
        override val playCallback: (() -> Unit)? get() = null
        override val isLiked: Boolean? get() = null
        override val isLikedObserver: Observable<Boolean>? get() = null
        override val bpm: Double? get() = null

        @IgnoredOnParcel
        override var updatePlayableFlag: Boolean = false

        @IgnoredOnParcel
        override var position: Long? = null

        @IgnoredOnParcel
        override var queryId: String? = null

        /** The name a screen shows for the file instead of its own (e.g. "Sample audio"). */
        @IgnoredOnParcel
        var presentationName: String? = null

        /** The small icon of the file's type. */
        @get:DrawableRes
        val iconDrawable: Int
            get() = type.uploadPlaceholder

        /** The large placeholder of the file's type. */
        @get:DrawableRes
        val largeIconDrawable: Int
            get() = type.placeholder

        /** "width x height" for a file whose size in pixels is known, else null. */
        val imageWidthAndHeight: String?
            get() = if (width != null && height != null) "$width x $height" else null

        /** The size as a human label (e.g. "2.0 MB"). */
        val bytesLabel: String
            get() = bytesLabel(size)

        /** The file as an avatar (an uploaded picture used as artwork or profile image). */
        val artwork: Avatar
            get() = Avatar(
                thumb = url,
                default = url,
                original = url,
                url = url,
                name = name,
                size = size,
                assetId = id,
                contentType = contentType,
                width = width,
                height = height
            )
    }

    companion object {
        private val SIZE_UNITS = arrayOf("B", "kB", "MB", "GB", "TB")

        /** 1536 -> "1.5 kB"; 0 or less -> "0". */
        fun bytesLabel(size: Long): String {
            if (size <= 0) return "0"
            var value = size.toDouble()
            var unit = 0
            while (value >= 1024 && unit < SIZE_UNITS.lastIndex) {
                value /= 1024
                unit++
            }
            return java.text.DecimalFormat("#,##0.#").format(value) + " " + SIZE_UNITS[unit]
        }

        /**
         * The asset a content API answer describes. The file's type comes from the answer, else
         * from its content type (image/..., audio/...), else it is a document.
         */
        fun initWith(api: AssetAPI): Asset {
            val fileAPI = api.file
            val contentType = fileAPI?.contentType
            val type = fileAPI?.type ?: when {
                contentType?.startsWith("image") == true -> FileType.IMAGE
                contentType?.startsWith("audio") == true -> FileType.AUDIO
                else -> FileType.DOCUMENT
            }
            val created = api.created ?: fileAPI?.timestamp?.let { Date(it) } ?: Date()
            return Asset(
                id = api.id,
                file = File(
                    id = fileAPI?.assetId ?: api.id,
                    name = fileAPI?.name ?: "",
                    url = fileAPI?.url ?: fileAPI?.signedUrl ?: api.signedUrl ?: "",
                    signedUrl = fileAPI?.signedUrl ?: api.signedUrl,
                    size = fileAPI?.size ?: 0,
                    type = type,
                    contentType = contentType,
                    extension = fileAPI?.extension,
                    createdDate = created,
                    width = fileAPI?.width,
                    height = fileAPI?.height,
                    duration = fileAPI?.duration
                ),
                status = api.status,
                error = api.error,
                created = created
            )
        }
    }
}
