/*
 * Maps downloaded products to folders laid out as owner_<ownerId>/<prefix><id> under the app
 * directory, and checks, deletes or lists them. The prefix comes from the DownloadType, or is
 * default_ when the type is null. The lazily created instance holds no state.
 */
package com.galvoto.mobile.global.stores

import android.content.Context
import android.webkit.MimeTypeMap
import com.galvoto.global.extensions.getAppDirectory
import com.galvoto.global.extensions.getSubDirectory
import com.galvoto.mobile.common.extensions.getFolderPrefix
import com.galvoto.models.downloads.DownloadType
import java.io.File

class StorageStore private constructor() {

    companion object {
        private const val TAG = "StorageStore"

        private const val FOLDER_OWNER_ID = "owner_"
        const val FOLDER_UNKNWON = "default_"
        const val FOLDER_TRACK_ID = "track_"
        const val FOLDER_FREE_TRACK_ID = "free_track_"
        const val FOLDER_DEAL = "deal_"
        const val FOLDER_ALBUM = "album_"
        const val FOLDER_SOUND_KIT_ID = "soundKit_"
        const val FOLDER_SERVICE_ID = "service_"

        val instance: StorageStore by lazy { Holder.instance }

        fun getAppDirectory(context: Context?): File {
            return "Galvoto".getAppDirectory(context)
        }

        /**
         * Example: ownerId 12, a null downloadType and id 7 give the relative path
         * owner_12/default_7/, which getSubDirectory resolves against getAppDirectory.
         */
        fun getProductDirectory(context: Context?, ownerId: Int, downloadType: DownloadType?, id: Int): File {
            val folder = downloadType?.getFolderPrefix() ?: FOLDER_UNKNWON
            return ("$FOLDER_OWNER_ID$ownerId/" +
                    "$folder$id/").getSubDirectory(getAppDirectory(context))
        }

        /**
         * Builds the same path as getProductDirectory but tests it directly with File.exists
         * instead of going through getSubDirectory.
         */
        fun existProductDirectory(context: Context?, ownerId: Int, downloadType: DownloadType?, id: Int): Boolean {
            val folder = downloadType?.getFolderPrefix() ?: FOLDER_UNKNWON
            return File(getAppDirectory(context), "$FOLDER_OWNER_ID$ownerId/" +
                    "$folder$id").exists()
        }

        fun deleteFolder(context: Context?, ownerId: Int, downloadType: DownloadType, id: Int): Boolean {
            val folderPath = getProductDirectory(context, ownerId, downloadType, id)
            // deleteRecursively removes the folder with its contents and returns false if any part
            // could not be deleted.
            return folderPath.deleteRecursively()
        }

        fun getFilesExtensions(context: Context?, ownerId: Int, downloadType: DownloadType, id: Int): List<String>? {
            val folderPath = getProductDirectory(context, ownerId, downloadType, id)
            // list() yields only the names of direct children. It is null when the path is not a
            // directory or cannot be read, which makes the result null. A name with no extension
            // maps to an empty string.
            return folderPath.list()?.map { MimeTypeMap.getFileExtensionFromUrl(it.toString()) }
        }
    }

    //region Holder
    private object Holder {
        val instance = StorageStore()
    }
    //endregion
}
