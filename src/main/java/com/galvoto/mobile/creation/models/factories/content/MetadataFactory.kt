/*
 * Turns a MetadataFragment into a Metadata model. Each nested string pair goes to its own factory.
 * Missing lists, counts and flags are replaced by empty or default values before everything is
 * passed to the Metadata constructor. Single-valued attributes use the initWithSafe variants, so
 * their fields are nullable. List entries use the throwing initWith, so one bad entry aborts the
 * whole call. initWithSafe wraps initWith in AnalyticsManager.runSafelyAndLog.
 */
package com.galvoto.mobile.creation.models.factories.content

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.MetadataFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.tracks.EnergyFactory
import com.galvoto.mobile.creation.models.factories.tracks.InstrumentFactory
import com.galvoto.mobile.creation.models.factories.tracks.MoodValenceFactory
import com.galvoto.mobile.creation.models.factories.tracks.VocalGenderFactory
import com.galvoto.mobile.creation.models.factories.tracks.VocalPresenceFactory
import com.galvoto.models.content.Metadata

class MetadataFactory {
    companion object {

        fun initWithSafe(metadataFragment: MetadataFragment?) = AnalyticsManager.runSafelyAndLog { initWith(metadataFragment) }

        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun initWith(metadataFragment: MetadataFragment?): Metadata {
            if (metadataFragment == null) {
                throw ParsingException.decodingException(metadataFragment.toString(), "MetadataFragment is Null")
            }

            // A null keyNote wrapper passes null on, so KeyNoteFactory meets the null-fragment
            // case inside its safe call.
            val keyNote = KeyNoteFactory.initWithSafe(metadataFragment.keyNote?.stringPairFragment)
            val genres = metadataFragment.genres
                    ?.mapNotNull {
                        // This is the throwing variant: a null entry, or an entry missing its key
                        // or value, raises ParsingException out of initWith.
                        GenreFactory.initWith(it?.stringPairFragment)
                    } ?: emptyList()
            val itemCount = metadataFragment.itemCount ?: 0
            val moods = metadataFragment.moods
                    ?.mapNotNull {
                        // it?.stringPairFragment has type StringPairFragment?, so this resolves to
                        // the fragment overload of MoodFactory.initWith, not the String one.
                        MoodFactory.initWith(it?.stringPairFragment)
                    } ?: emptyList()
            val instruments = metadataFragment.instruments
                    ?.mapNotNull {
                        InstrumentFactory.initWith(it?.stringPairFragment)
                    } ?: emptyList()
            val vocalGender = VocalGenderFactory.initWithSafe(metadataFragment.vocalGender?.stringPairFragment)
            val moodValence = MoodValenceFactory.initWithSafe(metadataFragment.moodValence?.stringPairFragment)
            val vocalPresence = VocalPresenceFactory.initWithSafe(metadataFragment.vocalPresence?.stringPairFragment)
            val energy = EnergyFactory.initWithSafe(metadataFragment.energy?.stringPairFragment)
            val tags = metadataFragment.tags
                    ?.filterNotNull() ?: emptyList()

            // bpm stays null when absent. free is true only when the fragment says true, so a null
            // flag becomes false.
            return Metadata(
                    bpm = metadataFragment.bpm?.toDouble(),
                    free = metadataFragment.free == true,
                    keyNote = keyNote,
                    genres = genres,
                    itemCount = itemCount,
                    moods = moods,
                    vocalGender = vocalGender,
                    vocalPresence = vocalPresence,
                    moodValence = moodValence,
                    energy = energy,
                    instruments = instruments,
                    tags = tags
            )

        }

    }
}
