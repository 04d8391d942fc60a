/*
 * Free-contract version of the files form: it reuses the parent's MP3 radio group and checkboxes,
 * adds a radio group for what a downloader must do, and keeps the given social media list as it
 * was passed in. The superclass initializers run first, so the parent's widgets already exist when
 * the download-requirement group is built. Its contract deliverables are cut down to the chosen
 * MP3 entry.
 */
package com.galvoto.licenses.create.models.files

import com.galvoto.forms.radioselectors.DataRadioGroupForm
import com.galvoto.forms.radioselectors.DataRadioOptionForm
import com.galvoto.licenses.R
import com.galvoto.licenses.create.models.ContractDownloadRequirement
import com.galvoto.licenses.create.models.ContractSocialMedia
import com.galvoto.licenses.models.Deliverable
import com.galvoto.licenses.stores.ContractsStore
import com.galvoto.type.ContractDeliverable

class ContractFreeFilesForm(
    files: List<Deliverable> = listOf(),
    downloadRequirement: ContractDownloadRequirement? = null,
    val socialMedias: List<ContractSocialMedia> = arrayListOf()
) : ContractFilesForm(files) {
    /**
     * The requirement passed in is matched by equality against the store's options; null or a
     * value with no match leaves no option preselected.
     */
    private val initialDownloadRequirementSelectedId: Int? =
        ContractsStore.fetchDownloadRequirementOptions().firstOrNull {
            it == downloadRequirement
        }?.labelRes

    val downloadRequirementDataRadioGroupForm = DataRadioGroupForm(
        titleStringID = R.string.lb_require_downloader_to,
        contentDescriptionTextID = R.string.lb_require_downloader_to,
        selectedId = initialDownloadRequirementSelectedId,
        options = ContractsStore.fetchDownloadRequirementOptions().map {
            DataRadioOptionForm(
                it.labelRes,
                data = it,
                contentDescriptionTextID = it.labelRes,
                selected = initialDownloadRequirementSelectedId == it.labelRes
            )
        }
    )

    // Only the selected MP3 deliverable is included; WAV and stems are ignored.
    override fun getContractDeliverablesList(): List<ContractDeliverable> {
        // If there is no MP3 selection, or the selection has no apiModel, the result is an empty
        // list.
        val deliverables = mutableListOf<ContractDeliverable>()

        mp3FilesDataRadioGroupForm
            .selected
            ?.apiModel?.let {
                deliverables.add(it)
            } ?: return emptyList()

        return deliverables.toList()
    }
}
