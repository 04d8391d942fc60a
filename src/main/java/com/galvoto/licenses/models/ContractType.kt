/*
 * Enumerates four kinds of contract and maps each to string and drawable resource IDs, resolving
 * strings through idToString with a possibly null Context. A kind travels between Android
 * components as a Parcelable by writing and reading its constant name, so writeToParcel and
 * CREATOR must stay symmetric.
 */
package com.galvoto.licenses.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R

//MODELS
enum class ContractType : Parcelable {
    ALBUM,
    SERVICE,
    SOUND_KIT,
    TRACK;

    companion object {
        /**
         * Rebuilds the constant from the name written by writeToParcel; a name with no matching
         * constant makes valueOf throw, so renaming a constant breaks reading any parcel that
         * holds the old name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContractType> = object : Parcelable.Creator<ContractType> {
            override fun createFromParcel(parcel: Parcel): ContractType {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ContractType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This when and the one in getContractLabelTypes list every constant, so adding a constant
     * fails to compile until it gets a label in both.
     */
    fun getLabel(context: Context?) = when (this) {
        ALBUM -> R.string.lb_albums_contracts
        TRACK -> R.string.lb_tracks_contracts
        SERVICE -> R.string.lb_services_contracts
        SOUND_KIT -> R.string.lb_sound_kits_contracts
    }.idToString(context)

    fun getContractLabelTypes(context: Context?) = when (this) {
        ALBUM -> R.string.lb_albums
        TRACK -> R.string.lb_tracks
        SERVICE -> R.string.lb_services
        SOUND_KIT -> R.string.lb_sound_kits
    }.idToString(context)

    fun getAttachContentContractLabel(context: Context?): String {
        return getAttachContentContractLabelRes().idToString(context)
    }

    @StringRes
    fun getAttachContentContractLabelRes() = when (this) {
        ALBUM -> R.string.lb_attach_albums_to_contracts
        TRACK -> R.string.lb_attach_tracks_to_contracts
        SOUND_KIT -> R.string.lb_attach_sound_kits_to_contracts
        else -> R.string.empty
    }

    fun getAllContractsLabel(context: Context?) = when (this) {
        ALBUM -> R.string.lb_attached_albums
        TRACK -> R.string.lb_attached_tracks
        SOUND_KIT -> R.string.lb_attached_sound_kits
        else -> R.string.empty
    }.idToString(context)

    @StringRes
    fun getPlaceholderTitle() = when (this) {
        ALBUM -> R.string.lb_you_have_no_albums
        TRACK -> R.string.lb_you_have_no_tracks
        SOUND_KIT -> R.string.lb_you_have_no_sound_kits
        else -> R.string.empty
    }

    @DrawableRes
    fun getPlaceholderIcon(): Int? = when (this) {
        ALBUM -> R.drawable.ic_disk_02_line_24
        TRACK -> R.drawable.ic_music_note_01_line_24
        SOUND_KIT -> R.drawable.ic_sound_kit_line_24
        else -> null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
