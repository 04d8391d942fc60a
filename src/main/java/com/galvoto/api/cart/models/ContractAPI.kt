/*
 * Holds contract text, its license features and a samples flag, mapped from JSON by Moshi.
 */
package com.galvoto.api.cart.models

import com.galvoto.api.models.LicensesAPI
import com.squareup.moshi.Json

class ContractAPI(@Json(name = "features") val features: List<LicensesAPI.Feature>, @Json(name = "contract") val text: String, @Json(name = "with_samples") val withSamples: Boolean)
