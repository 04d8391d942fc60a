/*
 * Converts the complimentary-download setting between its stored integer, a string resource label
 * and the enum itself. The Moshi adapter writes the integer and reads it back through initWith.
 */
package com.galvoto.api.preferences.models

import androidx.annotation.StringRes
import com.galvoto.api.R
import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class ComplimentaryDownloads(val value: Int) {

    NO(0),
    YES_WITH_VOICE_TAG(1),
    YES_UNTAGGED(2);

    @StringRes
    fun getId() = when (this) {
        NO -> R.string.lb_no
        YES_WITH_VOICE_TAG -> R.string.lb_yes_voice_tag
        YES_UNTAGGED -> R.string.lb_yes_untagged
    }

    companion object {
        /**
         * Any integer other than 0, 1 or 2 yields null, so an unknown server value deserializes to
         * null instead of throwing.
         */
        fun initWith(value: Int): ComplimentaryDownloads? = when (value) {
            NO.value -> NO
            YES_WITH_VOICE_TAG.value -> YES_WITH_VOICE_TAG
            YES_UNTAGGED.value -> YES_UNTAGGED
            else -> null
        }

        /**
         * This is the reverse lookup from a label. For example, R.string.lb_yes_untagged returns
         * YES_UNTAGGED, and an unrecognized id returns null.
         */
        fun initWithID(@StringRes id: Int) = when (id) {
            NO.getId() -> NO
            YES_WITH_VOICE_TAG.getId() -> YES_WITH_VOICE_TAG
            YES_UNTAGGED.getId() -> YES_UNTAGGED
            else -> null
        }
    }

    class Adapter : SuperAdapter<ComplimentaryDownloads>() {
        @ToJson
        fun toJson(complimentaryDownloads: ComplimentaryDownloads): Int {
            return complimentaryDownloads.value
        }

        @FromJson
        fun fromJson(complimentaryDownloadsValue: Int): ComplimentaryDownloads? {
            return ComplimentaryDownloads.initWith(complimentaryDownloadsValue)
        }
    }
}
