package com.galvoto.api.extensions

import com.galvoto.api.app.enums.KeyNoteOld

/**
 * The key as musicians write it: "A♭ minor", "C♯ major", "D major"; null for NONE.
 */
@Suppress("DEPRECATION")
fun KeyNoteOld.getNotes(): String? {
    if (this == KeyNoteOld.NONE) return null
    val parts = name.split("_")
    val note = parts.firstOrNull() ?: return null
    val accidental = when {
        parts.contains("FLAT") -> "\u266D"
        parts.contains("SHARP") -> "\u266F"
        else -> ""
    }
    val mode = when {
        parts.contains("MINOR") -> "minor"
        parts.contains("MAJOR") -> "major"
        else -> ""
    }
    return "$note$accidental $mode".trim()
}
