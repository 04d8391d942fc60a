package com.galvoto.payments.models

import com.galvoto.type.PaypalOnboardingStatus

/**
 * Where the seller's PayPal onboarding stands and the page that continues it.
 */
data class PaypalMultipartData(
    val status: PaypalOnboardingStatus?,
    val actionUrl: String?
)
