package com.galvoto.profile.account.verification.models

/**
 * What a code verifies, and how many digits its code has.
 */
enum class VerificationType(val totalDigits: Int) {
    EMAIL(6),
    PHONE(6)
}
