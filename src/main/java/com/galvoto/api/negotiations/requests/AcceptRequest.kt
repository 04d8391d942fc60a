/*
 * Body holding only the id of the offer, sent as "id".
 */
package com.galvoto.api.negotiations.requests

import com.squareup.moshi.Json

class AcceptRequest(@Json(name = "id") val id: Int)
