/*
 * Creates VocalGender values either from a string-pair fragment, through KeyValuePairFactory with
 * VocalGender::class.java, or straight from a key string.
 */
package com.galvoto.mobile.creation.models.factories.tracks

import com.galvoto.fragment.StringPairFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.common.KeyValuePairFactory
import com.galvoto.models.tracks.VocalGender

class VocalGenderFactory {
    companion object {

        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun initWith(stringPairFragment: StringPairFragment?): VocalGender {
            return KeyValuePairFactory.initWith(stringPairFragment, VocalGender::class.java)
        }

        fun initWithSafe(stringPairFragment: StringPairFragment?): VocalGender? {
            return KeyValuePairFactory.initWithSafe(
                stringPairFragment,
                VocalGender::class.java
            )
        }

        /**
         * Copies the key into both key and value, so "female" gives key "female" and value
         * "female". A null key returns null.
         */
        fun initWithSafe(vocalGenderKey: String?): VocalGender? {
            return vocalGenderKey?.let {
                VocalGender(
                    key = it,
                    value = it
                )
            }
        }

    }
}
