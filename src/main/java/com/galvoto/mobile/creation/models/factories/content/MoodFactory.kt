/*
 * Maps string pairs to Mood through KeyValuePairFactory. It also offers a shortcut that builds a
 * Mood straight from one key string.
 */
package com.galvoto.mobile.creation.models.factories.content

import com.galvoto.fragment.StringPairFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.common.KeyValuePairFactory
import com.galvoto.models.content.Mood

class MoodFactory {
    companion object {

        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun initWith(stringPairFragment: StringPairFragment?) = KeyValuePairFactory.initWith(stringPairFragment, Mood::class.java)

        fun initWithSafe(stringPairFragment: StringPairFragment?) = KeyValuePairFactory.initWithSafe(stringPairFragment, Mood::class.java)

        /**
         * The key is reused as the value, so "x" gives Mood("x", "x"); a null key returns null
         * instead of throwing.
         */
        fun initWith(moodKey: String?) = moodKey?.let { Mood(key = it, value = it) }
    }
}
