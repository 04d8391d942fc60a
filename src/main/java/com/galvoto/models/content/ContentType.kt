/*
 * Gives the title and description text for changing a content's type. Each applies only to TRACK,
 * ALBUM and CONTRACT.
 */
package com.galvoto.models.content

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.models.R

enum class ContentType {
    TRACK, ALBUM, SOUND_KIT, TRACK_LIST, CONTRACT;

    /**
     * SOUND_KIT and TRACK_LIST have no title and return null, so callers must handle that case.
     */
    fun getChangeTypeTitle(context: Context): String? {
        return when (this) {
            TRACK -> R.string.lb_change_track_type
            ALBUM -> R.string.lb_change_album_type
            CONTRACT -> R.string.lb_change_contract_files
            else -> null
        }?.idToString(context)
    }

    /**
     * This covers the same three types as the title, so the title and description are either both
     * present or both null.
     */
    fun getChangeTypeDescription(context: Context): String? {
        return when (this) {
            TRACK -> R.string.txt_change_track_type_description
            ALBUM -> R.string.txt_change_album_type_description
            CONTRACT -> R.string.txt_change_contract_files_description
            else -> null
        }?.idToString(context)
    }
}
