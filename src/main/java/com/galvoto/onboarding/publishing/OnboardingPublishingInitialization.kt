package com.galvoto.onboarding.publishing

import com.galvoto.models.veriff.VeriffStatusType
import io.reactivex.rxjava3.core.Single

/**
 * The backend of publishing onboarding that the app hands to OnBoardingWrapper: the checks, terms
 * acceptances, identity verification and agreement generation the onboarding steps call.
 */
interface OnboardingPublishingInitialization {
    fun isIPINumberValid(ipiNumber: String): Single<Boolean>

    fun registerAcceptancePublishingTermsAndConditions(): Single<Boolean>

    fun registerPublishingAcceptanceImroTermsAndConditionsMutation(): Single<Boolean>

    fun registerPublishingAcceptanceVeriffTermsAndConditionsMutation(): Single<Boolean>

    fun getPublishingVeriffUrl(): Single<String>

    fun getPublishingVeriffStatus(): Single<VeriffStatusType>

    /** The e-signature page of the agreement, which returns to callback once signed. */
    fun generateAgreement(callback: String?): Single<String>

    fun generatePartnerAgreement(callback: String?): Single<String>
}
