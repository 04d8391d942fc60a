/*
 * Handles the OneTrust headless SDK setup result: success pulls banner, preference-center and
 * common data from the held SDK instance, and failure logs the error.
 */
package com.galvoto.mobile

import com.galvoto.global.extensions.logE
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class MainApplicationSetupOneTrustCallback(val otPublishersHeadlessSDK: OTPublishersHeadlessSDK) : OTCallback {
    override fun onSuccess(otSuccessResponse: OTResponse) {
        // Fetch the SDK data once setup has succeeded
        otPublishersHeadlessSDK.getBannerData()
        otPublishersHeadlessSDK.getPreferenceCenterData()
        otPublishersHeadlessSDK.getCommonData()
    }

    override fun onFailure(otErrorResponse: OTResponse) {
        otErrorResponse.responseCode
        otErrorResponse.responseMessage
        // A failure is only logged under MAIN_APP; nothing is retried or rethrown to the caller.
        logE("MAIN_APP", otErrorResponse.toString())
    }

}
