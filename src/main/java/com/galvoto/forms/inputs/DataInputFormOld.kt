/*
 * Models one input for InputMaterialFieldHolder, answers ModelForm's checks, and can be saved to
 * and restored from a Parcel. Each group of aliased constructor parameters resolves to one member,
 * taking the first non-null. The checks test the trimmed value against isRequired, minLength and
 * maxLength. Errors come separately, from errorMessage or the hasErrors flag. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.galvoto.forms.inputs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.galvoto.forms.interfaces.ModelForm

/**
 * The older text input model (account, contact, report and coupon forms): a key, the value typed,
 * string resources for its label, hint, instructions and "optional" tag, the keyboard settings, and
 * the checks it must pass (required, minimum and maximum length). errorMessage is the resource of
 * the error shown under it. Callers name the same settings differently; each name sets one member.
 */
class DataInputFormOld(
    key: Int? = null,
    value: String? = null,
    label: Int? = null,
    hintRes: Int? = null,
    inputValue: String? = null,
    initialValue: String? = null,
    labelInput: Int? = null,
    labelTextRes: Int? = null,
    labelResId: Int? = null,
    customLabel: Int? = null,
    idSubTitle: Int? = null,
    placeholder: Int? = null,
    placeholderRes: Int? = null,
    placeholderResId: Int? = null,
    idPlaceholder: Int? = null,
    hintId: Int? = null,
    type: Int? = null,
    inputType: Int? = null,
    imeOptions: Int? = null,
    minLength: Int? = null,
    minLengthValidation: Int? = null,
    var maxLength: Int? = null,
    var minLines: Int? = null,
    var heightDimen: Int? = null,
    var isRequired: Boolean = false,
    var instructions: Int? = null,
    var optionalOverrideRes: Int? = null,
    var showPasswordSwitch: Boolean = false,
    var autoCorrect: Boolean = true,
    var isScrollable: Boolean = false,
) : ModelForm, Parcelable {

    /**
     * When key is null, a label resource alias stands in as the key; with nothing set the key is
     * 0.
     */
    val key: Int = key ?: labelTextRes ?: labelResId ?: hintRes ?: 0

    var value: String = value ?: inputValue ?: initialValue ?: ""

    var label: Int? = label ?: labelInput ?: labelTextRes ?: labelResId ?: customLabel ?: idSubTitle

    var hint: Int? = placeholder ?: placeholderRes ?: placeholderResId ?: idPlaceholder ?: hintId ?: hintRes

    /**
     * type wins over inputType, and the default is plain text; imeOptions below defaults to the
     * Next action.
     */
    var inputType: Int = type ?: inputType ?: InputType.TYPE_CLASS_TEXT

    var imeOptions: Int = imeOptions ?: EditorInfo.IME_ACTION_NEXT

    var minLength: Int? = minLength ?: minLengthValidation

    /**
     * The error shown under the input, a string resource; null shows none.
     */
    var errorMessage: Int? = null

    /**
     * Set by the form's own checks (length, format, match) beside errorMessage.
     */
    var hasErrors: Boolean = false

    val sanitizedValue: String
        get() = value.trim()

    /**
     * The context is ignored; this returns the same as sanitizedValue.
     */
    fun getSanitizedValue(context: Context?): String = sanitizedValue

    /**
     * Returns 0 or 1. The length checks apply only to a non-empty trimmed value, e.g. minLength 3
     * with " ab " (length 2) gives 1, while an empty optional field gives 0 whatever the limits.
     */
    override fun missingRequiredFields(): Int {
        val length = sanitizedValue.length
        return when {
            isRequired && length == 0 -> 1
            length > 0 && (minLength ?: 0) > length -> 1
            // maxLength is a mutable property, so Kotlin cannot smart-cast it after the null
            // check, hence the !!.
            length > 0 && maxLength != null && length > maxLength!! -> 1
            else -> 0
        }
    }

    /**
     * Only the required and length rules count here; hasErrors and errorMessage are reported by
     * hasErrors().
     */
    override fun isMissingDataField(): Boolean = missingRequiredFields() > 0

    /**
     * Either source of error makes the field report as failing.
     */
    override fun hasErrors(): Boolean = hasErrors || errorMessage != null

    override fun getLabel(context: Context): String? = value

    /**
     * Reads in writeToParcel order. Int? values come from writeValue, so null survives the round
     * trip. The stored hint comes back through hintId, which the hint chain takes when no
     * placeholder alias is set.
     */
    private constructor(parcel: Parcel) : this(
        key = parcel.readInt(),
        value = parcel.readString(),
        label = parcel.readValue(Int::class.java.classLoader) as Int?,
        hintId = parcel.readValue(Int::class.java.classLoader) as Int?,
        inputType = parcel.readInt(),
        imeOptions = parcel.readInt(),
        minLength = parcel.readValue(Int::class.java.classLoader) as Int?,
        maxLength = parcel.readValue(Int::class.java.classLoader) as Int?,
        isRequired = parcel.readInt() == 1,
        instructions = parcel.readValue(Int::class.java.classLoader) as Int?,
        optionalOverrideRes = parcel.readValue(Int::class.java.classLoader) as Int?,
        showPasswordSwitch = parcel.readInt() == 1,
    ) {
        // These are read after the primary constructor call, still in the order written;
        // errorMessage and hasErrors have no constructor parameter.
        errorMessage = parcel.readValue(Int::class.java.classLoader) as Int?
        minLines = parcel.readValue(Int::class.java.classLoader) as Int?
        heightDimen = parcel.readValue(Int::class.java.classLoader) as Int?
        autoCorrect = parcel.readInt() == 1
        isScrollable = parcel.readInt() == 1
        hasErrors = parcel.readInt() == 1
    }

    /**
     * The write order defines the Parcel layout, so a new field must be written here and read at
     * the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(key)
        parcel.writeString(value)
        parcel.writeValue(label)
        parcel.writeValue(hint)
        parcel.writeInt(inputType)
        parcel.writeInt(imeOptions)
        parcel.writeValue(minLength)
        parcel.writeValue(maxLength)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeValue(instructions)
        parcel.writeValue(optionalOverrideRes)
        parcel.writeInt(if (showPasswordSwitch) 1 else 0)
        parcel.writeValue(errorMessage)
        parcel.writeValue(minLines)
        parcel.writeValue(heightDimen)
        parcel.writeInt(if (autoCorrect) 1 else 0)
        parcel.writeInt(if (isScrollable) 1 else 0)
        parcel.writeInt(if (hasErrors) 1 else 0)
    }

    /**
     * No file descriptors are written, hence 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as a static field on the class.
     */
    companion object CREATOR : Parcelable.Creator<DataInputFormOld> {
        override fun createFromParcel(parcel: Parcel): DataInputFormOld = DataInputFormOld(parcel)

        override fun newArray(size: Int): Array<DataInputFormOld?> = arrayOfNulls(size)
    }
}
