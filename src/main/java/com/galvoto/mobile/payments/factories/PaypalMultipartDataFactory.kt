/*
 * Copies the status and action URL of a PayPal onboarding query result into PaypalMultipartData,
 * unchanged.
 */
package com.galvoto.mobile.payments.factories

import com.galvoto.GetConnectPaypalMultipartQuery
import com.galvoto.payments.models.PaypalMultipartData

class PaypalMultipartDataFactory {
    companion object {
        fun initWith(onboarding: GetConnectPaypalMultipartQuery.PaypalOnboarding): PaypalMultipartData =
            PaypalMultipartData(onboarding.status, onboarding.actionUrl)
    }
}
