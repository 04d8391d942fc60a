/*
 * Maps each TermsType case to the TermsAcceptanceType case of the same name, with no fallback
 * branch.
 */
package com.galvoto.mobile.creation.support.extensions

import com.galvoto.models.auth.TermsType
import com.galvoto.type.TermsAcceptanceType

fun TermsType.getTermsAcceptanceType(): TermsAcceptanceType =
    when (this) {
        TermsType.EXPLICIT -> TermsAcceptanceType.EXPLICIT
        TermsType.IMPLICIT -> TermsAcceptanceType.IMPLICIT
    }
