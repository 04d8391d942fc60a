/*
 * Converts an ExposedOnBoardingMusiciansFragment into a SuggestedMusiciansGroup holding two lists
 * of suggested musicians. Only a null fragment raises ParsingException. A null source list, a null
 * entry, or an entry for which initWithSafe returns null is silently dropped rather than failing
 * the whole group.
 */
package com.galvoto.mobile.creation.onboarding.factories

import com.galvoto.fragment.ExposedOnBoardingMusiciansFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.onboarding.listener.models.SuggestedMusician
import com.galvoto.onboarding.listener.models.SuggestedMusiciansGroup

class SuggestedMusiciansGroupFactory {
    companion object {

        @Throws(ParsingException::class)
        fun initWith(exposedOnBoardingMusiciansFragment: ExposedOnBoardingMusiciansFragment?): SuggestedMusiciansGroup {
            // A null fragment is the only case treated as a decoding error.
            if (exposedOnBoardingMusiciansFragment == null) {
                throw ParsingException.decodingException(
                    "exposedOnBoardingMusiciansFragment",
                    "exposedOnBoardingMusiciansFragment is null"
                )
            }
            // Both lists start empty, so a missing source list yields an empty list in the group
            // instead of null.
            var galvotoSuggestions = emptyList<SuggestedMusician>()
            var otherSuggestions = emptyList<SuggestedMusician>()

            exposedOnBoardingMusiciansFragment.galvoToSuggestions?.let {
                // mapNotNull drops null entries and entries that initWithSafe turns into null; for
                // example, three entries with one null give two musicians.
                galvotoSuggestions = it.mapNotNull { SuggestedMusiciansFactory.initWithSafe(it?.exposedOnBoardingSuggestedMusiciansFragment) }
            }
            exposedOnBoardingMusiciansFragment.otherSuggestions?.let {
                otherSuggestions = it.mapNotNull { SuggestedMusiciansFactory.initWithSafe(it?.exposedOnBoardingSuggestedMusiciansFragment) }
            }
            return SuggestedMusiciansGroup(galvotoSuggestions, otherSuggestions)
        }

    }
}
