package com.galvoto.models.tracks

import android.content.Context
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.models.KeyValuePair
import kotlinx.parcelize.Parcelize

/**
 * A musical key (key as sent, value as shown).
 */
@Parcelize
class KeyNote(
    override var key: String = "",
    override var value: String = ""
) : KeyValuePair(), Parcelable, LabelPresentation {

    override fun getLabel(context: Context?): String = value

    override fun equals(other: Any?): Boolean = other is KeyNote && other.key == key

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = "KeyNote(key=$key, value=$value)"

    companion object {
        /**
         * No key: what a track without a known key shows.
         */
        val NONE = KeyNote()
    }
}
