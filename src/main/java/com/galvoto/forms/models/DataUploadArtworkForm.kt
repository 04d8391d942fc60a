package com.galvoto.forms.models

import androidx.annotation.DrawableRes
import com.galvoto.forms.R
import com.galvoto.forms.inputs.ErrorMessageLabel
import com.galvoto.models.files.Asset
import com.galvoto.models.files.FileSettings
import com.galvoto.models.forms.LabelData
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.FutureAsset

/**
 * An artwork box of a form (e.g. a playlist cover): its title, button label and placeholder, the
 * picture it shows (the current avatar, a file being uploaded, or the uploaded asset) and the
 * settings of the picker. The field's id is the id of its file settings, which the upload
 * broadcasts carry.
 */
class DataUploadArtworkForm(
    textRes: Int? = null,
    labelData: LabelData = LabelData(),
    placeHolder: Int = R.drawable.ic_placeholder_photo_88,
    val fileSettings: FileSettings,
    val isLargeSize: Boolean = false,
) {

    val id: Int
        get() = fileSettings.id

    val title: LabelData = LabelData(textRes)

    val buttonLabel: LabelData = labelData

    @DrawableRes
    val placeholderRes: Int = placeHolder

    val errorLabel: ErrorMessageLabel = ErrorMessageLabel()

    var avatar: Avatar? = null

    var asset: Asset? = null

    var futureAsset: FutureAsset? = null

    var isFutureAssetPreparing: Boolean = false

    /**
     * Progress of the file being uploaded, from the upload broadcasts.
     */
    fun updateFutureAsset(fileID: String, name: String?, state: FutureAsset.State?, progress: Double?) {
        isFutureAssetPreparing = false
        errorLabel.clearMessage()
        futureAsset = FutureAsset(fileID, name ?: "", state ?: FutureAsset.State.UPLOADING, progress ?: 0.0)
    }

    /**
     * The uploaded and processed asset replaces the upload in progress.
     */
    fun updateAsset(asset: Asset?) {
        this.asset = asset
        futureAsset = null
        isFutureAssetPreparing = false
    }
}
