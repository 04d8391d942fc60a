/*
 * Builds the edit form for one non-main collaborator on a piece of content and keeps its profit
 * and publishing percentages within what the main collaborator can give up. loadModelForm must run
 * first: it finds the group's main collaborator, computes the two caps and creates the input
 * fields. It also registers the two percentage checkers in onTypeCheckActions. Each keystroke
 * check reports the main collaborator's remaining shares through
 * onMainCollaboratorPercentageChange. missingRequiredFields and hasErrors gate saveModelForm,
 * which writes the chosen member, role and parsed shares back into collaborator.
 */
package com.galvoto.collaborations.models.forms

import android.content.Context
import android.text.InputType

import com.galvoto.collaborations.CollaborationsWrapper
import com.galvoto.collaborations.R
import com.galvoto.collaborations.models.Collaborator
import com.galvoto.collaborations.models.CollaboratorsGroup
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.forms.models.DataTitleFieldForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isMoneyValid
import com.galvoto.global.extensions.isPercentageValid
import com.galvoto.global.extensions.toStringOrEmpty
import com.galvoto.models.Selectable
import com.galvoto.models.auth.User
import com.galvoto.models.forms.LabelData
import com.galvoto.models.musician.Member
import com.galvoto.models.musician.Profile
import com.galvoto.models.tracks.CollaboratorRole

/**
 * The collaborator passed in is edited in place by saveModelForm. The callback receives the main
 * collaborator's new profit and publishing values, either of which is null when its cap is null.
 */
class ContentCollaboratorForm(
    var collaborator: Collaborator,
    var collaboratorsGroup: CollaboratorsGroup<Collaborator>? = null,
    var onMainCollaboratorPercentageChange: (Double?, Double?) -> Unit
) : CollabForm() {

    /**
     * Caps for this collaborator's shares, set in loadModelForm to the main collaborator's share
     * plus this collaborator's current share. They stay 0.0 if loading returns early.
     */
    private var maxProfitValue: Double? = 0.0
    private var maxPublishingValue: Double? = 0.0

    lateinit var userDataSelectItemForm: DataSelectItemForm<Member>
    lateinit var dataSelectItemFormRole: DataSelectItemForm<CollaboratorRole>
    lateinit var profitDataInputForm: DataInputForm
    lateinit var publishingDataInputForm: DataInputForm
    /**
     * Set from the group's existing main collaborator. The same-named local in loadModelForm is a
     * different object and is what goes into fields.
     */
    lateinit var mainCollaborator: Collaborator
    /**
     * Kept so the type-check handlers can format error strings after loading. It stays null if
     * loadModelForm returned before storing it.
     */
    private var context: Context? = null

    override fun loadModelForm(context: Context) {

        val collaboratorProfile: Profile? = collaborator.guestProfile
        val collaboratorId: String? = collaborator.collaboratorId

        // Without a main collaborator in the group, or without a group, loading stops here. No
        // lateinit field is initialized, so the later methods fall back to their isInitialized
        // branches.
        val collaboratorMain: Collaborator =
            collaboratorsGroup?.collaborators?.firstOrNull { it.isMainCollaborator }
                ?: return run { }

        this.mainCollaborator = collaboratorMain
        this.context = context

        val collaboratorTitle = when {
            // A member can be preselected only when both an id and a profile exist. Otherwise the
            // selector starts empty.
            collaboratorProfile != null && collaboratorId != null -> {

                listOf(
                    Selectable(
                        Member(
                            memberId = collaboratorId,
                            profile = collaboratorProfile
                        ),
                        collaboratorProfile.displayName,
                        avatar = collaboratorProfile.avatar
                    )
                )
            }
            else -> {
                emptyList()
            }
        }

        // The main collaborator's share can be moved to this collaborator up to the combined total
        this.maxProfitValue =
            collaboratorMain.profitShare.plus(this.collaborator.profitShare)
        // Example: main publishing 80 and this collaborator 20 give a cap of 100, so this
        // collaborator may take up to the whole 100.
        this.maxPublishingValue = collaboratorMain.publishingShare
            .plus(this.collaborator.publishingShare)

        val collaborationsUser: User? = CollaborationsWrapper.mainUser.user

        val mainCollaborator: Collaborator = Collaborator
            .initMainCollaborator(
                user = collaborationsUser,
                contentId = collaborator.itemId,
                collaborators = collaboratorsGroup?.collaborators?.toList() ?: emptyList()
            )

        // A collaborator without an id is numbered by the group's size, for example 3 when three
        // collaborators exist. A collaborator with an id gets its 0-based position matched by id,
        // which is -1 if absent. A null group falls back to 1.
        val collaboratorIndex =
            when (collaboratorId) {
                null -> collaboratorsGroup?.collaborators?.size
                else -> {
                    collaboratorsGroup?.collaborators?.indexOfFirst {
                        it.id == this.collaborator.id
                    }
                }
            } ?: 1

        val collaboratorLabel = LabelData(
            label = "$collaboratorIndex. ${R.string.lb_collaborator.idToString(context = context)}"
        )

        var nameDataTitleField = DataTitleFieldForm(
            titleResId = R.string.lb_name,
            labelData = collaboratorLabel
        )

        val helper = LabelData(labelRes = R.string.lb_user)

        val hint = LabelData(labelRes = R.string.lb_select_placeholder)

        // Index 0 preselects the single entry built above when there is one.
        userDataSelectItemForm = DataSelectItemForm(
            label = R.string.lb_collaborator,
            labelSubtitle = helper,
            data = collaboratorTitle,
            hint = hint,
            selectedIds = if (collaboratorTitle.isEmpty()) mutableListOf() else mutableListOf(0),
            isRequired = true
        )

        val lb = LabelData(
            labelRes = R.string.lb_publishing_percent
        )

        this.publishingDataInputForm =
            DataInputForm(
                labelRes = R.string.lb_publishing_percent,
                dataInputEditForm = DataInputEditForm(
                    value = this.collaborator.publishingShare.toStringOrEmpty(),
                    hint = LabelData(
                        labelRes = R.string.placeholder_percentage
                    ),
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                ),
                labelSubtitle = lb,
                isRequired = true
            )

        // The profit label's format string is filled with a literal percent sign.
        val idString = R.string.lb_profit_x
        val stringText =
            String.format(R.string.lb_profit_x.idToString(context = context), "%")
        val label_lb = LabelData(label = stringText)

        val dataInputEditForm = DataInputEditForm(
            value = this.collaborator.profitShare.toStringOrEmpty(),
            hint = LabelData(labelRes = R.string.placeholder_percentage),
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
        )

        this.profitDataInputForm =
            DataInputForm(
                labelRes = idString,
                dataInputEditForm = dataInputEditForm,
                labelSubtitle = label_lb,
                isRequired = true
            )

        val label_lb_role_helper = LabelData(labelRes = R.string.lb_role)

        val helper_placeholder_role = LabelData(labelRes = R.string.lb_select_placeholder)

        // The role selector is created with no options.
        this.dataSelectItemFormRole = DataSelectItemForm(
            label = R.string.lb_role,
            labelSubtitle = label_lb_role_helper,
            data = emptyList(),
            hint = helper_placeholder_role,
            selectedIds = mutableListOf(),
            isRequired = true
        )

        // fields collects the main collaborator followed by the five inputs, in this order.
        this.fields.add(mainCollaborator)
        this.fields.add(nameDataTitleField)
        this.fields.add(userDataSelectItemForm)
        this.fields.add(dataSelectItemFormRole)
        this.fields.add(profitDataInputForm)
        this.fields.add(publishingDataInputForm)

        // Both handlers are looked up by their input's id, so each input gets its own checker.
        this.onTypeCheckActions[publishingDataInputForm.id] =
            { value -> onPublishingTypeCheck(value) }

        this.onTypeCheckActions[profitDataInputForm.id] =
            { value -> onProfitTypeCheck(value) }
    }

    override fun missingRequiredFields(): Int {
        var missingFields = 0
        // An unloaded selector or percentage input counts as one missing field.
        missingFields += if (this::userDataSelectItemForm.isInitialized)
            userDataSelectItemForm.missingRequiredFields() else 1
        missingFields += if (this::publishingDataInputForm.isInitialized) {

            var publishingDataInputMissingFields =
                publishingDataInputForm.missingRequiredFields()

            publishingDataInputMissingFields +=
                if (this.publishingDataInputForm.dataInputEditForm.value.toDoubleOrNull() != null)
                    0
                else
                    1

            publishingDataInputMissingFields
        } else {
            1
        }

        missingFields += if (this::profitDataInputForm.isInitialized) {

            var profitDataInputMissingFields = profitDataInputForm.missingRequiredFields()

            profitDataInputMissingFields +=
                if (this.profitDataInputForm.dataInputEditForm.value.toDoubleOrNull() != null)
                    0
                else
                    1

            profitDataInputMissingFields
        } else {
            1
        }


        // Unlike the other fields, an unloaded role selector adds nothing.
        if (this::dataSelectItemFormRole.isInitialized) {
            missingFields += dataSelectItemFormRole.missingRequiredFields()
        } else {
            missingFields += 0
        }


        return missingFields
    }

    override fun saveModelForm() {

        // Saving is silently skipped while anything is missing, so collaborator keeps its old
        // values.
        if (missingRequiredFields() > 0) {
            return
        }

        // If nothing is selected, the id and profile are overwritten with null.
        val collaboratorUser: Member? = this.userDataSelectItemForm.selected.firstOrNull()?.data
        this.collaborator.apply {
            collaboratorId = collaboratorUser?.memberId
            guestProfile = collaboratorUser?.profile
        }

        val collaboratorRole: CollaboratorRole? =
            this.dataSelectItemFormRole.selected.firstOrNull()?.data

        // The role may be null because only the selector's own required check guards it.
        this.collaborator.role = collaboratorRole

        collaborator.publishingShare = this.publishingDataInputForm.dataInputEditForm.value.toDouble()

        collaborator.profitShare = this.profitDataInputForm.dataInputEditForm.value.toDouble()
    }

    override fun hasErrors(): Boolean {

        // An unloaded form, or input that is not numeric, reports no errors here.
        // missingRequiredFields reports those cases instead.
        if (!this::profitDataInputForm.isInitialized || !this::publishingDataInputForm.isInitialized) {
            return false
        }

        val profitShareValue: Double? =
            this.profitDataInputForm.dataInputEditForm.value.toDoubleOrNull()

        val publishingShareValue: Double? =
            this.publishingDataInputForm.dataInputEditForm.value.toDoubleOrNull()

        if (profitShareValue == null
            || publishingShareValue == null
            || maxProfitValue == null
            || maxPublishingValue == null
        ) {
            return false
        }

        // True when either entered share exceeds its cap. For example, with a profit cap of 100,
        // entering "120" returns true.
        return (profitShareValue ?: 0.0) > (maxProfitValue ?: 0.0)
                || (publishingShareValue ?: 0.0) > (maxPublishingValue ?: 0.0)
    }

    /**
     * Runs for each profit edit. The error message is set or cleared only when the text parses, so
     * unparseable text leaves any earlier message in place.
     */
    private fun onProfitTypeCheck(value: String): Boolean {

        val doubleValue = value.toDoubleOrNull()

        if (doubleValue != null && maxProfitValue != null) {
            if (doubleValue > maxProfitValue ?: 0.0) {
                this.profitDataInputForm.errorMessage.setMessage(
                    String.format(
                        R.string.err_max_value.idToString(context = context),
                        maxProfitValue
                    )
                )
            } else {
                // Passing a null Int clears the message.
                this.profitDataInputForm.errorMessage.setMessage(null as Int?)
            }
        }

        // The main collaborator's shares are pushed only for text accepted by both the money and
        // the percentage validators.
        val isValid = value.isMoneyValid() && value.isPercentageValid()

        if (isValid) {

            // The main collaborator keeps whatever this collaborator does not take. For example,
            // with a cap of 100 and "40" typed, the main profit becomes 60. The publishing value
            // is recomputed from the publishing field's current text, so both values are sent
            // together.
            val profitMainValue =
                maxProfitValue?.minus(
                    doubleValue ?: 0.0
                )

            val publishingMainValue =
                maxPublishingValue?.minus(
                    this.publishingDataInputForm.dataInputEditForm
                        .value.toDoubleOrNull() ?: 0.0
                )

            onMainCollaboratorPercentageChange(profitMainValue, publishingMainValue)
        }

        // The returned flag reflects only the two string validators, not whether the cap was
        // exceeded.
        return isValid
    }

    /**
     * Mirrors onProfitTypeCheck with the roles swapped: publishing is checked against its own cap,
     * and profit is read from the other field.
     */
    private fun onPublishingTypeCheck(value: String): Boolean {

        val doubleValue = value.toDoubleOrNull()

        if (doubleValue != null && maxPublishingValue != null) {
            if (doubleValue > maxPublishingValue ?: 0.0) {
                this.publishingDataInputForm.errorMessage.setMessage(
                    String.format(
                        R.string.err_max_value.idToString(context = context),
                        maxPublishingValue
                    )
                )

            } else {
                this.publishingDataInputForm.errorMessage.setMessage(null as Int?)
            }
        }

        val isValid = value.isMoneyValid() && value.isPercentageValid()

        if (isValid) {

            // Example: with a profit cap of 90 and "30" in the profit field, the main
            // collaborator's profit is 60. Empty or unparseable profit text counts as 0, giving
            // 90.
            val profitMainValue =
                maxProfitValue?.minus(
                    this.profitDataInputForm.dataInputEditForm
                        .value.toDoubleOrNull() ?: 0.0
                )

            // With a publishing cap of 100 and "25" typed, the main collaborator's publishing
            // share becomes 75.
            val publishingMainValue =
                maxPublishingValue
                    ?.minus(
                        doubleValue ?: 0.0
                    )

            onMainCollaboratorPercentageChange(profitMainValue, publishingMainValue)
        }

        // Invalid text returns false without calling onMainCollaboratorPercentageChange.
        return isValid
    }
}
