/*
 * Maps license formats to their wire strings and display titles: initWith parses a string into a
 * format, and title renders a format as text.
 */
package com.galvoto.models.licenses

import com.galvoto.global.exceptions.ParsingException

enum class LicenseFormat (val value: String){
    MP3("mp3"),
    WAV("wav"),
    MP3_TAGGED("mp3_tagged"),
    TRACK_STEMS("trackStems");


    companion object {
        /**
         * Matching is exact and case-sensitive, so any other string, such as "MP3", throws a
         * ParsingException.
         */
        fun initWith(value: String) : LicenseFormat {
            return when (value){
                MP3.value -> MP3
                WAV.value -> WAV
                MP3_TAGGED.value -> MP3_TAGGED
                TRACK_STEMS.value -> TRACK_STEMS
                else -> throw ParsingException.decodingException(value,"LicenseFormat value is Null")

            }
        }
    }

    /**
     * The titles are fixed English text, not string resources.
     */
    fun title() : String{
        return when (this){
            MP3 -> "MP3"
            WAV -> "WAV"
            MP3_TAGGED -> "MP3 TAGGED"
            TRACK_STEMS -> "TRACK STEMS"
        }
    }
}
