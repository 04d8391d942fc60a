/*
 * Billing agreements listed under the list key; the list defaults to empty.
 */
package com.galvoto.api.me.models

import com.squareup.moshi.Json

class BillingAgreementsResponse(
    @Json(name = "list") val list: List<BillingAgreementAPI> = emptyList()
)
