/*
 * Represents the delete-account entry as a form with no fields, whose label is the fixed
 * delete-account text. Parcelling writes a single placeholder int that createFromParcel reads and
 * discards before returning a fresh instance, since there is no state to restore.
 */
package com.galvoto.profile.account.credentials.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.idToString
import com.galvoto.profile.R

class DeleteAccountForm : Parcelable, ModelForm {

    // <editor-fold desc="Override functions">

    override fun getLabel(context: Context): String? {
        return R.string.txt_delete_my_account.idToString(context)
    }

    // </editor-fold desc="Override functions">

    // <editor-fold desc="Parcelable">

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write and the readInt in createFromParcel must stay paired so the parcel position
        // stays aligned.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<DeleteAccountForm> {
        override fun createFromParcel(parcel: Parcel): DeleteAccountForm {
            parcel.readInt()
            return DeleteAccountForm()
        }

        override fun newArray(size: Int): Array<DeleteAccountForm?> {
            return arrayOfNulls(size)
        }
    }

    // </editor-fold desc="Parcelable">

}
