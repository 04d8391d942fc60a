/*
 * Maps a string-pair fragment to an Instrument by handing Instrument::class.java to
 * KeyValuePairFactory.
 */
package com.galvoto.mobile.creation.models.factories.tracks

import com.galvoto.fragment.StringPairFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.common.KeyValuePairFactory
import com.galvoto.models.tracks.Instrument

class InstrumentFactory {
    companion object {

        /**
         * The declared exceptions come from the shared factory's reflective creation of the type.
         */
        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun initWith(stringPairFragment: StringPairFragment?): Instrument? {
            return KeyValuePairFactory.initWith(stringPairFragment, Instrument::class.java)
        }

    }
}
