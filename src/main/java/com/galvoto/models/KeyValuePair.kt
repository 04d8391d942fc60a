package com.galvoto.models

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.StringPairFragment
import com.galvoto.global.exceptions.ParsingException

/**
 * A metadata value as the server pairs it: the key it is sent as and the text it reads as.
 * Subclasses have a no-argument constructor, so initWith can build any of them from a
 * StringPairFragment.
 */
abstract class KeyValuePair {
    abstract var key: String
    abstract var value: String

    companion object {
        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun <A : KeyValuePair> initWith(stringPairFragment: StringPairFragment?, entityClass: Class<A>): A {
            stringPairFragment ?: throw ParsingException.decodingExceptionWithNoLog("null", "StringPairFragment is Null")
            val key = stringPairFragment.key
                ?: throw ParsingException.decodingException(stringPairFragment.toString(), "StringPairFragment.key is Null")
            val value = stringPairFragment.value
                ?: throw ParsingException.decodingException(stringPairFragment.toString(), "StringPairFragment.value is Null")
            return entityClass.getDeclaredConstructor().newInstance().apply {
                this.key = key
                this.value = value
            }
        }

        fun <A : KeyValuePair> initWithSafe(stringPairFragment: StringPairFragment?, entityClass: Class<A>): A? =
            AnalyticsManager.runSafelyAndLog { initWith(stringPairFragment, entityClass) }
    }
}
