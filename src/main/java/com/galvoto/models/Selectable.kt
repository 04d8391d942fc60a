package com.galvoto.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.models.images.Avatar

/**
 * One option of a select box: the value picked (data) and how the option reads: title, else the
 * string titleRes, else the value's own text; avatar and description when the row shows them.
 * Parcelable, so a list of them travels to the select sheet in its arguments.
 */
class Selectable<T : Parcelable>(
    val data: T,
    val title: String? = null,
    @StringRes val titleRes: Int? = null,
    val avatar: Avatar? = null,
    val description: String? = null
) : Parcelable, LabelPresentation {

    override fun getLabel(context: Context?): String =
        title ?: titleRes?.let { context?.getString(it) } ?: data.toString()

    override fun getLabelRes(): Int? = titleRes

    override fun equals(other: Any?): Boolean =
        other is Selectable<*> && other.data == data && other.title == title && other.titleRes == titleRes

    override fun hashCode(): Int = (data.hashCode() * 31 + (title?.hashCode() ?: 0)) * 31 + (titleRes ?: 0)

    override fun toString(): String = "Selectable(data=$data, title=$title, titleRes=$titleRes)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
        dest.writeString(title)
        dest.writeValue(titleRes)
        dest.writeParcelable(avatar, flags)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Selectable<Parcelable>> = object : Parcelable.Creator<Selectable<Parcelable>> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel): Selectable<Parcelable> {
                val loader = Selectable::class.java.classLoader
                return Selectable(
                    data = source.readParcelable<Parcelable>(loader)!!,
                    title = source.readString(),
                    titleRes = source.readValue(loader) as Int?,
                    avatar = source.readParcelable(Avatar::class.java.classLoader),
                    description = source.readString()
                )
            }

            override fun newArray(size: Int): Array<Selectable<Parcelable>?> = arrayOfNulls(size)
        }
    }
}
