package com.galvoto.onboarding.listener.models

/**
 * The listener's onboarding as the backend returns it: the current step and whether it is finished.
 */
class OnBoardingMainState(val onBoardingListenerState: OnBoardingListenerState, val isFinished: Boolean) {
    val onBoardingBuyerState: OnBoardingListenerState get() = onBoardingListenerState
}
