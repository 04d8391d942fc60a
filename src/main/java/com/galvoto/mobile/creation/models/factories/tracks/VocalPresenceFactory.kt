/*
 * Creates VocalPresence values. The fragment overloads pass VocalPresence::class.java to the
 * shared KeyValuePairFactory, and the String overload builds one directly from a key.
 */
package com.galvoto.mobile.creation.models.factories.tracks

import com.galvoto.fragment.StringPairFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.common.KeyValuePairFactory
import com.galvoto.models.tracks.VocalPresence

class VocalPresenceFactory {
    companion object {

        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun initWith(stringPairFragment: StringPairFragment?): VocalPresence? {
            return KeyValuePairFactory.initWith(stringPairFragment, VocalPresence::class.java)
        }

        /**
         * This is the non-throwing form of initWith, and it returns the result of the factory's
         * safe path.
         */
        fun initWithSafe(stringPairFragment: StringPairFragment?): VocalPresence? {
            return KeyValuePairFactory.initWithSafe(
                stringPairFragment,
                VocalPresence::class.java
            )
        }

        /**
         * Uses the given string as both key and value, so "none" becomes key "none" and value
         * "none". A null key returns null without building anything.
         */
        fun initWithSafe(vocalPresenceKey: String?): VocalPresence? {
            return vocalPresenceKey?.let {
                VocalPresence(
                    key = it,
                    value = it
                )
            }
        }

    }
}
