package com.galvoto.onboarding.publishing

import com.galvoto.models.publishing.PublishingAgreementData
import com.galvoto.models.publishing.PublishingOnBoardingStep
import com.galvoto.models.veriff.VeriffStatusType
import com.galvoto.onboarding.publishing.models.BasicInfoForm
import com.galvoto.onboarding.publishing.models.ExposedPublishingConfiguration
import com.galvoto.onboarding.publishing.models.IPIInfoForm
import com.galvoto.onboarding.publishing.models.ProSociety
import com.galvoto.onboarding.publishing.models.PublishingAddressForm
import com.galvoto.onboarding.publishing.models.SigningAgreementForm
import com.galvoto.onboarding.publishing.models.VerificationIdForm
import com.galvoto.onboarding.publishing.models.WriterInformationForm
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

    /** Whether the member may start publishing onboarding, and why not. */
    fun getExposedPublishingConfiguration(): Single<ExposedPublishingConfiguration>

    /** The member's publishing agreement as saved so far, with its onboarding step. */
    fun getPublishingAgreement(): Single<PublishingAgreementData>

    /** The performing rights organisations a writer may belong to. */
    fun getProList(): Single<List<ProSociety>>

    /**
     * Each step's save sends that step's form and the onboarding step reached, and answers with
     * the agreement as saved.
     */
    fun saveIpiNumberStep1(form: IPIInfoForm, step: PublishingOnBoardingStep): Single<PublishingAgreementData>

    fun saveBasicInformationStep2(form: BasicInfoForm, step: PublishingOnBoardingStep): Single<PublishingAgreementData>

    fun saveAddressInformationStep3(form: PublishingAddressForm, step: PublishingOnBoardingStep): Single<PublishingAgreementData>

    fun saveWriterInformationStep4(form: WriterInformationForm, step: PublishingOnBoardingStep): Single<PublishingAgreementData>

    fun saveVeriffInformationStep5(form: VerificationIdForm, step: PublishingOnBoardingStep): Single<PublishingAgreementData>

    fun saveSignInInformationStep6(form: SigningAgreementForm, step: PublishingOnBoardingStep): Single<PublishingAgreementData>
}
