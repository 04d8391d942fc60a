/*
 * Turns a string-pair fragment into a MoodValence through KeyValuePairFactory, either in the
 * throwing form or in the safe form.
 */
package com.galvoto.mobile.creation.models.factories.tracks

import com.galvoto.fragment.StringPairFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.common.KeyValuePairFactory
import com.galvoto.models.tracks.MoodValence

class MoodValenceFactory {
    companion object {

        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun initWith(stringPairFragment: StringPairFragment?): MoodValence? {
            return KeyValuePairFactory.initWith(stringPairFragment, MoodValence::class.java)
        }

        /**
         * Uses the same input and target class as initWith, but goes through the factory's safe
         * entry point.
         */
        fun initWithSafe(stringPairFragment: StringPairFragment?): MoodValence? {
            return KeyValuePairFactory.initWithSafe(stringPairFragment, MoodValence::class.java)
        }

    }
}
