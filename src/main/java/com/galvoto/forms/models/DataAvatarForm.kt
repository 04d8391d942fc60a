/*
 * Holds a profile-picture field's state: the current avatar, any newly picked asset and its upload
 * state, plus image rules requiring at least 500 by 500 and preferring 1500 by 1500.
 */
package com.galvoto.forms.models

import com.galvoto.api.app.enums.FileType
import com.galvoto.forms.R
import com.galvoto.models.files.Asset
import com.galvoto.models.files.FileSettings
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.FutureAsset
import com.galvoto.models.images.ImageSettings

class DataAvatarForm(
    var id: Int,
    var avatar: Avatar? = null,
    var newAsset: Asset? = null,
    var state: FutureAsset.State? = FutureAsset.State.IDLE,
    val fileSettings: FileSettings = FileSettings(
        assetFileType = FileType.IMAGE,
        imageSettings = ImageSettings(
            minimumWidth = 500,
            minimumHeight = 500,
            preferredWidth = 1500,
            preferredHeight = 1500
        ),
        isDeletable = true,
        maxFileMb = -1)
) {

    init {
        // Copied once at construction; reassigning id later leaves fileSettings.id unchanged.
        fileSettings.id = id
    }

    /**
     * Offers "change" once either an avatar or a new asset exists, otherwise "upload".
     */
    val uploadAvatarLabel: Int
        get() = if (avatar != null || newAsset != null) R.string.lb_change_profile_picture
        else R.string.lb_upload_profile_picture
}
