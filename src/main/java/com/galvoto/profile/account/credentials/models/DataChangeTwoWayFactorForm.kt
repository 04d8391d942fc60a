/*
 * Models a three-way choice of multi-factor authentication method for an account form: none,
 * authenticator app or text message. loadData reads the user's current mfaType, builds one radio
 * option per method with only the matching one checked, and stores that option's label string
 * resource id in both selectedId and initialValue. updateInitialSelected rolls the selection and
 * check flags back to initialValue, and getLabel summarizes from initialValue rather than the live
 * selection. All state, including the three option forms, is written to a Parcel in a fixed order
 * that the private constructor reads back.
 */
package com.galvoto.profile.account.credentials.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.radioselectors.DataRadioOptionForm
import com.galvoto.forms.radioselectors.SuperOptionGroupForm
import com.galvoto.global.extensions.idToString
import com.galvoto.models.auth.MFAType
import com.galvoto.models.auth.User
import com.galvoto.models.forms.LabelData
import com.galvoto.profile.R

/**
 * selectedId and initialValue hold a label resource id from options, or -1 for no choice.
 */
class DataChangeTwoWayFactorForm(

    var initialValue: Int = -1,
    override var selectedId: Int = -1,
    override var options: List<Int> = listOf(
        R.string.lb_none,
        R.string.lb_app_authentication,
        R.string.lb_text_message
    ),
    var noneDataRadioOptionForm: DataRadioOptionForm<MFAType>? = null,
    var virtualDataRadioOptionForm: DataRadioOptionForm<MFAType>? = null,
    var smsDataRadioOptionForm: DataRadioOptionForm<MFAType>? = null

) : SuperOptionGroupForm(), Parcelable, ModelForm {

    fun loadData(user: User?) {

        // A null user or account falls back to NONE, so the none option is checked.
        val mfaType = user?.account?.mfaType ?: MFAType.NONE

        noneDataRadioOptionForm = DataRadioOptionForm(
            labelRes = R.string.lb_none,
            relatedData = MFAType.NONE,
            labelData = LabelData(
                labelRes = R.string.lb_none
            ),
            isChecked = mfaType == MFAType.NONE
        )

        virtualDataRadioOptionForm = DataRadioOptionForm(
            labelRes = R.string.lb_app_authentication,
            relatedData = MFAType.VIRTUAL,
            labelData = LabelData(
                labelRes = R.string.lb_app_authentication
            ),
            subtitleData = LabelData(
                labelRes = R.string.txt_mfa_authenticator_description
            ),
            isChecked = mfaType == MFAType.VIRTUAL
        )

        smsDataRadioOptionForm = DataRadioOptionForm(
            labelRes = R.string.lb_text_message,
            relatedData = MFAType.SMS,
            labelData = LabelData(
                labelRes = R.string.lb_text_message
            ),
            subtitleData = LabelData(
                labelRes = R.string.txt_mfa_sms_description
            ),
            isChecked = mfaType == MFAType.SMS
        )

        // The selection is the matching option's label resource, so it lines up with the ids in
        // options; any MFAType outside these three gives -1, which missingRequiredFields reports
        // as 1 missing field.
        selectedId = when (mfaType) {
            MFAType.NONE -> R.string.lb_none
            MFAType.VIRTUAL -> R.string.lb_app_authentication
            MFAType.SMS -> R.string.lb_text_message
            else -> -1
        }

        // Snapshots the loaded choice so updateInitialSelected can restore it after the user
        // changes the selection.
        initialValue = selectedId

    }

    /**
     * When initialValue is -1, selectedId becomes -1 but no branch matches, so the three check
     * flags keep their current values.
     */
    fun updateInitialSelected() {

        selectedId = initialValue

        if (initialValue == R.string.lb_none) {
            noneDataRadioOptionForm?.isChecked = true
            virtualDataRadioOptionForm?.isChecked = false
            smsDataRadioOptionForm?.isChecked = false
        } else if (initialValue == R.string.lb_app_authentication) {
            noneDataRadioOptionForm?.isChecked= false
            virtualDataRadioOptionForm?.isChecked= true
            smsDataRadioOptionForm?.isChecked= false
        } else if (initialValue == R.string.lb_text_message) {
            noneDataRadioOptionForm?.isChecked= false
            virtualDataRadioOptionForm?.isChecked= false
            smsDataRadioOptionForm?.isChecked= true
        }
    }

    // <editor-fold desc="Override functions">

    override fun missingRequiredFields(): Int {
        // Only the no-selection value -1 counts as missing, so the result is 0 or 1.
        return if (selectedId == -1) 1 else 0
    }

    /**
     * Because this reads initialValue, the label keeps showing the loaded method while selectedId
     * changes, until loadData runs again.
     */
    override fun getLabel(context: Context): String? {
        if (initialValue == R.string.lb_none) {
            return noneDataRadioOptionForm?.getLabel(context)
        } else if (initialValue == R.string.lb_app_authentication) {
            return virtualDataRadioOptionForm?.getLabel(context)
        } else if (initialValue == R.string.lb_text_message) {
            return smsDataRadioOptionForm?.getLabel(context)
        }

        // Reached when initialValue matches none of the three labels, for example -1 before
        // loadData has run.
        return R.string.lb_not_filled.idToString(context)
    }

    // </editor-fold desc="Override functions">

    // <editor-fold desc="Parcelable">

    private constructor(parcel: Parcel) : this(
        initialValue = parcel.readInt(),
        selectedId = parcel.readInt(),
        options = mutableListOf<Int>().apply {
            // The list is stored as a count followed by that many ints; the default three options
            // are read back as 3, then three resource ids.
            val size = parcel.readInt()

            repeat(size) {
                this.add(parcel.readInt())
            }
        },
        noneDataRadioOptionForm = parcel.readParcelable(DataChangeTwoWayFactorForm::class.java.classLoader),
        virtualDataRadioOptionForm = parcel.readParcelable(DataChangeTwoWayFactorForm::class.java.classLoader),
        smsDataRadioOptionForm = parcel.readParcelable(DataChangeTwoWayFactorForm::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the private constructor's read order: initialValue, selectedId,
     * options count and items, then the none, app and text option forms.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(initialValue)
        parcel.writeInt(selectedId)
        parcel.writeInt(options.size)
        options.forEach {
            parcel.writeInt(it)
        }
        // Null option forms, as before loadData, are written as null and come back as null.
        parcel.writeParcelable(noneDataRadioOptionForm, flags)
        parcel.writeParcelable(virtualDataRadioOptionForm, flags)
        parcel.writeParcelable(smsDataRadioOptionForm, flags)
    }

    companion object CREATOR : Parcelable.Creator<DataChangeTwoWayFactorForm> {
        override fun createFromParcel(parcel: Parcel): DataChangeTwoWayFactorForm {
            return DataChangeTwoWayFactorForm(parcel)
        }

        override fun newArray(size: Int): Array<DataChangeTwoWayFactorForm?> {
            return arrayOfNulls(size)
        }
    }

    // </editor-fold desc="Parcelable">

}
