package com.galvoto.onboarding.listener.holders

import androidx.annotation.StringRes

/**
 * The title above the creators picked for the listener.
 */
class OnBoardingCreatorsTitleHolder(@StringRes textRes: Int) : OnBoardingDescriptionHolder(textRes)
