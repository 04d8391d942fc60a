/*
 * An instrument tag whose label is its value, while equality and hash use only the key.
 * Instruments with the same key count as one in sets and maps, whatever their shown values.
 */
package com.galvoto.models.tracks

import android.content.Context
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.models.KeyValuePair
import kotlinx.parcelize.Parcelize

/**
 * An instrument heard in a track (key as sent, value as shown).
 */
@Parcelize
class Instrument(
    override var key: String = "",
    override var value: String = ""
) : KeyValuePair(), Parcelable, LabelPresentation {

    override fun getLabel(context: Context?): String = value

    override fun equals(other: Any?): Boolean = other is Instrument && other.key == key

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = "Instrument(key=$key, value=$value)"
}
