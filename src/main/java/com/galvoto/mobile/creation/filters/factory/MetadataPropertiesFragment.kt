/*
 * Builds a MetadataFilter from a fetched metadata fragment by converting each of its eight
 * optional category lists of string-pair entries into typed values. Each category goes through its
 * own factory. An absent list yields an empty list, and any entry whose factory returns null is
 * dropped.
 */
package com.galvoto.mobile.creation.filters.factory

import com.galvoto.filters.models.MetadataFilter
import com.galvoto.mobile.creation.models.factories.content.GenreFactory
import com.galvoto.mobile.creation.models.factories.content.KeyNoteFactory
import com.galvoto.mobile.creation.models.factories.content.MoodFactory
import com.galvoto.mobile.creation.models.factories.tracks.EnergyFactory
import com.galvoto.mobile.creation.models.factories.tracks.InstrumentFactory
import com.galvoto.mobile.creation.models.factories.tracks.MoodValenceFactory
import com.galvoto.mobile.creation.models.factories.tracks.VocalGenderFactory
import com.galvoto.mobile.creation.models.factories.tracks.VocalPresenceFactory

class MetadataPropertiesFragment {

    companion object {

        /**
         * The parameter type is fully qualified because its simple name is the same as this
         * class's own name.
         */
        @Suppress("NAME_SHADOWING")
        fun initWith(metadataFragment: com.galvoto.fragment.MetadataPropertiesFragment): MetadataFilter {
            // A null list element passes null to the factory through the safe call, and mapNotNull
            // skips any null result. For example, three entries with one of them rejected give a
            // list of two.
            val moods = metadataFragment.moods?.mapNotNull { MoodFactory.initWith(it?.stringPairFragment) } ?: listOf()
            val moodValences = metadataFragment.moodValences?.mapNotNull { MoodValenceFactory.initWith(it?.stringPairFragment) } ?: listOf()
            val genres = metadataFragment.genres?.mapNotNull { GenreFactory.initWith(it?.stringPairFragment) } ?: listOf()
            val vocalGenders = metadataFragment.vocalGenders?.mapNotNull { VocalGenderFactory.initWith(it?.stringPairFragment) } ?: listOf()
            val vocalPresences = metadataFragment.vocalPresences?.mapNotNull { VocalPresenceFactory.initWith(it?.stringPairFragment) } ?: listOf()
            val energies = metadataFragment.energies?.mapNotNull { EnergyFactory.initWith(it?.stringPairFragment) } ?: listOf()
            val instruments = metadataFragment.instruments?.mapNotNull { InstrumentFactory.initWith(it?.stringPairFragment) } ?: listOf()
            val keyNotes = metadataFragment.keyNotes?.mapNotNull { KeyNoteFactory.initWith(it?.stringPairFragment) } ?: listOf()
            // Arguments are positional, so their order must match the order of the MetadataFilter
            // constructor's parameters.
            return MetadataFilter(moods, moodValences, genres, vocalGenders, vocalPresences, energies, instruments, keyNotes)
        }
    }
}
