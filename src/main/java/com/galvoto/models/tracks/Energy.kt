/*
 * An energy level that shows its value as its label and compares by key only. Two Energy objects
 * with the same key but different values are equal and share a hash, so sets and maps keep just
 * one of them.
 */
package com.galvoto.models.tracks

import android.content.Context
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.models.KeyValuePair
import kotlinx.parcelize.Parcelize

/**
 * An energy level of a track (key as sent, value as shown).
 */
@Parcelize
class Energy(
    override var key: String = "",
    override var value: String = ""
) : KeyValuePair(), Parcelable, LabelPresentation {

    override fun getLabel(context: Context?): String = value

    override fun equals(other: Any?): Boolean = other is Energy && other.key == key

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = "Energy(key=$key, value=$value)"
}
