/*
 * Carries a publishing agreement's identity, address, society and status data, built from an
 * AgreementFragment query result through initWith. Plain text fields are copied straight across,
 * while status, address and incomplete reasons pass through their own converters.
 */
package com.galvoto.onboarding.publishing.models

import com.galvoto.fragment.AgreementFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.images.Avatar
import com.galvoto.mobile.creation.models.factories.location.AddressFactory
import com.galvoto.models.location.Address
import com.galvoto.models.location.Country
import com.galvoto.models.publishing.AgreementStatus
import com.galvoto.models.publishing.IncompleteReasonsType

class Agreement(var firstName: String?, var lastName: String?, var professionalName: String?, var idNumber: String?, var citizenship: Country? = null, var agreementStatus: AgreementStatus, var address: Address?, var ipiNumber: String?, var proSociety: String?, var incompleteReasons: List<IncompleteReasonsType>, var idImage: Avatar?, var signUrl: String?){
    companion object{
        /**
         * The annotation exposes ParsingException to Java callers; nothing in this body throws it
         * directly.
         */
        @Throws(ParsingException::class)
        fun initWith(agreementFragment: AgreementFragment?): Agreement{
            // A null fragment still yields an Agreement with null text fields and an empty reason
            // list. Reasons that convert to null are dropped, idImage is always null, and
            // citizenship keeps its null default.
            return Agreement(
                firstName = agreementFragment?.firstName,
                lastName =  agreementFragment?.lastName,
                professionalName = agreementFragment?.professionalName,
                idNumber = agreementFragment?.idNumber,
                agreementStatus =  AgreementStatus.initWith(agreementFragment?.status),
                address = AddressFactory.initWith(agreementFragment?.address?.fragments?.addressFragment),
                ipiNumber = agreementFragment?.ipiNumber,
                proSociety = agreementFragment?.society?.rawValue,
                incompleteReasons = (agreementFragment?.incompleteReasons?.map { IncompleteReasonsType.initWith(it) }?.filterNotNull()) ?: listOf(),
                idImage = null,
                signUrl = agreementFragment?.signUrl
            )
        }
    }
}
