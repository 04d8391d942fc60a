package com.galvoto.onboarding.publishing.extensions

import com.galvoto.onboarding.R

/**
 * The error an IPI number shows while it is typed: none while it is empty or 9 to 11 characters
 * long, else the invalid-number message.
 */
fun String.getErrorMessageForValidIPI(): Int? =
    if (trim().isEmpty() || trim().length in 9..11) null else R.string.error_invalid_ipi_number
