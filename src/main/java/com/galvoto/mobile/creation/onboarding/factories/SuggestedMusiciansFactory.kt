/*
 * Turns a suggested-musician GraphQL fragment into a SuggestedMusician, with initWithSafe running
 * initWith through AnalyticsManager.runSafelyAndLog and returning a nullable result. initWith
 * throws a ParsingException when the fragment is null or when ProfileFactory.initWithSafe yields
 * no profile, so a suggestion is only ever built with a profile.
 */
package com.galvoto.mobile.creation.onboarding.factories

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory
import com.galvoto.mobile.feed.models.Track
import com.galvoto.onboarding.listener.models.SuggestedMusician

class SuggestedMusiciansFactory {
    companion object {
        fun initWithSafe(exposedOnBoardingSuggestedMusiciansFragment: ExposedOnBoardingSuggestedMusiciansFragment?): SuggestedMusician? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(exposedOnBoardingSuggestedMusiciansFragment)
            }
        }

        fun initWith(exposedOnBoardingSuggestedMusiciansFragment: ExposedOnBoardingSuggestedMusiciansFragment?): SuggestedMusician {
            if (exposedOnBoardingSuggestedMusiciansFragment == null) {
                throw ParsingException.decodingException(
                    "exposedOnBoardingSuggestedMusiciansFragment",
                    "exposedOnBoardingSuggestedMusiciansFragment is Null"
                )
            }
            // Unlike the profile, the track is not checked here: a missing track fragment is
            // handed to Track.initWith as null. anAd is copied into isAd, which
            // getExposedOnBoardingMusicianInputInput later sends back as ad.
            return SuggestedMusician(
                profile = ProfileFactory.initWithSafe(
                    exposedOnBoardingSuggestedMusiciansFragment.profile?.onBoardingProfileFragment
                )
                    ?: throw ParsingException.decodingException(
                        "exposedOnBoardingSuggestedMusiciansFragment is null",
                        "exposedOnBoardingSuggestedMusiciansFragment.profile is null"
                    ),
                track = Track.initWith(
                    exposedOnBoardingSuggestedMusiciansFragment.track?.onBoardingTrackFragment
                ),
                isAd = exposedOnBoardingSuggestedMusiciansFragment.anAd
            )
        }
    }
}
