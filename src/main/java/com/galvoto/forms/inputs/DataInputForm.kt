/*
 * Models one text input for InputFieldHolder and answers the form's completeness checks through
 * ModelForm. The primary constructor resolves each group of aliases to one member, taking the
 * first non-null. The secondary constructors map older argument lists onto it and build the
 * DataInputEditForm from their own flags. The text itself lives only in dataInputEditForm, which
 * value reads and writes, and the checks trim it before testing.
 */
package com.galvoto.forms.inputs

import android.content.Context
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.forms.LabelData

/**
 * One text input of a form: its key (a string resource id), the editable part, the title above it,
 * the note and error under it, and whether it must be filled. Screens written at different times
 * name the same settings differently; each name sets the same member. The older
 * (id, value, labelId…) form of the call is the second constructor.
 */
class DataInputForm(
    id: Int = 0,
    dataInputEditForm: DataInputEditForm? = null,
    label: LabelData? = null,
    isRequired: Boolean = false,
    noteLabelData: LabelData? = null,
    required: LabelData? = null,
    titleLabelData: LabelData? = null,
    titleMessage: LabelData? = null,
    labelData: LabelData? = null,
    viewLabel: LabelData? = null,
    labelSubtitle: LabelData? = null,
    errorMessageLabelData: LabelData? = null,
    isRequiredField: Boolean = false,
    isOptional: Boolean = false,
    labelRes: Int? = null,
    titleLabelRes: Int? = null,
    textRes: Int? = null,
    name: Int? = null,
    title: Int? = null,
    hintString: Int? = null,
    inputEditForm: DataInputEditForm? = null,
    form: DataInputEditForm? = null,
    inputData: DataInputEditForm? = null,
    input: DataInputEditForm? = null,
    dataForm: DataInputEditForm? = null,
) : ModelForm {

    /**
     * Any resource alias overrides the id argument, e.g. id = 7 with labelRes = 12 gives 12; when
     * no alias is set, id stands, and it defaults to 0.
     */
    val id: Int = labelRes ?: titleLabelRes ?: textRes ?: name ?: title ?: hintString ?: id

    val dataInputEditForm: DataInputEditForm =
        dataInputEditForm ?: inputEditForm ?: form ?: inputData ?: input ?: dataForm ?: DataInputEditForm()

    /**
     * footMessage below follows the same first-non-null rule, with an empty LabelData when nothing
     * is given.
     */
    var titleMessage: LabelData = label ?: titleLabelData ?: titleMessage ?: labelData ?: viewLabel ?: LabelData()

    var footMessage: LabelData = noteLabelData ?: labelSubtitle ?: LabelData()

    /**
     * The tag shown beside the title (e.g. "Optional").
     */
    var requiredMessage: LabelData? = required

    /**
     * isOptional overrides both required flags, e.g. isRequired = true with isOptional = true
     * gives false.
     */
    var isRequired: Boolean = (isRequired || isRequiredField) && !isOptional

    /**
     * The error starts from the given label's resource and text. The errorMessage object itself is
     * never replaced; only its message changes.
     */
    val errorMessage: ErrorMessageLabel = ErrorMessageLabel(errorMessageLabelData?.labelRes, errorMessageLabelData?.label)
        .apply { if (errorMessageLabelData == null) clearMessage() }

    var addButtonState: AddButtonState = AddButtonState.HIDDEN

    /**
     * A local switch set through setEnabled; isEnabled combines it with the edit form's isActive.
     */
    private var enabled: Boolean = true

    var value: String
        get() = dataInputEditForm.value
        set(value) {
            dataInputEditForm.value = value
        }

    /**
     * The value as sent: without the spaces around it.
     */
    val sanitizedValue: String
        get() = value.trim()

    /**
     * A blank value counts as zero, e.g. "  " trims to "" and gives "0", while " 12 " gives "12".
     */
    val valueOrZero: String
        get() = sanitizedValue.ifEmpty { "0" }

    /**
     * Older positional form. Every hint alias becomes one LabelData hint, and the field is active
     * only when disabled is false and every enabling flag is true.
     */
    constructor(
        id: Int,
        value: String,
        labelId: Int? = null,
        hint: Int? = null,
        hintRes: Int? = null,
        hintTextId: Int? = null,
        hintId: Int? = null,
        phId: Int? = null,
        type: Int? = null,
        vl: Int? = null,
        inputFieldHintRes: Int? = null,
        inputTextRes: Int? = null,
        inputType: Int? = null,
        imeOptions: Int? = null,
        lines: Int? = null,
        maxLines: Int? = null,
        minLines: Int? = null,
        maxLength: Int? = null,
        lnt: Int? = null,
        heightRes: Int? = null,
        descriptionRes: Int? = null,
        detailTextRes: Int? = null,
        error: Int? = null,
        isRequired: Boolean = false,
        isFieldRequired: Boolean = false,
        required: Boolean = false,
        disabled: Boolean = false,
        activeField: Boolean = true,
        activeValue: Boolean = true,
        allow: Boolean = true,
        enabled: Boolean = true,
    ) : this(
        id = id,
        dataInputEditForm = DataInputEditForm(
            value = value,
            hint = (hint ?: hintRes ?: hintTextId ?: hintId ?: phId ?: type ?: vl ?: inputFieldHintRes)?.let { LabelData(it) },
            inputType = inputType,
            imeOptions = imeOptions,
            lines = lines ?: maxLines,
            minLines = minLines,
            maxLength = maxLength ?: lnt,
            heightRes = heightRes,
            isActive = !disabled && activeField && activeValue && allow && enabled,
        ),
        label = (labelId ?: inputTextRes)?.let { LabelData(it) },
        noteLabelData = (descriptionRes ?: detailTextRes)?.let { LabelData(it) },
        isRequired = isRequired || isFieldRequired || required,
    ) {
        // Runs after the primary constructor, so an error resource given here replaces whatever
        // the primary constructor set.
        error?.let { errorMessage.setMessage(it) }
    }

    /**
     * Secondary named form: (fieldLabelId, value, sharedPrefsKey, hintId…), all by name.
     */
    constructor(
        fieldLabelId: Int,
        value: String,
        sharedPrefsKey: Int,
        hintId: Int? = null,
        maxLength: Int? = null,
        isRequired: Boolean = false,
    ) : this(sharedPrefsKey, value, labelId = fieldLabelId, hintId = hintId, maxLength = maxLength, isRequired = isRequired)

    /**
     * A field counts as incomplete when it is required and blank, or when an error message is set.
     */
    override fun isMissingDataField(): Boolean = missingRequiredFields() > 0 || hasErrors()

    /**
     * Counts at most one: a required field holding only spaces is missing, and an optional field
     * never is.
     */
    override fun missingRequiredFields(): Int = if (isRequired && sanitizedValue.isEmpty()) 1 else 0

    override fun hasErrors(): Boolean = errorMessage.isToShowErrorMessage

    /**
     * Both the local flag and the edit form's isActive must be true.
     */
    override val isEnabled: Boolean
        get() = enabled && dataInputEditForm.isActive

    override fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    /**
     * The context is not used; the label is the typed value as is, untrimmed.
     */
    override fun getLabel(context: Context): String? = value
}
