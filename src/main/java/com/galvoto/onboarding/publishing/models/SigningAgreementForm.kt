/*
 * Holds the signing state of a publishing agreement and an optional IMRO agreement, copied in by
 * loadData, and reports through the ModelForm checks what is still unsigned. The IMRO signature is
 * only required while isIMROChecked is true; before loadData every flag is false, so the main
 * agreement counts as missing.
 */
package com.galvoto.onboarding.publishing.models

import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.publishing.AgreementStatus
import com.galvoto.models.publishing.PublishingAgreementData

class SigningAgreementForm: ModelForm {
    var isIMROChecked: Boolean = false
    var isIMROSigned: Boolean = false
    var isAgreementSigned: Boolean = false
    var agreementStatus: AgreementStatus? = null
    var signingAgreementUrl: String? = null
    var signingIMROUrl: String? = null

    /**
     * Counts 0 to 2; for example, with IMRO checked, IMRO signed and agreement unsigned, the
     * result is 1.
     */
    override fun missingRequiredFields(): Int {
        var missingFields = 0

        if(!isAgreementSigned) {
            missingFields++
        }

        if(!isIMROSigned && isIMROChecked) {
            missingFields++
        }

        return missingFields
    }

    /**
     * True exactly when missingRequiredFields would return a non-zero count.
     */
    override fun isMissingDataField(): Boolean {
        if(isIMROChecked) {
            return !isIMROSigned || !isAgreementSigned
        } else {
            return !isAgreementSigned
        }
    }

    fun loadData(isIMROChecked: Boolean, publishingAgreement: PublishingAgreementData) {
        this.isIMROChecked = isIMROChecked
        // A null signed flag in the data counts as unsigned.
        this.isIMROSigned = publishingAgreement.imroAgremmentSigned ?: false
        this.isAgreementSigned = publishingAgreement.agreementSigned ?: false
        this.signingAgreementUrl = publishingAgreement.agreementUrl
        this.agreementStatus = publishingAgreement.status
        this.signingIMROUrl = publishingAgreement.imroAgremmentUrl
    }
}
