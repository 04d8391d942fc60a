/*
 * Maps the GraphQL enum IdentityVerificationStatus to its five known states, with UNKNOWN__
 * reserved for strings this client does not list.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class IdentityVerificationStatus(
  val rawValue: String,
) {
  APPROVED("APPROVED"),
  DECLINED("DECLINED"),
  DRAFT("DRAFT"),
  PENDING("PENDING"),
  SUBMITTED("SUBMITTED"),
  /**
   * An enum value that isn't statically known to this client version.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the known names in alphabetical order, the same order as knownValues(); that order is
     * not the sequence of the verification process.
     */
    val type: EnumType = EnumType(
      name = "IdentityVerificationStatus",
      values = listOf(
        "APPROVED",
        "DECLINED",
        "DRAFT",
        "PENDING",
        "SUBMITTED"
      )
    )

    fun knownValues(): Array<IdentityVerificationStatus> {
        return arrayOf(
          APPROVED,
          DECLINED,
          DRAFT,
          PENDING,
          SUBMITTED,
      )
    }

    fun safeValueOf(rawValue: String): IdentityVerificationStatus {
      // Scans all six constants for an exact rawValue match, so "PENDING" gives PENDING, while a
      // status unknown to this client, or a different case, gives UNKNOWN__.
      return IdentityVerificationStatus.values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
