// Stand-in for OneTrust's consent SDK (see OTPublishersHeadlessSDK.kt).
package com.onetrust.otpublishers.headless.Public.Response

data class OTResponse(val responseType: String, val responseCode: Int, val responseMessage: String)
