package com.galvoto.filters.models

import com.galvoto.models.content.Genre
import com.galvoto.models.content.Mood
import com.galvoto.models.tracks.Energy
import com.galvoto.models.tracks.Instrument
import com.galvoto.models.tracks.KeyNote
import com.galvoto.models.tracks.MoodValence
import com.galvoto.models.tracks.VocalGender
import com.galvoto.models.tracks.VocalPresence

/**
 * The track metadata values the filters offer, as the content query returns them.
 */
data class MetadataFilter(
    val moods: List<Mood>,
    val moodValence: List<MoodValence>,
    val genres: List<Genre>,
    val vocalGenders: List<VocalGender>,
    val vocalPresences: List<VocalPresence>,
    val energies: List<Energy>,
    val instruments: List<Instrument>,
    val keyNotes: List<KeyNote>
)
