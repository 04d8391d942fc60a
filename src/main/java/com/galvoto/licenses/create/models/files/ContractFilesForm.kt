/*
 * Models the file-deliverables part of a contract form: one radio group picks the MP3 variant and
 * two checkboxes switch WAV and track stems on or off. All three take their starting state from
 * files when the object is built, and later changes to files do not update them. The state is read
 * back as API ContractDeliverable values in getContractDeliverablesList, or as Deliverable labels
 * in getLabel, in the order MP3 choice, WAV, stems.
 */
package com.galvoto.licenses.create.models.files

import android.content.Context

import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataCheckboxForm
import com.galvoto.forms.radioselectors.DataRadioGroupForm
import com.galvoto.forms.radioselectors.DataRadioOptionForm
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.models.Deliverable
import com.galvoto.licenses.stores.ContractsStore
import com.galvoto.type.ContractDeliverable

open class ContractFilesForm(
    var files: List<Deliverable> = listOf()
) : ModelForm {

    /**
     * Radio options are identified by their labelRes, so the starting choice is matched by name
     * and turned into that id; if no option matches it is null and the group starts with nothing
     * selected.
     */
    private val initialMP3FileSelectedID: Int? =
        ContractsStore.fetchMP3FilesOptions().firstOrNull {
            it.name == getInitialMP3FilesSelected().name
        }?.labelRes

    val mp3FilesDataRadioGroupForm = DataRadioGroupForm(
        titleStringID = R.string.lb_mp3_file,
        contentDescriptionTextID = R.string.lb_mp3_file,
        selectedId = initialMP3FileSelectedID,
        options = ContractsStore.fetchMP3FilesOptions().map {
            DataRadioOptionForm(
                it.labelRes,
                data = it,
                contentDescriptionTextID = it.labelRes,
                selected = initialMP3FileSelectedID == it.labelRes
            )
        }
    )

    val wavDataCheckboxForm: DataCheckboxForm = DataCheckboxForm(
        textID = R.string.lb_wav,
        contentDescriptionTextID = R.string.lb_wav,
        isChecked = files.contains(Deliverable.WAV)
    )

    val trackStemsDataCheckboxForm: DataCheckboxForm = DataCheckboxForm(
        textID = R.string.lb_track_stems,
        contentDescriptionTextID = R.string.lb_track_stems,
        isChecked = files.contains(Deliverable.STEMS)
    )

    open fun getContractDeliverablesList(): List<ContractDeliverable> {
        val deliverables = mutableListOf<ContractDeliverable>()

        // MutableList.add returns true, so the elvis branch runs only when nothing is selected or
        // the selection has no apiModel; the result is then empty even if WAV or stems are
        // checked.
        mp3FilesDataRadioGroupForm
            .selected
            ?.apiModel?.let {
                deliverables.add(it)
            } ?: return emptyList()

        if (wavDataCheckboxForm.isChecked) {
            deliverables.add(ContractDeliverable.WAV)
        }

        if (trackStemsDataCheckboxForm.isChecked) {
            deliverables.add(ContractDeliverable.STEMS)
        }

        return deliverables.toList()
    }

    private fun getInitialMP3FilesSelected(): Deliverable {
        // An empty list, or one without MP3_TAGGED, falls back to plain MP3, so a new form starts
        // on the MP3 option if the store offers one with that name.
        return if (files.isNotEmpty() && files.contains(Deliverable.MP3_TAGGED)) {
            Deliverable.MP3_TAGGED
        } else {
            Deliverable.MP3
        }
    }

    private fun getDeliverablesList(): List<Deliverable> {
        val deliverables = mutableListOf<Deliverable>()

        mp3FilesDataRadioGroupForm
            .selected
            ?.let {
                deliverables.add(it)
            } ?: return emptyList()

        if (wavDataCheckboxForm.isChecked) {
            deliverables.add(Deliverable.WAV)
        }

        if (trackStemsDataCheckboxForm.isChecked) {
            deliverables.add(Deliverable.STEMS)
        }

        return deliverables.toList()
    }

    /**
     * For example, with MP3_TAGGED selected and WAV checked, the result is those two labels joined
     * by a comma and a space; with no radio selection, the not-filled string is returned instead.
     */
    override fun getLabel(context: Context): String {
        val deliverablesList = getDeliverablesList()

        return if (deliverablesList.isNotEmpty()) {
            deliverablesList.map { it.getLabel(context) }.joinToString(", ")
        } else {
            R.string.lb_not_filled.idToString(context)
        }
    }
}
