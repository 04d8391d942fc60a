/*
 * Holds the editable settings of one text input, which the input row holders apply to their edit
 * text on each bind. Each member takes the first non-null of its alias parameters, in the order
 * written, and otherwise a default. Every member stays mutable afterwards. Members are initialised
 * top to bottom, so isMultiline, which comes last, can read the resolved inputType.
 */
package com.galvoto.forms.inputs

import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.galvoto.models.forms.LabelData

/**
 * The editable part of an input field: the text typed, its hint, keyboard type and action, line
 * counts, length limits and icon. Screens written at different times name the same settings
 * differently (value/data/text, hint/placeholder, maxLength/maxCharacters…); each name sets the
 * same member.
 */
class DataInputEditForm(
    value: String? = null,
    hint: LabelData? = null,
    inputType: Int? = null,
    imeOptions: Int? = null,
    lines: Int? = null,
    data: String? = null,
    text: String? = null,
    editText: String? = null,
    invalidMessage: String? = null,
    hintData: LabelData? = null,
    placeholder: LabelData? = null,
    placeholderLabelData: LabelData? = null,
    editTextLabel: LabelData? = null,
    labelData: LabelData? = null,
    type: Int? = null,
    editTextInputType: Int? = null,
    editTextImeOptions: Int? = null,
    maxRows: Int? = null,
    minLines: Int? = null,
    minNumberOfLines: Int? = null,
    iconRes: Int? = null,
    startIconRes: Int? = null,
    icon: Int? = null,
    iconSrc: Int? = null,
    iconWidth: Int? = null,
    var iconWidthTint: Int? = null,
    isActive: Boolean = true,
    isEnabled: Boolean = true,
    isEditable: Boolean = true,
    maxLength: Int? = null,
    maxCharacters: Int? = null,
    stringLengthMax: Int? = null,
    var stringLengthMin: Int? = null,
    minHeight: Int? = null,
    heightRes: Int? = null,
    editTextHeightDimenRes: Int? = null,
    isMultiline: Boolean? = null,
    isMultilineEditText: Boolean? = null,
    var isInputHelperShown: Boolean = false,
    var isEndIconVisible: Boolean = true,
    var lineSizeSp: Int? = null,
) {
    /**
     * The first non-null alias wins, e.g. value = null and text = "abc" gives "abc"; with every
     * alias null the value is "".
     */
    var value: String = value ?: data ?: text ?: editText ?: invalidMessage ?: ""

    var hint: LabelData = hint ?: hintData ?: placeholder ?: placeholderLabelData ?: editTextLabel ?: labelData ?: LabelData()

    /**
     * Defaults to plain text; imeOptions below defaults to the Done action.
     */
    var inputType: Int = inputType ?: type ?: editTextInputType ?: InputType.TYPE_CLASS_TEXT

    var imeOptions: Int = imeOptions ?: editTextImeOptions ?: EditorInfo.IME_ACTION_DONE

    var lines: Int? = lines ?: maxRows

    var minLines: Int? = minLines ?: minNumberOfLines

    var icon: Int? = iconRes ?: startIconRes ?: icon ?: iconSrc ?: iconWidth

    /**
     * The field is inactive if any one of the three flags is false.
     */
    var isActive: Boolean = isActive && isEnabled && isEditable

    var maxLength: Int? = maxLength ?: maxCharacters ?: stringLengthMax

    var heightRes: Int? = minHeight ?: heightRes ?: editTextHeightDimenRes

    /**
     * With no explicit flag it follows the input type: TYPE_CLASS_TEXT combined with
     * TYPE_TEXT_FLAG_MULTI_LINE has the multi-line bit and gives true, while the bare
     * TYPE_CLASS_TEXT default gives false.
     */
    var isMultiline: Boolean = isMultiline ?: isMultilineEditText
        ?: (this.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0)
}
