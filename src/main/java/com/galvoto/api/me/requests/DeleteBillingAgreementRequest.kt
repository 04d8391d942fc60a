/*
 * Request body carrying one billing_agreement_id string, which must not be null.
 */
package com.galvoto.api.me.requests

import com.squareup.moshi.Json

class DeleteBillingAgreementRequest(
    @Json(name = "billing_agreement_id") val billingAgreementId: String
)
