package com.galvoto.licenses.create.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.licenses.R

/**
 * What a free download asks of the downloader: nothing, their email, or a social follow. The label
 * resource doubles as the option's id in the radio and select forms.
 */
enum class ContractDownloadRequirement : LabelPresentation, Parcelable {
    ANONYMOUS,
    EMAIL,
    SOCIAL;

    override fun getLabelRes(): Int = when (this) {
        ANONYMOUS -> R.string.lb_allow_anonymous_guest_downloads
        EMAIL -> R.string.lb_email_address
        SOCIAL -> R.string.lb_social_follow
    }

    override fun getLabel(context: Context?): String = getLabelRes().idToString(context)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractDownloadRequirement> = object : Parcelable.Creator<ContractDownloadRequirement> {
            override fun createFromParcel(parcel: Parcel): ContractDownloadRequirement = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ContractDownloadRequirement?> = arrayOfNulls(size)
        }
    }
}
