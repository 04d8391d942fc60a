/*
 * Chooses a supported language tag or locale, falling back to US English. getAvailableLanguage
 * needs an exact tag match, while getLocale accepts the device default when its tag contains any
 * supported tag.
 */
package com.galvoto.translations

import android.util.Log
import java.util.Locale

class Language {

    companion object {
        private const val TAG = "LANGUAGE"
        private const val DEFAULT_LANGUAGE = "en-US"
        private val DEFAULT_LOCALE = Locale.US
        private val AVAILABLE_LANGUAGES = listOf("en-US", "es-ES", "de-DE", "fr-FR", "ru-RU", "pt-BR")

        /**
         * Returns languageCode if it is in AVAILABLE_LANGUAGES, otherwise DEFAULT_LANGUAGE. A
         * null code is first replaced by the system tag, for example "en-GB".
         */
        fun getAvailableLanguage(languageCode: String?) : String {
            val code = languageCode ?: getSystemLanguage()
            // The match is exact and case-sensitive, so "en-us" and "en-GB" both yield "en-US".
            return if (AVAILABLE_LANGUAGES.contains(code)) code else DEFAULT_LANGUAGE
        }

        fun getLocale() : Locale {
            val defaultLocale = getDefaultLocale()
            val defaultLocaleTag = defaultLocale.toLanguageTag()
            var isValidLocale = false
            for (tag in AVAILABLE_LANGUAGES) {
                // This is a substring check, so a default tag such as "en-US-u-ca-gregory" still
                // matches "en-US". The whole default locale, extensions included, is then
                // returned.
                if (defaultLocaleTag.contains(tag)) {
                    isValidLocale = true
                    break
                }
            }

            return if (isValidLocale) {
                Log.d(TAG, "Locale Defined: $defaultLocaleTag")
                defaultLocale
            } else {
                // Reached when the tag contains none of the six supported tags, for example
                // "it-IT".
                Log.d(TAG, "Locale Defined: ${DEFAULT_LOCALE.toLanguageTag()}")
                DEFAULT_LOCALE
            }
        }

        private fun getDefaultLocale() : Locale {
            return Locale.getDefault()
        }

        private fun getSystemLanguage() : String {
            return Locale.getDefault().toLanguageTag()
        }

    }
}
