package com.galvoto.transactions.models

import android.os.Parcelable
import com.galvoto.models.images.Avatar
import com.galvoto.models.transactions.TransactionType
import com.galvoto.transactions.interfaces.GalvoToTransactionItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A purchased track that can be opened in Voloco: its id, what to show for it, and the file
 * types (MP3, WAV) among its downloads. albumName is the album or deal it came in.
 */
@Parcelize
class VolocoTrack(
    val id: String,
    val name: String,
    val artist: String,
    val albumName: String?,
    val artwork: Avatar?,
    val types: List<VolocoFileType>,
    val productType: TransactionType
) : Parcelable {

    @Serializable
    enum class VolocoFileType {
        MP3, WAV;

        companion object {
            fun initWith(extension: String?): VolocoFileType? = when (extension?.lowercase()?.removePrefix(".")) {
                "mp3" -> MP3
                "wav" -> WAV
                else -> null
            }
        }
    }

    companion object {
        /**
         * Null when none of the item's files is an MP3 or a WAV.
         */
        fun newInstance(
            item: GalvoToTransactionItem,
            albumName: String? = null,
            productType: TransactionType = item.product.productType
        ): VolocoTrack? {
            val types = item.links.mapNotNull {
                VolocoFileType.initWith(it.fileExtension ?: it.fileName.substringAfterLast('.', ""))
            }.distinct()
            if (types.isEmpty()) return null
            return VolocoTrack(
                item.product.productId.toString(),
                item.title,
                item.headerSubtitle,
                albumName,
                item.artwork,
                types,
                productType
            )
        }
    }
}
