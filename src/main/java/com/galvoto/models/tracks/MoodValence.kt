package com.galvoto.models.tracks

import android.content.Context
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.models.KeyValuePair
import kotlinx.parcelize.Parcelize

/**
 * The mood valence of a track (from sad to happy) (key as sent, value as shown).
 */
@Parcelize
class MoodValence(
    override var key: String = "",
    override var value: String = ""
) : KeyValuePair(), Parcelable, LabelPresentation {

    override fun getLabel(context: Context?): String = value

    override fun equals(other: Any?): Boolean = other is MoodValence && other.key == key

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = "MoodValence(key=$key, value=$value)"
}
