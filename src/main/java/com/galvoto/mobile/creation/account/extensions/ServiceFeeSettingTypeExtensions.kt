/*
 * Converts the app's service fee setting into the GraphQL AccountPaymentServiceFeeSetting type
 * used in requests.
 */
package com.galvoto.mobile.creation.account.extensions

import com.galvoto.models.auth.ServiceFeeSettingType
import com.galvoto.type.AccountPaymentServiceFeeSetting

fun ServiceFeeSettingType.getServiceFeeSettingTypeGraphQl(): AccountPaymentServiceFeeSetting {
    // There is no else branch, so adding a ServiceFeeSettingType constant fails compilation until
    // it is mapped here.
    return when(this) {
        ServiceFeeSettingType.INCLUDED -> AccountPaymentServiceFeeSetting.INCLUDED
        ServiceFeeSettingType.EXCLUDED -> AccountPaymentServiceFeeSetting.EXCLUDED
        ServiceFeeSettingType.PARTIAL -> AccountPaymentServiceFeeSetting.PARTIAL
    }
}
