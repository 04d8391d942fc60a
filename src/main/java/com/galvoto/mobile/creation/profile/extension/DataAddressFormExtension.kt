/*
 * Builds GraphQL inputs from a DataAddressForm: the address, which address types to save, and the
 * terms acceptance flags. Values are wrapped with Optional.presentIfNotNull, so a null form value
 * leaves that field absent from the request instead of sending null. The selected AccountType sets
 * the buyer type through getBuyerType. It also decides whether the VAT number and company name are
 * sent.
 */
package com.galvoto.mobile.creation.profile.extension

import com.apollographql.apollo3.api.Optional
import com.galvoto.models.auth.AccountType
import com.galvoto.models.location.Country
import com.galvoto.profile.account.models.DataAddressForm
import com.galvoto.type.AddressInput
import com.galvoto.type.AddressType
import com.galvoto.type.BuyerType
import com.galvoto.type.ExposedAccountBillingTermsAndConditionsInput

/**
 * Each field is copied as is from its form value; nothing here trims or checks it.
 */
fun DataAddressForm.getAddressInput(): AddressInput {
    val firstNameInput = Optional.presentIfNotNull(firstNameDataInputForm.value)
    val lastNameInput = Optional.presentIfNotNull(lastNameDataInputForm.value)
    val address1Input = Optional.presentIfNotNull(streetAddress1DataInputForm.value)
    val address2Input = Optional.presentIfNotNull(streetAddress2DataInputForm.value)
    val phoneInput = Optional.presentIfNotNull(phoneNumberDataInputForm.value)
    val zipCodeInput = Optional.presentIfNotNull(codeDataInputForm.value)
    val regionInput = Optional.presentIfNotNull(regionDataInputForm.value)
    val cityInput = Optional.presentIfNotNull(cityDataInputForm.value)
    // Country is set only when the first selected item's data is a Country; other data or no
    // selection leaves it absent.
    val countryIsoInput = Optional.presentIfNotNull((countryDataSelectItemForm.selected.firstOrNull()?.data as? Country)?.iso)

    // With no radio group or nothing selected, the buyer type falls back to INDIVIDUAL, so
    // buyerType is always present.
    val buyerType =
        accountTypeDataRadioGroupForm?.selected?.getBuyerType() ?: BuyerType.INDIVIDUAL
    val accountType = Optional.presentIfNotNull(buyerType)

    // VAT number and company name are sent only for a BUSINESS selection; for INDIVIDUAL or no
    // selection they stay absent even if their inputs hold text.
    val vatNumber = if (accountTypeDataRadioGroupForm?.selected == AccountType.BUSINESS) {
        Optional.presentIfNotNull(vatNumberDataInputForm.dataInputEditForm.value)
    } else {
        Optional.presentIfNotNull(null)
    }

    val companyName = if (accountTypeDataRadioGroupForm?.selected == AccountType.BUSINESS) {
        Optional.presentIfNotNull(companyNameDataInputForm.dataInputEditForm.value)
    } else {
        Optional.presentIfNotNull(null)
    }

    return AddressInput(
        buyerType = accountType,
        city = cityInput,
        companyName = companyName,
        country = countryIsoInput,
        firstName = firstNameInput,
        lastName = lastNameInput,
        phone = phoneInput,
        postalCode = zipCodeInput,
        region = regionInput,
        streetAddress1 = address1Input,
        streetAddress2 = address2Input,
        vatNumber = vatNumber,
    )
}

/**
 * A checked isSameAddress box gives both BILLING and SHIPPING whatever addressType is; otherwise
 * the one type matching addressType is returned.
 */
fun DataAddressForm.getAddressTypes(): List<AddressType> {
    val isSameAddress = isSameAddress.isChecked

    val addressTypes = when {
        isSameAddress -> listOf(AddressType.BILLING, AddressType.SHIPPING)
        else -> when (addressType) {
            DataAddressForm.Type.SHIPPING -> listOf(AddressType.SHIPPING)
            DataAddressForm.Type.BILLING -> listOf(AddressType.BILLING)
        }
    }
    return addressTypes
}

fun AccountType.getBuyerType(): BuyerType {
    return when (this) {
        AccountType.INDIVIDUAL -> BuyerType.INDIVIDUAL
        AccountType.BUSINESS -> BuyerType.BUSINESS
    }
}

/**
 * Copies the terms, legal-representative and beneficial-owner checkbox states into the billing
 * terms input; no combination is checked here.
 */
fun DataAddressForm.getTermsAndConditionsInput(): ExposedAccountBillingTermsAndConditionsInput {
    return ExposedAccountBillingTermsAndConditionsInput(
        acceptsAtriseTerms = Optional.presentIfNotNull(termsAcceptanceDataCheckboxForm.isChecked),
        isLegalRepresentativeOfBusiness = Optional.presentIfNotNull(
            legalRepresentativeDataCheckboxForm.isChecked
        ),
        isTheBusinessTheBeneficialOwner = Optional.presentIfNotNull(
            beneficialOwnerDataCheckboxForm.isChecked
        )
    )
}
