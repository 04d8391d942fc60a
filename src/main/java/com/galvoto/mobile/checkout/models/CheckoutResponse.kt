/*
 * Turns a CheckoutResponseAPI into a CheckoutResponse by copying its five fields. initWith throws
 * on null input, and initWithSafe runs the same conversion through
 * AnalyticsManager.runSafelyAndLog and returns a nullable result.
 */
package com.galvoto.mobile.checkout.models

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.cart.responses.CheckoutResponseAPI
import com.galvoto.global.exceptions.ParsingException

class CheckoutResponse(val code: Int, val message: String, val paypalUrl: String?, val invoiceNumber: String?, val encryptedInvoiceNumber: String?){

    companion object {
        fun initWith(checkoutResponseApi: CheckoutResponseAPI?):CheckoutResponse {
            // A null API object raises a ParsingException instead of yielding a response with
            // made-up defaults.
            val api = checkoutResponseApi ?: throw ParsingException.decodingException("$checkoutResponseApi", "checkoutResponseApi is Null")
            return CheckoutResponse(api.code, api.message, api.paypalUrl, api.invoiceNumber, api.encryptedInvoiceNumber)
        }

        fun initWithSafe(checkoutResponseApi: CheckoutResponseAPI?):CheckoutResponse? {
            return AnalyticsManager.runSafelyAndLog{
                initWith(checkoutResponseApi)
            }
        }
    }
}
