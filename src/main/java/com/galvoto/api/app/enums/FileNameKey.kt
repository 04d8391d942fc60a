/*
 * Maps file-key strings from JSON to constants, and maps constants to a label resource, a download
 * key, a display type and an int code. The adapter reads and writes the value field, and any
 * string that matches no value becomes UNKNOWN.
 */
package com.galvoto.api.app.enums

import androidx.annotation.StringRes
import com.galvoto.api.R
import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class FileNameKey(val value: String) {
    MP3("mp3"),
    WAV("wav"),
    /**
     * TRACK_STEMS is keyed by "zip", not by its name.
     */
    TRACK_STEMS("zip"),
    CUSTOM_MP3("custom_mp3"),
    ZIP_PASSWORD("zip_password"),
    UNKNOWN("");

    @StringRes
    fun getFileNameRes(): Int? {
        return when (this) {
            MP3 -> R.string.lb_mp3
            WAV -> R.string.lb_wav
            TRACK_STEMS -> R.string.lb_track_stems
            CUSTOM_MP3 -> null
            ZIP_PASSWORD -> null
            UNKNOWN -> null
        }
    }

    fun getDownloadKey(): String {
        return when (this) {
            MP3 -> "main_file_mp3"
            WAV -> "main_file_wav"
            TRACK_STEMS -> "track_stems"
            CUSTOM_MP3 -> "custom_streaming_file"
            ZIP_PASSWORD -> ""
            UNKNOWN -> ""
        }
    }

    fun getType(): String {
        return when (this) {
            MP3 -> "Mp3"
            WAV -> "Wav"
            TRACK_STEMS -> "Track stems"
            CUSTOM_MP3 -> "Tagged Mp3"
            ZIP_PASSWORD -> ""
            UNKNOWN -> ""
        }
    }

    /**
     * MP3 through CUSTOM_MP3 get 1 to 4 in declaration order; ZIP_PASSWORD and UNKNOWN share -1.
     */
    fun getTypeInt(): Int {
        return when (this) {
            MP3 -> 1
            WAV -> 2
            TRACK_STEMS -> 3
            CUSTOM_MP3 -> 4
            ZIP_PASSWORD -> -1
            UNKNOWN -> -1
        }
    }

    companion object {
        /**
         * Exact, case-sensitive match, so "MP3" gives UNKNOWN.
         */
        fun initWith(value: String): FileNameKey {
            return when (value) {
                MP3.value -> MP3
                WAV.value -> WAV
                TRACK_STEMS.value -> TRACK_STEMS
                CUSTOM_MP3.value -> CUSTOM_MP3
                ZIP_PASSWORD.value -> ZIP_PASSWORD
                else -> UNKNOWN
            }
        }
    }

    class Adapter: SuperAdapter<FileNameKey>() {
        @ToJson
        fun toJson(fileNameKey: FileNameKey) = fileNameKey.value

        @FromJson
        fun fromJson(jsonString: String) = initWith(jsonString)
    }
}
