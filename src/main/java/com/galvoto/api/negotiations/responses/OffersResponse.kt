/*
 * Wraps the "offers" list; a missing key leaves the empty default.
 */
package com.galvoto.api.negotiations.responses

import com.galvoto.api.negotiations.models.OfferAPI
import com.squareup.moshi.Json

class OffersResponse(@Json(name = "offers") val offers: List<OfferAPI> = emptyList())
