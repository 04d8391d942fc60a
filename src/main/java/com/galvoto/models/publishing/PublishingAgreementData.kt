/*
 * Holds every answer and server-side result of one publishing agreement in a single mutable
 * object. Personal, publisher, exclusion and entity details are nullable, so a partly filled
 * agreement can be kept. The agreement's status, onboarding step, verification status and
 * incomplete reasons are typed with the enums from this package, not raw strings.
 */
package com.galvoto.models.publishing

import com.galvoto.models.auth.PhoneNumber
import com.galvoto.models.images.Avatar
import com.galvoto.models.veriff.VeriffStatusType
import java.util.Date

/**
 * Every property is a var, so whoever holds the object can update it in place. The trailing
 * document, signing, error and image properties have defaults and can be left out.
 */
class PublishingAgreementData(
    var isToUseIMRO: Boolean,
    var ipiNumber: String?,
    var society: String?,
    var firstName: String?,
    var lastName: String?,
    var birthDate: Date?,
    var citizenship: String?,
    var email: String?,
    var phone: PhoneNumber?,
    var idNumber: String?,
    var address: PublishingAddress?,
    var professionalName: String?,
    var hasAnotherPublisher: Boolean?,
    var otherPublisherName: String?,
    var otherPublisherEndDate: Date?,
    var otherPublisherManagementType: PublisherManagementType?,
    var hasExclusionCountries: Boolean?,
    var exclusionCountries: List<String>?,
    var onlineProfiles: List<String>?,
    var partnerNotifications: Boolean?,
    var hasProPublishingEntity: Boolean?,
    var proPublishingEntityName: String?,
    var proPublishingEntityIpi: String?,
    var hasLegalBusinessOwnerOfProBusiness: Boolean?,
    var legalBusinessEntityName: String?,
    var id: String?,
    var identityConsent: Boolean,
    var status: AgreementStatus,
    var onBoardingStep: PublishingOnBoardingStep?,
    var veriffStatus: VeriffStatusType?,
    var incompleteReasons: List<IncompleteReasonsType>,
    var agreementUrl: String? = null,
    var agreementSigned: Boolean? = null,
    var imroAgremmentUrl: String? = null,
    var imroAgremmentSigned: Boolean? = null,
    var error: String? = null,
    var images: List<Avatar> = emptyList()
)
