/*
 * Creates Energy values in one of two ways. The fragment overloads pass Energy::class.java to the
 * shared KeyValuePairFactory, and the String overload builds the pair directly.
 */
package com.galvoto.mobile.creation.models.factories.tracks

import com.galvoto.fragment.StringPairFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.common.KeyValuePairFactory
import com.galvoto.models.tracks.Energy

class EnergyFactory {
    companion object {

        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun initWith(stringPairFragment: StringPairFragment?): Energy? {
            return KeyValuePairFactory.initWith(stringPairFragment, Energy::class.java)
        }

        fun initWithSafe(stringPairFragment: StringPairFragment?): Energy? {
            return KeyValuePairFactory.initWithSafe(
                stringPairFragment,
                Energy::class.java
            )
        }

        /**
         * Builds an Energy whose key and value are the same string. A null key gives null, so
         * "high" maps to key "high" and value "high".
         */
        fun initWithSafe(energyKey: String?): Energy? {
            return energyKey?.let {
                Energy(
                    key = it,
                    value = it
                )
            }
        }

    }
}
