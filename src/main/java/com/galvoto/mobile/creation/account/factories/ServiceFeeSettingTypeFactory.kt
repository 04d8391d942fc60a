/*
 * Parses a service fee setting name into ServiceFeeSettingType by comparing it against enum
 * constant names.
 */
package com.galvoto.mobile.creation.account.factories

import com.galvoto.models.auth.ServiceFeeSettingType

class ServiceFeeSettingTypeFactory {
    companion object {
        /**
         * A null or unrecognized name returns null, leaving callers such as
         * CartPaymentSettingsFactory to choose a default.
         */
        fun initWith(name: String?): ServiceFeeSettingType? = when (name) {
            ServiceFeeSettingType.EXCLUDED.name -> ServiceFeeSettingType.EXCLUDED
            ServiceFeeSettingType.INCLUDED.name -> ServiceFeeSettingType.INCLUDED
            ServiceFeeSettingType.PARTIAL.name -> ServiceFeeSettingType.INCLUDED
            else -> null
        }
    }
}
