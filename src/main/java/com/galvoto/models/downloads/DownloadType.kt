package com.galvoto.models.downloads

import com.galvoto.api.app.enums.TransactionType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * What a download holds. folderPrefix names the product's folder under the owner's folder
 * (prefix + product id), so changing one would orphan the files already downloaded.
 */
enum class DownloadType(val value: String, val folderPrefix: String) {
    ALL("ALL", "all_"),
    TRACK("TRACK", "track_"),
    FREE_TRACK("FREE_TRACK", "free_track_"),
    SOUND_KIT("SOUND_KIT", "sound_kit_"),
    ALBUM("ALBUM", "album_"),
    SERVICE("SERVICE", "service_"),
    NEGOTIATION_DEAL("NEGOTIATION_DEAL", "negotiation_"),
    CSV("CSV", "csv_");

    companion object {
        /**
         * The type of a purchased product; merchandise and products without files give null.
         */
        fun initWith(type: TransactionType?): DownloadType? = when (type) {
            TransactionType.TRACK -> TRACK
            TransactionType.SOUND_KIT -> SOUND_KIT
            TransactionType.ALBUM -> ALBUM
            TransactionType.SERVICE, TransactionType.SERVICE_INVOICE -> SERVICE
            TransactionType.NEGOTIATION_DEAL -> NEGOTIATION_DEAL
            else -> null
        }

        fun initWith(type: com.galvoto.models.transactions.TransactionType?): DownloadType? =
            initWith(type?.value?.let { TransactionType.initWith(it) })

        fun initWith(value: String?): DownloadType? = values().firstOrNull { it.value == value }

        fun getFolderPrefix(type: DownloadType?): String? = type?.folderPrefix
    }

    /**
     * Stores the type by its value (the downloads database keeps it as JSON text).
     */
    class Adapter {
        @ToJson
        fun toJson(type: DownloadType): String = type.value

        @FromJson
        fun fromJson(value: String): DownloadType = initWith(value) ?: ALL
    }
}
