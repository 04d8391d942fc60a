package com.galvoto.models.files

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.StringRes
import com.galvoto.api.app.enums.FileType
import com.galvoto.models.images.ImageSettings
import kotlinx.parcelize.Parcelize

/**
 * How one upload field picks its file. id (the field's label, a string resource) names the field
 * in the upload messages; assetFileType decides the picker and the accepted MIME types;
 * imageSettings, when set, the crop and the size checks of a picture. The picker sheet lists the
 * member's earlier files (showPreviousUploadedFiles), offers a new upload (canUploadNewFile) and,
 * for binaries, a link (canUploadLink). cacheFileUri is the camera's output while a picture is
 * taken.
 */
@Parcelize
data class FileSettings(
    @StringRes var id: Int = 0,
    val assetFileType: FileType = FileType.IMAGE,
    val imageSettings: ImageSettings? = null,
    val isDeletable: Boolean = false,
    val showPreviousUploadedFiles: Boolean = true,
    val canUploadNewFile: Boolean = true,
    val canUploadLink: Boolean = false,
    val useApollo: Boolean = true,
    val userId: String? = null,
    val userRole: String? = null,
    val maxFileMb: Int = -1,
    var cacheFileUri: Uri? = null
) : Parcelable
