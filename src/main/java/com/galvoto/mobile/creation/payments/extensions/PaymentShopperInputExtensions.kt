package com.galvoto.mobile.creation.payments.extensions

import com.apollographql.apollo3.api.Optional
import com.galvoto.api.extensions.returnOptionalOrAbsent
import com.galvoto.cart.payments.models.BillingAddressCheckoutForm
import com.galvoto.models.location.Country
import com.galvoto.type.BillingAddressInput
import com.galvoto.type.PaymentShopperInput

/**
 * Each field is sent only when its sanitized value is non-empty, otherwise as absent. The
 * billingAddress wrapper is always present because the object passed to it is never null.
 */
val BillingAddressCheckoutForm.paymentShopperInput: PaymentShopperInput
    get() {
        // Country sends the iso of the first selected item, read as a Country. Line2, method,
        // customInput, shopperIp and shopperName are always absent.
        return PaymentShopperInput(
            billingAddress = Optional.presentIfNotNull(
                BillingAddressInput(
                    line2 = Optional.absent(),
                    city = returnOptionalOrAbsent(cityDataInputForm.sanitizedValue.isNotEmpty(), cityDataInputForm.sanitizedValue),
                    country = returnOptionalOrAbsent((countryDataSelectItemForm.selected.isNotEmpty()), (countryDataSelectItemForm.selected.firstOrNull()?.data as Country?)?.iso),
                    firstName = returnOptionalOrAbsent(firstNameDataInputForm.sanitizedValue.isNotEmpty(), firstNameDataInputForm.sanitizedValue),
                    lastName  = returnOptionalOrAbsent(lastNameDataInputForm.sanitizedValue.isNotEmpty(), lastNameDataInputForm.sanitizedValue),
                    line1 = returnOptionalOrAbsent(streetAddress1DataInputForm.sanitizedValue.isNotEmpty(), streetAddress1DataInputForm.sanitizedValue),
                    line3 = returnOptionalOrAbsent(streetAddress2DataInputForm.sanitizedValue.isNotEmpty(), streetAddress2DataInputForm.sanitizedValue),
                    phoneNumber = returnOptionalOrAbsent(phoneNumberDataInputForm.sanitizedValue.isNotEmpty(), phoneNumberDataInputForm.sanitizedValue),
                    postalCode = returnOptionalOrAbsent(codeDataInputForm.sanitizedValue.isNotEmpty(), codeDataInputForm.sanitizedValue),
                    state = returnOptionalOrAbsent(regionDataInputForm.sanitizedValue.isNotEmpty(), regionDataInputForm.sanitizedValue),
                    method = Optional.absent(),
                    customInput = Optional.absent()
                )
            ),
            shopperEmail = returnOptionalOrAbsent(emailDataInputForm.sanitizedValue.isNotEmpty(), emailDataInputForm.sanitizedValue),
            shopperIp = Optional.absent(),
            shopperName = Optional.absent()
        )
    }
