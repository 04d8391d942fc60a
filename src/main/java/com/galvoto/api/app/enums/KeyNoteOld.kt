/*
 * Lists musical keys plus NONE and carries them by constant name: the Parcelable code writes and
 * reads the name, toJson emits the name, and initWith and the Moshi Adapter turn strings back into
 * constants. Every path uses names rather than ordinals, so reordering constants leaves parcels
 * and JSON readable, while renaming a constant changes what is written and read. In initWith and
 * fromJson, any string that matches no listed name becomes NONE.
 */
package com.galvoto.api.app.enums

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Deprecated("Old Key Note, use Key Note in Models Module")
enum class KeyNoteOld : Parcelable {
    A_FLAT_MINOR,
    A_FLAT_MAJOR,
    A_MINOR,
    A_MAJOR,
    A_SHARP_MINOR,
    A_SHARP_MAJOR,
    B_FLAT_MINOR,
    B_FLAT_MAJOR,
    B_MINOR,
    B_MAJOR,
    C_FLAT_MAJOR,
    C_MINOR,
    C_MAJOR,
    C_SHARP_MINOR,
    C_SHARP_MAJOR,
    D_FLAT_MAJOR,
    D_MINOR,
    D_MAJOR,
    D_SHARP_MINOR,
    E_FLAT_MINOR,
    E_FLAT_MAJOR,
    E_MINOR,
    E_MAJOR,
    F_MINOR,
    F_MAJOR,
    F_SHARP_MINOR,
    F_SHARP_MAJOR,
    G_FLAT_MAJOR,
    G_MINOR,
    G_MAJOR,
    G_SHARP_MINOR,
    G_SHARP_MAJOR,
    D_FLAT_MINOR,
    D_SHARP_MAJOR,
    NONE;


    // MARK: - Parcelable

    override fun describeContents(): Int {
        // Zero, because the parcel holds only a string and no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, so createFromParcel must read back exactly one string.
        parcel.writeString(this.name)
    }

    class Creator : Parcelable.Creator<KeyNoteOld> {
        override fun createFromParcel(parcel: Parcel): KeyNoteOld {
            // valueOf throws IllegalArgumentException for a string that is not a constant name,
            // and !! throws if the parcel yields null. Unlike initWith, this path has no NONE
            // fallback.
            return KeyNoteOld.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<KeyNoteOld?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<KeyNoteOld> = Creator()

        fun initWith(name: String): KeyNoteOld {
            // Lookup is exact and case-sensitive: "C_MAJOR" gives C_MAJOR, "c_major" gives NONE,
            // and "NONE" itself reaches the else branch and also yields NONE.
            return when(name) {
                "E_FLAT_MAJOR" -> E_FLAT_MAJOR
                "E_FLAT_MINOR" -> E_FLAT_MINOR
                "G_FLAT_MAJOR" -> G_FLAT_MAJOR
                "D_MAJOR" -> D_MAJOR
                "D_MINOR" -> D_MINOR
                "E_MAJOR" -> E_MAJOR
                "E_MINOR" -> E_MINOR
                "A_MAJOR" -> A_MAJOR
                "A_MINOR" -> A_MINOR
                "G_SHARP_MAJOR" -> G_SHARP_MAJOR
                "G_SHARP_MINOR" -> G_SHARP_MINOR
                "F_MAJOR" -> F_MAJOR
                "F_MINOR" -> F_MINOR
                "F_SHARP_MAJOR" -> F_SHARP_MAJOR
                "F_SHARP_MINOR" -> F_SHARP_MINOR
                "B_MAJOR" -> B_MAJOR
                "B_MINOR" -> B_MINOR
                "D_SHARP_MAJOR" -> D_SHARP_MAJOR
                "D_SHARP_MINOR" -> D_SHARP_MINOR
                "G_MAJOR" -> G_MAJOR
                "G_MINOR" -> G_MINOR
                "C_SHARP_MAJOR" -> C_SHARP_MAJOR
                "C_SHARP_MINOR" -> C_SHARP_MINOR
                "A_FLAT_MAJOR" -> A_FLAT_MAJOR
                "A_FLAT_MINOR" -> A_FLAT_MINOR
                "B_FLAT_MAJOR" -> B_FLAT_MAJOR
                "B_FLAT_MINOR" -> B_FLAT_MINOR
                "C_FLAT_MAJOR" -> C_FLAT_MAJOR
                "D_FLAT_MAJOR" -> D_FLAT_MAJOR
                "D_FLAT_MINOR" -> D_FLAT_MINOR
                "C_MAJOR" -> C_MAJOR
                "C_MINOR" -> C_MINOR
                "A_SHARP_MAJOR" -> A_SHARP_MAJOR
                "A_SHARP_MINOR" -> A_SHARP_MINOR
                else -> NONE
            }
        }

    }

    class Adapter : SuperAdapter<KeyNoteOld>() {

        @ToJson
        fun toJson(keyNote: KeyNoteOld?): String {
            // A null key is not written as a name; its output comes from defaultToJsonParsing in
            // SuperAdapter.
            return keyNote?.name ?: defaultToJsonParsing()
        }



        @FromJson
        fun fromJson(keyNoteString: String?): KeyNoteOld {
            // Uses the same table as initWith. A null JSON string short-circuits to NONE through
            // the Elvis operator, and any unlisted string also gives NONE, so this method does not
            // throw on unknown keys.
            return keyNoteString?.let {  when(it) {
                "E_FLAT_MAJOR" -> E_FLAT_MAJOR
                "E_FLAT_MINOR" -> E_FLAT_MINOR
                "G_FLAT_MAJOR" -> G_FLAT_MAJOR
                "D_MAJOR" -> D_MAJOR
                "D_MINOR" -> D_MINOR
                "E_MAJOR" -> E_MAJOR
                "E_MINOR" -> E_MINOR
                "A_MAJOR" -> A_MAJOR
                "A_MINOR" -> A_MINOR
                "G_SHARP_MAJOR" -> G_SHARP_MAJOR
                "G_SHARP_MINOR" -> G_SHARP_MINOR
                "F_MAJOR" -> F_MAJOR
                "F_MINOR" -> F_MINOR
                "F_SHARP_MAJOR" -> F_SHARP_MAJOR
                "F_SHARP_MINOR" -> F_SHARP_MINOR
                "B_MAJOR" -> B_MAJOR
                "B_MINOR" -> B_MINOR
                "D_SHARP_MAJOR" -> D_SHARP_MAJOR
                "D_SHARP_MINOR" -> D_SHARP_MINOR
                "G_MAJOR" -> G_MAJOR
                "G_MINOR" -> G_MINOR
                "C_SHARP_MAJOR" -> C_SHARP_MAJOR
                "C_SHARP_MINOR" -> C_SHARP_MINOR
                "A_FLAT_MAJOR" -> A_FLAT_MAJOR
                "A_FLAT_MINOR" -> A_FLAT_MINOR
                "B_FLAT_MAJOR" -> B_FLAT_MAJOR
                "B_FLAT_MINOR" -> B_FLAT_MINOR
                "C_FLAT_MAJOR" -> C_FLAT_MAJOR
                "D_FLAT_MAJOR" -> D_FLAT_MAJOR
                "D_FLAT_MINOR" -> D_FLAT_MINOR
                "C_MAJOR" -> C_MAJOR
                "C_MINOR" -> C_MINOR
                "A_SHARP_MAJOR" -> A_SHARP_MAJOR
                "A_SHARP_MINOR" -> A_SHARP_MINOR
                else -> NONE
            } } ?: NONE
        }

    }
}
