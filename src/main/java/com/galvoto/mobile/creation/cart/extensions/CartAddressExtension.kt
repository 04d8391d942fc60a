/*
 * Builds the GraphQL CartAddressInput for checkout from a BillingAddressCheckoutForm. Each text
 * field's sanitized value becomes Optional.Absent when empty and a present value otherwise, so
 * blank fields are left out of the request rather than sent as empty strings. Buyer type and VAT
 * number also depend on the TAX_CART feature, checked on CartWrapper.mainUser both per user and
 * globally, and on the business checkbox.
 */
package com.galvoto.mobile.creation.cart.extensions

import com.apollographql.apollo3.api.Optional
import com.galvoto.cart.CartWrapper
import com.galvoto.cart.payments.models.BillingAddressCheckoutForm
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.location.Country
import com.galvoto.type.BuyerType
import com.galvoto.type.CartAddressInput

fun BillingAddressCheckoutForm.getAddressInput():CartAddressInput{

    // Optional.presentIfNotNull(null) yields Optional.Absent, so each empty branch omits the field
    // instead of sending null or an empty string.
    val cityOptional = if(cityDataInputForm.sanitizedValue.isEmpty()){
        Optional.presentIfNotNull<String>(null)
    } else {
        Optional.presentIfNotNull(cityDataInputForm.sanitizedValue)
    }

    val companyNameOptional = if(companyNameDataInputForm.sanitizedValue.isEmpty()){
        Optional.presentIfNotNull<String>(null)
    } else {
        Optional.presentIfNotNull(companyNameDataInputForm.sanitizedValue)
    }

    val countryOptional = if(countryDataSelectItemForm.selected.isEmpty()){
        Optional.presentIfNotNull<String>(null)
    } else {
        // Only the first selected item is used: its data is cast to Country and its ISO code is
        // sent, and a null code also ends up Absent.
        Optional.presentIfNotNull(countryDataSelectItemForm.selected.firstOrNull()?.data?.let { it as Country }?.iso)
    }

    val firstNameOptional = if(firstNameDataInputForm.sanitizedValue.isEmpty()){
        Optional.presentIfNotNull<String>(null)
    } else {
        Optional.presentIfNotNull(firstNameDataInputForm.sanitizedValue)
    }

    val lastNameOptional = if(lastNameDataInputForm.sanitizedValue.isEmpty()){
        Optional.presentIfNotNull<String>(null)
    } else {
        Optional.presentIfNotNull(lastNameDataInputForm.sanitizedValue)
    }

    val streetOptional = if(streetAddress1DataInputForm.sanitizedValue.isEmpty()){
        Optional.presentIfNotNull<String>(null)
    } else {
        Optional.presentIfNotNull(streetAddress1DataInputForm.sanitizedValue)
    }

    val streetAddress2Optional = if(streetAddress2DataInputForm.sanitizedValue.isEmpty()){
        Optional.presentIfNotNull<String>(null)
    } else {
        Optional.presentIfNotNull(streetAddress2DataInputForm.sanitizedValue)
    }

    val phoneOptional = if(phoneNumberDataInputForm.sanitizedValue.isEmpty()){
        Optional.presentIfNotNull<String>(null)
    } else {
        Optional.presentIfNotNull(phoneNumberDataInputForm.sanitizedValue)
    }

    val zipOptional = if(codeDataInputForm.sanitizedValue.isEmpty()){
        Optional.presentIfNotNull<String>(null)
    } else {
        Optional.presentIfNotNull(codeDataInputForm.sanitizedValue)
    }

    val stateOptional = run {
        if (regionDataInputForm.sanitizedValue.isEmpty()) {
            Optional.presentIfNotNull<String>(null)
        } else {
            Optional.presentIfNotNull(regionDataInputForm.sanitizedValue)
        }
    }

    // Holds the sanitized email entry, which is passed below as the email field of the input.
    val companyOptional = run {
        if (emailDataInputForm.sanitizedValue.isEmpty()) {
            Optional.presentIfNotNull<String>(null)
        } else {
            Optional.presentIfNotNull(emailDataInputForm.sanitizedValue)
        }
    }

    val vatOptional = run {
        // Because && binds tighter than ||, VAT is omitted when the feature is off both for the
        // user and globally, when the VAT field is empty, or when the business box is unchecked.
        // For example, with the feature on only globally, a VAT value filled in and the box
        // checked, the VAT number is sent.
        if(!CartWrapper.mainUser.hasAbFeature(AbFeature.TAX_CART)
            && !CartWrapper.mainUser.globalAbFeatures.contains(AbFeature.TAX_CART)
            || vatDataInputForm.sanitizedValue.isEmpty()
            || !businessDataCheckboxForm.isChecked) {
            Optional.Absent
        } else {
            Optional.presentIfNotNull(vatDataInputForm.sanitizedValue)
        }
    }

    val buyerOptional = run {
        // With TAX_CART on for the user or globally, a buyer type is always sent: BUSINESS when
        // the business box is checked and INDIVIDUAL otherwise. With the feature off everywhere,
        // it is omitted.
        if(!CartWrapper.mainUser.hasAbFeature(AbFeature.TAX_CART)
            && !CartWrapper.mainUser.globalAbFeatures.contains(AbFeature.TAX_CART)) {
            Optional.Absent
        } else {
            Optional.presentIfNotNull(if(businessDataCheckboxForm.isChecked) BuyerType.BUSINESS else BuyerType.INDIVIDUAL)
        }
    }

    // An entirely blank form still yields an input: every field is Absent except buyerType, which
    // is present whenever the feature is on.
    return CartAddressInput(
        buyerType = buyerOptional,
        city = cityOptional,
        companyName = companyNameOptional,
        country = countryOptional,
        email = companyOptional,
        firstName = firstNameOptional,
        lastName = lastNameOptional,
        line1 = streetOptional,
        line2 = streetAddress2Optional,
        phoneNumber = phoneOptional,
        postalCode = zipOptional,
        state = stateOptional,
        vatNumber = vatOptional
    )
}
