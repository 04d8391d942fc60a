/*
 * Turns the first warning of a PaymentAccountStatus into a WARNING InformationModel, or null when
 * there are no warnings.
 */
package com.galvoto.payments.extensions

import com.galvoto.models.payments.PaymentAccountStatus
import com.galvoto.views.models.InformationModel

fun PaymentAccountStatus.getInformationModel(): InformationModel? {
    val msg = warnings.getOrNull(0)
    return msg?.let {
        InformationModel(InformationModel.Type.WARNING, subtitleText = it)
    }
}
