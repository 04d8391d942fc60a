/*
 * Builds an OnBoardingMainState from either the current or the old onboarding GraphQL fragment,
 * with the two initWith overloads doing the same work on the two fragment types. Each passes the
 * current step's raw value to OnBoardingListenerState.initWith and reads the finished flag. It
 * throws a ParsingException when the fragment is null, when OnBoardingListenerState.initWith
 * returns null, or when finished is null, so callers never receive a partly filled state.
 */
package com.galvoto.mobile.creation.onboarding.factories

import com.galvoto.fragment.ExposedOldOnboardingFragment
import com.galvoto.fragment.ExposedOnboardingFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.onboarding.listener.models.OnBoardingListenerState
import com.galvoto.onboarding.listener.models.OnBoardingMainState

class OnBoardingMainStateFactory {
    companion object {
        fun initWith(exposedOnBoardingFragment: ExposedOnboardingFragment?): OnBoardingMainState {
            // Both failure branches give the same field name and message, so the message alone
            // does not tell a null fragment apart from an unmatched step or a null finished flag.
            return OnBoardingMainState(
                onBoardingListenerState = OnBoardingListenerState.initWith(
                    exposedOnBoardingFragment?.currentStep?.rawValue
                )
                    ?: throw ParsingException.decodingException(
                        "exposedOnBoardingFragment",
                        "exposedOnBoardingFragment is Null"
                    ),
                isFinished = exposedOnBoardingFragment?.finished
                    ?: throw ParsingException.decodingException(
                        "exposedOnBoardingFragment",
                        "exposedOnBoardingFragment is Null"
                    ),
            )
        }

        /**
         * Same mapping for the old fragment type; the overload is picked by the argument's static
         * type, so a call with a bare null literal would be ambiguous.
         */
        fun initWith(exposedOnBoardingFragment: ExposedOldOnboardingFragment?): OnBoardingMainState {
            return OnBoardingMainState(
                onBoardingListenerState = OnBoardingListenerState.initWith(
                    exposedOnBoardingFragment?.currentStep?.rawValue
                )
                    ?: throw ParsingException.decodingException(
                        "exposedOnBoardingFragment",
                        "exposedOnBoardingFragment is Null"
                    ),
                isFinished = exposedOnBoardingFragment?.finished
                    ?: throw ParsingException.decodingException(
                        "exposedOnBoardingFragment",
                        "exposedOnBoardingFragment is Null"
                    ),
            )
        }

    }
}
