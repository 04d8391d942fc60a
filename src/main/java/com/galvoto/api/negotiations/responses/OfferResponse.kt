/*
 * Wraps the single OfferAPI found under the JSON key "offer".
 */
package com.galvoto.api.negotiations.responses

import com.galvoto.api.negotiations.models.OfferAPI
import com.squareup.moshi.Json

class OfferResponse(@Json(name = "offer") val offer: OfferAPI)
