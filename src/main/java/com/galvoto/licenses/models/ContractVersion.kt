/*
 * Distinguishes a current contract version from a legacy one.
 */
package com.galvoto.licenses.models

enum class ContractVersion {
    CURRENT,
    LEGACY,
}
