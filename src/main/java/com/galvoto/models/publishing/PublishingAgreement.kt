/*
 * Models a publishing agreement's personal, society, business and management details, filled in
 * from an AgreementFragment. The companion factory copies plain fields across and turns nested
 * fragments and enums into app models: address, ID image avatars, agreement status and incomplete
 * reasons.
 */
package com.galvoto.models.publishing

import com.galvoto.fragment.AgreementFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.toDate
import com.galvoto.models.images.Avatar
import com.galvoto.mobile.creation.models.factories.location.AddressFactory
import com.galvoto.models.location.Address
import com.galvoto.type.PublisherManagementType
import java.util.Date

/**
 * All fields are mutable, and the lists are non-null, so an absent source list is stored as an
 * empty list.
 */
class PublishingAgreement(var firstName: String?,
                          var lastName: String?,
                          var professionalName: String?,
                          var idNumber: String?,
                          var citizenship: String?,
                          var address: Address?,
                          var idImages: List<Avatar>,
                          var ipiNumber: String?,
                          var proSociety: String?,
                          var signUrl: String?,
                          var agreementStatus: AgreementStatus,
                          var isBusinessEntityRequired: Boolean?,
                          var businessIpiNumber: String?,
                          var businessPro: String?,
                          var incompleteReasons: List<IncompleteReasonsType>,
                          var isLetterOfDirectionRequired: Boolean?,
                          var hasLegalBusinessOwnerOfProBusiness: Boolean?,
                          var businessOwnerOfProBusiness: String?,
                          var managementPublisherName: String?,
                          var managementPublisherAgreementEndDate: Date?,
                          var publisherManagementType: PublisherManagementType?,
                          var errorMessage: String?) {

    companion object {
        /**
         * Fails on a null fragment instead of returning null, so callers must handle
         * ParsingException.
         */
        fun initWith(agreementFragment: AgreementFragment?): PublishingAgreement {
            // On null input, toString() yields "null", which becomes the data passed to the
            // decoding exception.
            if (agreementFragment == null)  throw ParsingException.decodingException(agreementFragment.toString(), "agreementFragment is Null")

            // Citizenship and society store only their raw enum values. ID images and incomplete
            // reasons are filtered through mapNotNull, so an entry that gives null is dropped. For
            // example, three images where one fails to convert leave two avatars. The end date is
            // parsed only when the raw value is a String, and any other value becomes null.
            return PublishingAgreement(
                    agreementFragment.firstName,
                    agreementFragment.lastName,
                    agreementFragment.professionalName,
                    agreementFragment.idNumber,
                    agreementFragment.citizenship?.rawValue,
                    AddressFactory.initWithSafe(agreementFragment.address?.fragments?.addressFragment),
                    agreementFragment.idImagesV2?.mapNotNull { Avatar.initWithSafe(it?.fragments?.artworkFileFragment) } ?: emptyList(),
                    agreementFragment.ipiNumber,
                    agreementFragment.society?.rawValue,
                    agreementFragment.signUrl,
                    AgreementStatus.initWith(agreementFragment.status),
                    agreementFragment.isBusinessEntityRequired,
                    agreementFragment.businessIpiNumber,
                    agreementFragment.businessPro,
                    agreementFragment?.incompleteReasons?.mapNotNull { IncompleteReasonsType.initWith(it) } ?: emptyList(),
                    agreementFragment.letterOfDirectionRequired,
                    agreementFragment.hasLegalBusinessOwnerOfProBusiness,
                    agreementFragment.businessOwnerOfProBusiness,
                    agreementFragment.managementPublisherName,
                    (agreementFragment.managementPublisherAgreementEndDate as? String)?.toDate(),
                    agreementFragment.publisherManagementType,
                    agreementFragment.error)
        }
    }
}
