package com.galvoto.mobile.creation.payments.extensions

import com.apollographql.apollo3.api.Optional
import com.galvoto.api.extensions.returnOptionalOrAbsent
import com.galvoto.cart.payments.models.BillingAddressCheckoutForm
import com.galvoto.models.location.Country
import com.galvoto.type.BillingAddressInput
import com.galvoto.type.PaymentShopperInput

/**
 * Each field is sent only when its sanitized value is non-empty, otherwise as absent. The
 * address wrapper is always present because the object passed to it is never null.
 */
val BillingAddressCheckoutForm.paymentShopperInput: PaymentShopperInput
    get() {
        // Country sends the iso of the first selected item, read as a Country.
        return PaymentShopperInput(
            address = Optional.presentIfNotNull(
                BillingAddressInput(
                    city = (cityDataInputForm.sanitizedValue.isNotEmpty()).returnOptionalOrAbsent(cityDataInputForm.sanitizedValue),
                    country = (countryDataSelectItemForm.selected.isNotEmpty()).returnOptionalOrAbsent((countryDataSelectItemForm.selected.firstOrNull()?.data as Country?)?.iso),
                    firstName = (firstNameDataInputForm.sanitizedValue.isNotEmpty()).returnOptionalOrAbsent(firstNameDataInputForm.sanitizedValue),
                    lastName  = (lastNameDataInputForm.sanitizedValue.isNotEmpty()).returnOptionalOrAbsent(lastNameDataInputForm.sanitizedValue),
                    line1 = (streetAddress1DataInputForm.sanitizedValue.isNotEmpty()).returnOptionalOrAbsent(streetAddress1DataInputForm.sanitizedValue),
                    line2 = (streetAddress2DataInputForm.sanitizedValue.isNotEmpty()).returnOptionalOrAbsent(streetAddress2DataInputForm.sanitizedValue),
                    phoneNumber = (phoneNumberDataInputForm.sanitizedValue.isNotEmpty()).returnOptionalOrAbsent(phoneNumberDataInputForm.sanitizedValue),
                    postalCode = (codeDataInputForm.sanitizedValue.isNotEmpty()).returnOptionalOrAbsent(codeDataInputForm.sanitizedValue),
                    state = (regionDataInputForm.sanitizedValue.isNotEmpty()).returnOptionalOrAbsent(regionDataInputForm.sanitizedValue)
                )
            ),
            email = (emailDataInputForm.sanitizedValue.isNotEmpty()).returnOptionalOrAbsent(emailDataInputForm.sanitizedValue)
        )
    }
