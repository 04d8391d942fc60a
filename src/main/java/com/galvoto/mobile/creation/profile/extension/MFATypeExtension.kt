/*
 * Maps each app MFAType one to one onto the GraphQL MfaType, sending UNKNOWN as the UNKNOWN__
 * value.
 */
package com.galvoto.mobile.creation.profile.extension

import com.galvoto.models.auth.MFAType
import com.galvoto.type.MfaType

fun MFAType.getMFAType(): MfaType {
    return when (this) {
        MFAType.SMS -> MfaType.SMS
        MFAType.VIRTUAL -> MfaType.VIRTUAL
        MFAType.NONE -> MfaType.NONE
        MFAType.UNKNOWN -> MfaType.UNKNOWN__
    }
}
