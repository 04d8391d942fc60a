/*
 * A parcelable key/value note that can be built from a StringPairFragment through the shared
 * KeyValuePair helpers, or from one key string. Parcel writing and reading are tied together,
 * because writeToParcel stores the key then the value and CREATOR reads them back in that same
 * order.
 */
package com.galvoto.models.content

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.fragment.StringPairFragment
import com.galvoto.models.KeyValuePair

class KeyNote(override var key: String, override var value: String) :
        KeyValuePair(), Parcelable {

    constructor() : this("", "")

    companion object {

        fun initWith(stringPairFragment: StringPairFragment?): KeyNote {
            return KeyValuePair.initWith(stringPairFragment, KeyNote::class.java)
        }

        fun initWithSafe(stringPairFragment: StringPairFragment?): KeyNote? {
            return KeyValuePair.initWithSafe(stringPairFragment, KeyNote::class.java)
        }

        // Uses the one string as both key and value, so "draft" gives a note with key and value
        // both "draft"; null input returns null.
        fun initWithSafe(keyNoteKey: String?): KeyNote? {
            if (keyNoteKey == null) return null
            return KeyNote(keyNoteKey, keyNoteKey)
        }



        @JvmField
        val CREATOR = object : Parcelable.Creator<KeyNote> {
            // Reads the key first and then the value, matching writeToParcel; the !! throws if the
            // parcel holds a null string at either spot.
            override fun createFromParcel(source: Parcel): KeyNote = KeyNote(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<KeyNote?> = arrayOfNulls(size)
        }

        // Shared placeholder note whose key and value are both "NONE".
        val NONE = KeyNote("NONE", "NONE")
    }

    override fun describeContents() = 0

    /**
     * Keeps this write order in step with createFromParcel, or key and value come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        writeString(value)
    }
}
