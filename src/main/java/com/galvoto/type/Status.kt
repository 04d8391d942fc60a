/*
 * Mirrors the schema's Status enum on the client, pairing each constant with its exact wire
 * string. safeValueOf turns a raw server string into a constant and never throws. knownValues and
 * the EnumType list both hold the nineteen schema values and leave out the fallback.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class Status(val rawValue: String) {
  ARCHIVED("ARCHIVED"),
  CANCELED("CANCELED"),
  DECLINED("DECLINED"),
  DELETED("DELETED"),
  DRAFT("DRAFT"),
  ERROR("ERROR"),
  EXPIRED("EXPIRED"),
  HIDDEN("HIDDEN"),
  PENDING("PENDING"),
  PROCESSING("PROCESSING"),
  PUBLISHED("PUBLISHED"),
  QUEUED("QUEUED"),
  REJECTED("REJECTED"),
  RESOLVED("RESOLVED"),
  SCHEDULED("SCHEDULED"),
  SOLD_EXCLUSIVE("SOLD_EXCLUSIVE"),
  SUSPENDED("SUSPENDED"),
  SYSTEM_ARCHIVED("SYSTEM_ARCHIVED"),
  UNDER_REVIEW("UNDER_REVIEW"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "Status",
      values = listOf("ARCHIVED", "CANCELED", "DECLINED", "DELETED", "DRAFT", "ERROR", "EXPIRED",
          "HIDDEN", "PENDING", "PROCESSING", "PUBLISHED", "QUEUED", "REJECTED", "RESOLVED",
          "SCHEDULED", "SOLD_EXCLUSIVE", "SUSPENDED", "SYSTEM_ARCHIVED", "UNDER_REVIEW")
    )

    /**
     * Matching is exact and case-sensitive over all constants, UNKNOWN__ included, so "PUBLISHED"
     * gives PUBLISHED and "published" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Status = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<Status> = arrayOf(
      ARCHIVED,
      CANCELED,
      DECLINED,
      DELETED,
      DRAFT,
      ERROR,
      EXPIRED,
      HIDDEN,
      PENDING,
      PROCESSING,
      PUBLISHED,
      QUEUED,
      REJECTED,
      RESOLVED,
      SCHEDULED,
      SOLD_EXCLUSIVE,
      SUSPENDED,
      SYSTEM_ARCHIVED,
      UNDER_REVIEW
    )
  }
}
