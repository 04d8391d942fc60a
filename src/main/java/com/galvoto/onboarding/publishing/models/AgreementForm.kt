package com.galvoto.onboarding.publishing.models

import com.galvoto.models.location.Country
import com.galvoto.models.publishing.PublishingAgreementData

/**
 * The publishing agreement as the onboarding steps edit it: the agreement saved so far, the
 * performing rights organisations and countries the forms offer, and one form per step. Each
 * load call refills its step's form from the agreement.
 */
class AgreementForm(
    var publishingAgreement: PublishingAgreementData,
    private val proList: List<ProSociety>,
    private val countries: List<Country>
) {
    val ipiInfoForm = IPIInfoForm()
    val basicInfoForm = BasicInfoForm()
    val addressForm = PublishingAddressForm()
    val writerForm = WriterInformationForm()
    val verificationId = VerificationIdForm()
    val signingAgreementForm = SigningAgreementForm()

    fun loadData() {
        loadIPIData()
        loadBasicData()
        loadAddressData()
        loadWriterData()
        loadVerificationIdData()
        loadSigningAgreementData()
    }

    fun loadIPIData() = ipiInfoForm.loadData(publishingAgreement, proList)

    fun loadBasicData() = basicInfoForm.loadData(publishingAgreement, countries, ipiInfoForm.isChecked)

    fun loadAddressData() = addressForm.loadData(publishingAgreement.address, countries, ipiInfoForm.isChecked)

    fun loadWriterData() = writerForm.loadData(publishingAgreement, countries, ipiInfoForm.isChecked)

    fun loadVerificationIdData() = verificationId.loadData(publishingAgreement.identityConsent)

    fun loadSigningAgreementData() = signingAgreementForm.loadData(ipiInfoForm.isChecked, publishingAgreement)
}
