/*
 * Describes file kinds for picking and showing files. Each constant yields a title string,
 * accepted MIME types, a picker type pattern and two placeholder drawables. JSON values are read
 * case-insensitively through initWith and written back as the value field, while parcels carry the
 * constant name. Strings that match no known value become DOCUMENT.
 */
package com.galvoto.api.app.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.galvoto.api.R
import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class FileType(val value: String) : Parcelable {
    MP3("mp3"),
    WAV("wav"),
    /**
     * AUDIO is the only upper-case value; initWith still accepts "audio".
     */
    AUDIO("AUDIO"),
    BINARY("binary"),
    IMAGE("image"),
    DOCUMENT("document"),
    URL("url");

    val titleRes: Int
        get() = when (this) {
            AUDIO -> R.string.lb_wav_or_mp3
            MP3 -> R.string.lb_mp3
            WAV -> R.string.lb_wav
            BINARY -> R.string.lb_zip_rar
            IMAGE -> R.string.lb_image
            else -> R.string.lb_image
        }

    /**
     * Only AUDIO, MP3, WAV and IMAGE have lists; BINARY, DOCUMENT and URL get null.
     */
    val mimeTypes: Array<String>?
        get() = when (this) {
        // AUDIO accepts the union of the MP3 and WAV lists below.
        AUDIO -> arrayOf(
            "audio/mp3",
            "audio/mpeg",
            "audio/mpeg3",
            "audio/x-mpeg",
            "audio/x-mpeg-3",
            "audio/wave",
            "audio/wav",
            "audio/x-wav",
            "audio/x-pn-wav"
        )

        MP3 -> arrayOf("audio/mp3", "audio/mpeg", "audio/mpeg3", "audio/x-mpeg", "audio/x-mpeg-3")
        WAV -> arrayOf("audio/wave", "audio/wav", "audio/x-wav", "audio/x-pn-wav")
        IMAGE -> arrayOf("image/png", "image/jpg", "image/jpeg", "image/bmp", "image/svg+xml")
        else -> null
    }

    val typeString: String
        get() = when (this) {
        BINARY -> "application/*"
        IMAGE -> "image/*"
        else -> "*/*"
    }

    @get:DrawableRes
    val placeholder: Int
        get() = when (this) {
        AUDIO -> R.drawable.ic_placeholder_track_square_88
        MP3 -> R.drawable.ic_placeholder_track_square_88
        WAV -> R.drawable.ic_placeholder_track_square_88
        BINARY -> R.drawable.ic_placeholder_file_zip_64
        IMAGE -> R.drawable.ic_placeholder_file_image_64
        DOCUMENT -> R.drawable.ic_placeholder_file_generic_64
        URL -> R.drawable.ic_placeholder_file_link_64
    }

    @get:DrawableRes
    val uploadPlaceholder: Int
        get() = when (this) {
            AUDIO -> R.drawable.ic_mp3_coloured_24
            MP3 -> R.drawable.ic_mp3_coloured_24
            WAV -> R.drawable.ic_wav_coloured_24
            BINARY -> R.drawable.ic_rar_coloured_24
            DOCUMENT -> R.drawable.ic_rar_coloured_24
            IMAGE -> R.drawable.ic_image_coloured_24
            else -> R.drawable.ic_file_generic_coloured_24
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<FileType>(size)
        }

        // Matches the lower-case, capitalized or upper-case form of each value.
        fun initWith(value: String): FileType = when {
            // Any letter case of a value matches (lower, capitalized, upper...).
            value.equals(AUDIO.value, ignoreCase = true) -> AUDIO
            value.equals(MP3.value, ignoreCase = true) -> MP3
            value.equals(WAV.value, ignoreCase = true) -> WAV
            value.equals(BINARY.value, ignoreCase = true) -> BINARY
            value.equals(IMAGE.value, ignoreCase = true) -> IMAGE
            value.equals(URL.value, ignoreCase = true) -> URL
            else -> DOCUMENT
        }
    }

    class Adapter : SuperAdapter<FileType>() {
        @ToJson
        fun toJson(fileType: FileType?) = fileType?.value

        @FromJson
        fun fromJson(fileTypeValue: String) = initWith(fileTypeValue)
    }
}
