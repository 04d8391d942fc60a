/*
 * Defines the three kinds of media a details screen handles.
 */
package com.galvoto.mobile.details.models

enum class TypeMedia {
    ALBUM, TRACK, SOUND_KIT
}
