/*
 * Specialises KeyValuePairFactory for KeyNote. It offers a throwing entry point, a logged entry
 * point with a nullable result, and a shared constant.
 */
package com.galvoto.mobile.creation.models.factories.content

import com.galvoto.fragment.StringPairFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.common.KeyValuePairFactory
import com.galvoto.models.tracks.KeyNote

class KeyNoteFactory {
    companion object {

        /**
         * A fixed KeyNote whose key and value are both "NONE". Being a companion val, one instance
         * is shared by every caller.
         */
        val NONE = KeyNote("NONE", "NONE")

        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun initWith(stringPairFragment: StringPairFragment?) = KeyValuePairFactory.initWith(stringPairFragment, KeyNote::class.java)

        fun initWithSafe(stringPairFragment: StringPairFragment?) = KeyValuePairFactory.initWithSafe(stringPairFragment, KeyNote::class.java)
    }
}
