package com.galvoto.files.forms.models

import com.galvoto.models.files.Asset
import com.galvoto.models.files.FileSettings
import com.galvoto.models.forms.LabelData
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.FutureAsset

/**
 * A file box of a form (a voice tag, an ID photo): its title and subtitle, the largest file it takes and the file it
 * shows (the current avatar, a file being uploaded, or the uploaded asset), with the settings of the picker.
 */
class DataUploadFileForm(
    val id: Int,
    title: Int? = null,
    var subtitle: String? = null,
    val maxFileSizeMB: String? = null,
    var asset: Asset? = null,
    var avatar: Avatar? = null,
    val fileSettings: FileSettings,
) {

    val title: LabelData = LabelData(title)

    var subtitleRes: Int? = null

    var futureAsset: FutureAsset? = null

    /**
     * A resource subtitle (e.g. "processing") replaces the text one.
     */
    fun setSubtitle(subtitleRes: Int) {
        this.subtitleRes = subtitleRes
    }

    /**
     * Progress of the file being uploaded, from the upload broadcasts.
     */
    fun updateFutureAsset(fileID: String, name: String?, state: FutureAsset.State?, progress: Double?) {
        futureAsset = FutureAsset(fileID, name ?: "", state ?: FutureAsset.State.UPLOADING, progress ?: 0.0)
    }
}
