package com.galvoto.models.publishing

/**
 * The writer's address on the publishing agreement, with the country (ISO code) where the writer
 * pays tax when the IMRO agreement is signed.
 */
class PublishingAddress(
    var street1: String?,
    var street2: String?,
    var city: String?,
    var region: String?,
    var postalCode: String?,
    var countryCode: String?,
    var taxCountryCode: String? = null
)
