/*
 * Fixes the generic KeyValuePairFactory to Genre, so callers pass only the fragment. initWith
 * throws on a null fragment, key or value, while initWithSafe goes through runSafelyAndLog and
 * returns Genre?.
 */
package com.galvoto.mobile.creation.models.factories.content

import com.galvoto.fragment.StringPairFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.common.KeyValuePairFactory
import com.galvoto.models.content.Genre

class GenreFactory {
    companion object {

        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun initWith(stringPairFragment: StringPairFragment?) = KeyValuePairFactory.initWith(stringPairFragment, Genre::class.java)

        fun initWithSafe(stringPairFragment: StringPairFragment?) = KeyValuePairFactory.initWithSafe(stringPairFragment, Genre::class.java)
    }
}
