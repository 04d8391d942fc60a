/*
 * Builds any KeyValuePair subtype from a StringPairFragment by reflection. initWith checks the
 * fragment, its key and its value for null, and throws ParsingException when any of them is
 * missing. It then creates the instance and copies both strings into it. initWithSafe runs the
 * same call inside AnalyticsManager.runSafelyAndLog and has a nullable result type.
 */
package com.galvoto.mobile.creation.models.factories.common

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.StringPairFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.KeyValuePair

class KeyValuePairFactory {
    companion object {

        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun <A : KeyValuePair> initWith(stringPairFragment: StringPairFragment?, entityClass: Class<A>): A {
            if (stringPairFragment == null) {
                // When the fragment is null, toString() gives "null". Only this case uses the
                // NoLog variant; the key and value checks below use decodingException.
                throw ParsingException.decodingExceptionWithNoLog(stringPairFragment.toString(), "StringPairFragment is Null")
            }
            // Reading key and value into locals lets the null checks smart-cast them to non-null
            // for the assignments below.
            val key = stringPairFragment.key
            if (key == null) {
                throw ParsingException.decodingException(stringPairFragment.toString(), "StringPairFragment.key is Null");
            }
            val value = stringPairFragment.value
            if (value == null) {
                throw ParsingException.decodingException(stringPairFragment.toString(), "StringPairFragment.value is Null");
            }
            // This needs a no-argument constructor on entityClass. Reflection failures surface as
            // the declared IllegalAccessException or InstantiationException.
            val instance = entityClass.newInstance()
            instance.run {
                this.key = key
                this.value = value
            }
            return instance
        }

        fun <A : KeyValuePair> initWithSafe(stringPairFragment: StringPairFragment?, entityClass: Class<A>): A? {
            return AnalyticsManager.runSafelyAndLog { initWith(stringPairFragment, entityClass) }
        }
    }
}
