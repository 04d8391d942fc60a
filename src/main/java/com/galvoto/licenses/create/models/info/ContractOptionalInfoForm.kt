/*
 * Holds two multi-line text inputs for a contract's optional description and feature list,
 * pre-filled from the constructor arguments, and turns them into a short summary label. getLabel
 * uses the description first, then the feature list, and finally a "not filled" string resource
 * when both are empty.
 */
package com.galvoto.licenses.create.models.info

import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo

import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R

class ContractOptionalInfoForm(
    description: String = "",
    features: String = ""
): ModelForm {
    /**
     * The input is multi-line plain text with no enter action, so Enter adds a new line. It allows
     * up to 10 lines in a box sized by appThreeLineBoxHeight.
     */
    val descriptionDataInputForm = DataInputForm(
        R.string.lb_brief_description,
        description,
        R.string.lb_brief_description,
        type = R.string.ph_type,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
        imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION,
        maxLines = 10,
        heightRes = R.dimen.appThreeLineBoxHeight)
    val featuresDataInputForm =  DataInputForm(
        R.string.lb_feature_list,
        features,
        R.string.lb_feature_list,
        type = R.string.ph_type,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
        imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION,
        maxLines = 10,
        descriptionRes = R.string.txt_feature_list_decription,
        heightRes = R.dimen.appThreeLineBoxHeight)


    override fun getLabel(context: Context): String {
        // The description is read from sanitizedValue, while the features are read from the raw
        // value property.
        val description = descriptionDataInputForm.sanitizedValue
        val features = featuresDataInputForm.value

        return when {
            description.isNotEmpty() -> when {
                // The range 0..20 is inclusive, so longer text keeps 21 characters. For example, a
                // 25-character description shows its first 21 characters followed by "...".
                description.length > 20 -> String.format("%s...", description.substring(0..20))
                else -> description
            }
            features.isNotEmpty()-> when {
                features.length > 20 -> String.format("%s...", features.substring(0..20))
                else -> features
            }
            else -> R.string.lb_not_filled.idToString(context)
        }
    }
}
