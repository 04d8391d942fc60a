/*
 * Builds an editable form for a publishing writer collaborator, checks it, and writes the entered
 * values back into the wrapped model. loadModelForm must run first. It creates a role selector and
 * three text inputs from the model's current values, adds them to the inherited fields list, and
 * registers a type check for each input in onTypeCheckActions. saveModelForm then copies the
 * inputs into writerCollaborator, but only when missingRequiredFields reports nothing outstanding.
 * getWriterCopy instead returns a new WriterCollaborator built from the inputs.
 */
package com.galvoto.collaborations.models.forms

import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo

import com.galvoto.collaborations.R
import com.galvoto.collaborations.models.WriterCollaborator
import com.galvoto.collaborations.models.enums.CollaboratorType
import com.galvoto.collaborations.models.enums.WriterRole
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isMoneyValid
import com.galvoto.global.extensions.isValidASCII
import com.galvoto.global.extensions.toLabel
import com.galvoto.global.extensions.toMutableList
import com.galvoto.models.forms.LabelData

class WriterCollaboratorForm(
    val writerCollaborator: WriterCollaborator
) : CollabForm(CollaboratorType.PUBLISHING_WRITER) {
    /**
     * These four forms are assigned only in loadModelForm, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstNameDataInputForm: DataInputForm
    lateinit var lastNameDataInputForm: DataInputForm
    lateinit var roleDataSelectItemForm: DataSelectItemForm<WriterRole>
    lateinit var publishingDataInputForm: DataInputForm

    override fun loadModelForm(
        context: Context
    ) {
        // The preselected position is the index of the option whose data equals the model's role,
        // or -1 from indexOfFirst when no option matches, passed through toMutableList.
        roleDataSelectItemForm = DataSelectItemForm(
            R.string.lb_role,
            LabelData(R.string.lb_role),
            labelOfSelection = LabelData(R.string.lb_select_placeholder),
            options = WriterRole.availableRoles,
            selectedPositions = WriterRole.availableRoles.indexOfFirst { it.data == writerCollaborator.writerRole }.toMutableList(),
            isRequired = true
        )

        // A null name starts the input as an empty string.
        firstNameDataInputForm = DataInputForm(
            R.string.lb_first_name,
            dataInputEditForm = DataInputEditForm(
                data = writerCollaborator.firstName ?: "",
                hint = LabelData(R.string.ph_type),
                imeOptions = EditorInfo.IME_ACTION_NEXT
            ),
            label = LabelData(R.string.lb_first_name),
            isRequired = true
        )

        lastNameDataInputForm = DataInputForm(
            R.string.lb_last_name,
            dataInputEditForm = DataInputEditForm(
                data = writerCollaborator.lastName ?: "",
                hint = LabelData(R.string.ph_type),
                imeOptions = EditorInfo.IME_ACTION_NEXT
            ),
            label = LabelData(R.string.lb_last_name),
            isRequired = true
        )

        // A share whose label is "0" shows as an empty field, so a writer with share 0 sees the
        // percentage hint instead of a zero.
        publishingDataInputForm = DataInputForm(
            R.string.lb_publishing_perc,
            dataInputEditForm = DataInputEditForm(
                data = writerCollaborator.share.toLabel().let { if (it == "0") "" else it },
                hint = LabelData(R.string.ph_percentage),
                inputType = InputType.TYPE_CLASS_NUMBER +
                        InputType.TYPE_NUMBER_FLAG_DECIMAL,
                imeOptions = EditorInfo.IME_ACTION_DONE
            ),
            label = LabelData(R.string.lb_publishing_perc)
        )

        // For the main collaborator the name inputs are still built and registered below, but they
        // are not added to the displayed fields.
        fields.apply {
            if (!writerCollaborator.isMainCollaborator) {
                add(firstNameDataInputForm)
            }
            if (!writerCollaborator.isMainCollaborator) {
                add(lastNameDataInputForm)
            }
            add(roleDataSelectItemForm)
            add(publishingDataInputForm)
        }

        // Checks are keyed by each input's id. Both name inputs share onNameTypeCheck, which is
        // told which form it is checking so it can pick the label for its message.
        onTypeCheckActions.apply {
            put(publishingDataInputForm.id, ::onPublishingTypeCheck)
            put(lastNameDataInputForm.id) { onNameTypeCheck(context, lastNameDataInputForm, it) }
            put(firstNameDataInputForm.id) { onNameTypeCheck(context, firstNameDataInputForm, it) }
        }
    }

    override fun saveModelForm() {
        // Returning early keeps a partly filled model from being written.
        if (missingRequiredFields() > 0) return

        writerCollaborator.apply {
            firstName = firstNameDataInputForm.dataInputEditForm.value
            lastName = lastNameDataInputForm.dataInputEditForm.value
            roleDataSelectItemForm.selected.firstOrNull()?.data?.let {
                writerRole = it
                share = publishingDataInputForm.dataInputEditForm.value.toDouble()
            }
        }
    }

    // Forms not loaded yet count as one missing field each; the share must also parse as a number
    override fun missingRequiredFields(): Int =
        (if (this::firstNameDataInputForm.isInitialized) firstNameDataInputForm.missingRequiredFields() else 1) +
                (if (this::lastNameDataInputForm.isInitialized) lastNameDataInputForm.missingRequiredFields() else 1) +
                (if (this::roleDataSelectItemForm.isInitialized) roleDataSelectItemForm.missingRequiredFields() else 1) +
                (if (this::publishingDataInputForm.isInitialized) {
                    val missingRequiredFields = publishingDataInputForm.missingRequiredFields()
                    missingRequiredFields + if (publishingDataInputForm.dataInputEditForm.value.toDoubleOrNull() != null) {
                        0
                    } else {
                        1
                    }
                } else {
                    1
                })

    /**
     * Returns null when no role is selected or the share does not parse. For example, "12.5" gives
     * a share of 12.5, while "abc" makes return@let yield null.
     */
    fun getWriterCopy(): WriterCollaborator? =
        roleDataSelectItemForm.selected.firstOrNull()?.data?.let {
            WriterCollaborator(
                firstName = firstNameDataInputForm.dataInputEditForm.value,
                lastName = lastNameDataInputForm.dataInputEditForm.value,
                writerRole = it,
                share = publishingDataInputForm.dataInputEditForm.value.toDoubleOrNull() ?: return@let null,
                isMainCollaborator = writerCollaborator.isMainCollaborator,
                isVirtual = writerCollaborator.isVirtual
            )
        }

    private fun onPublishingTypeCheck(value: String): Boolean {
        // Input that isMoneyValid rejects is refused without changing the shown error.
        if (!value.isMoneyValid()) return false
        // "0" and "0.00" both parse to 0.0 and set the greater-than-zero error. "5" clears the
        // error and returns true.
        val errorMessage: Int? = if (value.toDoubleOrNull() == 0.0) {
            R.string.error_publishing_share_must_be_greater_than_zero
        } else {
            null
        }
        publishingDataInputForm.errorMessage.setMessage(errorMessage)
        return errorMessage == null
    }

    private fun onNameTypeCheck(context: Context, dataInputForm: DataInputForm, typedValue: String): Boolean {
        var errorMessage: String? = null

        // Empty input passes here; the form's required check reports it instead. The ASCII check
        // comes before the length check.
        if (typedValue.isNotEmpty()) {
            when {
                !typedValue.isValidASCII() ->
                    errorMessage = R.string.error_only_a_to_z_0_to_9_and_punctuation_are_allowed.idToString(context)

                // For 31 characters the message is filled with this form's label, found by
                // identity comparison, and the limit 30.
                typedValue.length > 30 ->
                    errorMessage = String.format(
                        R.string.error_placeholder_cant_exceed_placeholder_chars.idToString(context),
                        (if (dataInputForm === firstNameDataInputForm) R.string.lb_first_name else R.string.lb_last_name)
                            .idToString(context),
                        30
                    )
            }
        }

        // The message is set on every check, so an earlier error clears once the input becomes
        // valid.
        dataInputForm.errorMessage.setMessage(errorMessage)

        return errorMessage == null
    }
}
