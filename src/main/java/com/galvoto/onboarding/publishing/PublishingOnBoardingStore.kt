/*
 * Gives the publishing onboarding one object for all its server work. Each call is passed straight
 * to the OnboardingPublishingInitialization set on OnBoardingWrapper, and the countries come from
 * CountriesGlobalStore. fetchAgreementAndDependencies is the only call that combines results: it
 * joins the agreement, the organisation list and the countries into an AgreementForm. Each step
 * save takes that step's form and the onboarding step, and returns the agreement as saved. No
 * Single is subscribed here, so nothing is sent until the caller subscribes.
 */
package com.galvoto.onboarding.publishing

import com.galvoto.countries.CountriesGlobalStore
import com.galvoto.models.location.Country
import com.galvoto.models.publishing.PublishingAgreementData
import com.galvoto.models.publishing.PublishingOnBoardingStep
import com.galvoto.models.veriff.VeriffStatusType
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.publishing.models.AgreementForm
import com.galvoto.onboarding.publishing.models.BasicInfoForm
import com.galvoto.onboarding.publishing.models.ExposedPublishingConfiguration
import com.galvoto.onboarding.publishing.models.IPIInfoForm
import com.galvoto.onboarding.publishing.models.PublishingAddressForm
import com.galvoto.onboarding.publishing.models.SigningAgreementForm
import com.galvoto.onboarding.publishing.models.VerificationIdForm
import com.galvoto.onboarding.publishing.models.WriterInformationForm
import io.reactivex.rxjava3.core.Single

/**
 * Thin facade over OnBoardingWrapper.onboardingPublishingRequestStore, plus the countries the
 * agreement's forms offer. Errors reach subscribers unchanged.
 */
class PublishingOnBoardingStore {

    /**
     * Read from OnBoardingWrapper on every use rather than kept, so each call goes to whatever
     * implementation is set there at that moment.
     */
    private val requests: OnboardingPublishingInitialization
        get() = OnBoardingWrapper.onboardingPublishingRequestStore

    /**
     * The agreement, the organisations and the countries, all three before the forms are built.
     */
    fun fetchAgreementAndDependencies(): Single<AgreementForm> =
        Single.zip(
            requests.getPublishingAgreement(),
            requests.getProList(),
            CountriesGlobalStore.fetchCountries()
        ) { agreement, proList, countries -> AgreementForm(agreement, proList, countries) }

    /**
     * Lets the caller decide whether to open onboarding at all before loading the agreement.
     */
    fun getExposedPublishingConfiguration(): Single<ExposedPublishingConfiguration> =
        requests.getExposedPublishingConfiguration()

    /** Refreshes the countries the citizenship and phone pickers list. */
    fun fetchBasicInfo(): Single<List<Country>> = CountriesGlobalStore.fetchCountries()

    /**
     * Asks the server about the number; the local length check is
     * String.getErrorMessageForValidIPI.
     */
    fun isIPINumberValid(ipiNumber: String): Single<Boolean> = requests.isIPINumberValid(ipiNumber)

    /**
     * Steps run 1 to 6 as IPI, basic information, address, writer, identity verification and
     * signing, matching the forms AgreementForm holds.
     */
    fun saveIpiNumberStep1(form: IPIInfoForm, step: PublishingOnBoardingStep): Single<PublishingAgreementData> =
        requests.saveIpiNumberStep1(form, step)

    fun saveBasicInformationStep2(form: BasicInfoForm, step: PublishingOnBoardingStep): Single<PublishingAgreementData> =
        requests.saveBasicInformationStep2(form, step)

    fun saveAddressInformationStep3(form: PublishingAddressForm, step: PublishingOnBoardingStep): Single<PublishingAgreementData> =
        requests.saveAddressInformationStep3(form, step)

    fun saveWriterInformationStep4(form: WriterInformationForm, step: PublishingOnBoardingStep): Single<PublishingAgreementData> =
        requests.saveWriterInformationStep4(form, step)

    fun saveVeriffInformationStep5(form: VerificationIdForm, step: PublishingOnBoardingStep): Single<PublishingAgreementData> =
        requests.saveVeriffInformationStep5(form, step)

    fun saveSignInInformationStep6(form: SigningAgreementForm, step: PublishingOnBoardingStep): Single<PublishingAgreementData> =
        requests.saveSignInInformationStep6(form, step)

    /**
     * The three acceptance calls each answer with a Boolean: one covers the publishing terms, the
     * others the IMRO and identity verification terms.
     */
    fun registerAcceptancePublishingTermsAndConditions(): Single<Boolean> =
        requests.registerAcceptancePublishingTermsAndConditions()

    fun registerPublishingAcceptanceImroTermsAndConditionsMutation(): Single<Boolean> =
        requests.registerPublishingAcceptanceImroTermsAndConditionsMutation()

    fun registerPublishingAcceptanceVeriffTermsAndConditionsMutation(): Single<Boolean> =
        requests.registerPublishingAcceptanceVeriffTermsAndConditionsMutation()

    /**
     * The identity verification page and its status are fetched separately, so a caller can poll
     * the status after the page is shown.
     */
    fun getPublishingVeriffUrl(): Single<String> = requests.getPublishingVeriffUrl()

    fun getPublishingVeriffStatus(): Single<VeriffStatusType> = requests.getPublishingVeriffStatus()

    fun generateAgreement(callback: String?): Single<String> = requests.generateAgreement(callback)

    /**
     * The counterpart of generateAgreement for the partner agreement; callback is passed through
     * unchanged, null included.
     */
    fun generatePartnerAgreement(callback: String?): Single<String> = requests.generatePartnerAgreement(callback)
}
