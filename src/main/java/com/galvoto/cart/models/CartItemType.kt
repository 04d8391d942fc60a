/*
 * Names the kinds of cart item, maps raw type strings onto them, and picks the placeholder, sheet
 * icon and sheet label resources for each kind.
 */
package com.galvoto.cart.models

import com.galvoto.cart.R

enum class CartItemType {
    TRACK,
    ALBUM,
    NEGOTIATION_TRACK,
    SERVICE,
    SOUND_KIT,
    UNKNOWN;

    companion object {
        /**
         * Only "SOUNDKIT", "SERVICE", "ALBUM" and "TRACK" are recognised. NEGOTIATION_TRACK is
         * never produced here, and null or any other string, such as "SOUND_KIT", gives UNKNOWN.
         */
        fun initWith(value: String?): CartItemType {
            return when(value) {
                "SOUNDKIT" -> SOUND_KIT
                "SERVICE" -> SERVICE
                "ALBUM" -> ALBUM
                "TRACK" -> TRACK
                else -> UNKNOWN
            }
        }
    }

    fun getPlaceholder(): Int {
       return when(this) {
           ALBUM -> R.drawable.ic_placeholder_album_88
            SOUND_KIT -> R.drawable.ic_placeholder_soundkit_88
            NEGOTIATION_TRACK -> R.drawable.ic_placeholder_track_88
            SERVICE -> R.drawable.ic_placeholder_service_88
           else -> R.drawable.ic_placeholder_track_88
        }
    }

    /**
     * TRACK, SERVICE and UNKNOWN all fall to the music-note icon here, and to the go-to-track
     * label in getSheetLabelRes.
     */
    fun getSheetDrawableRes(): Int {
        return when(this) {
            ALBUM -> R.drawable.ic_disk_02_line_24
            SOUND_KIT -> R.drawable.ic_sound_kit_line_24
            NEGOTIATION_TRACK -> R.drawable.ic_hammer_01_line_24
            else -> R.drawable.ic_music_note_01_line_24
        }
    }

    fun getSheetLabelRes(): Int {
        return when(this) {
            ALBUM -> R.string.lb_go_to_album
            SOUND_KIT -> R.string.lb_go_to_sound_kit
            NEGOTIATION_TRACK -> R.string.lb_go_to_negotiation
            else -> R.string.lb_go_to_track
        }
    }
}
