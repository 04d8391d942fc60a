package com.galvoto.support.contact.models

import com.squareup.moshi.Json

/**
 * What the contact form sends: who writes, the subject, the message and a fresh id for the
 * request (DataContactUsForm.getContact).
 */
class Contact(
    @Json(name = "name") val name: String,
    @Json(name = "email") val email: String,
    @Json(name = "subject") val subject: String,
    @Json(name = "message") val message: String,
    @Json(name = "requestId") val requestID: String
)
