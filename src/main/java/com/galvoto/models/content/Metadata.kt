package com.galvoto.models.content

import android.os.Parcelable
import com.galvoto.models.tracks.Energy
import com.galvoto.models.tracks.Instrument
import com.galvoto.models.tracks.KeyNote
import com.galvoto.models.tracks.MoodValence
import com.galvoto.models.tracks.VocalGender
import com.galvoto.models.tracks.VocalPresence
import kotlinx.parcelize.Parcelize

/**
 * What an item's metadata says: tempo, key, genres, moods, instruments, vocals, energy, tags,
 * whether it is a free download and (for albums and kits) how many items it holds.
 */
@Parcelize
data class Metadata(
    val bpm: Double? = null,
    val free: Boolean = false,
    val keyNote: KeyNote? = null,
    val genres: List<Genre> = emptyList(),
    val itemCount: Int = 0,
    val moods: List<Mood> = emptyList(),
    val vocalGender: VocalGender? = null,
    val vocalPresence: VocalPresence? = null,
    val moodValence: MoodValence? = null,
    val energy: Energy? = null,
    val instruments: List<Instrument> = emptyList(),
    val tags: List<String> = emptyList()
) : Parcelable
