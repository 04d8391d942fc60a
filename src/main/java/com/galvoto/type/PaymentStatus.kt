/*
 * Maps payment status strings to Kotlin constants, with UNKNOWN__ catching any string the client
 * does not list.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class PaymentStatus(val rawValue: String) {
  AUTHORISED("AUTHORISED"),

  CANCELED("CANCELED"),

  CAPTURED("CAPTURED"),

  DRAFT("DRAFT"),

  ERROR("ERROR"),

  IN_DISPUTE("IN_DISPUTE"),

  PAID("PAID"),

  PENDING("PENDING"),

  REFUNDED("REFUNDED"),

  REFUSED("REFUSED"),

  /**
   * Left out of the schema values below; it stands for any received status that no other constant
   * matches.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the ten schema values, without UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "PaymentStatus",
      values = listOf(
        "AUTHORISED",
        "CANCELED",
        "CAPTURED",
        "DRAFT",
        "ERROR",
        "IN_DISPUTE",
        "PAID",
        "PENDING",
        "REFUNDED",
        "REFUSED"
      )
    )

    /**
     * Matches the exact, case-sensitive string, so "PAID" gives PAID while "paid" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PaymentStatus {
      return when (rawValue) {
        "AUTHORISED" -> AUTHORISED
        "CANCELED" -> CANCELED
        "CAPTURED" -> CAPTURED
        "DRAFT" -> DRAFT
        "ERROR" -> ERROR
        "IN_DISPUTE" -> IN_DISPUTE
        "PAID" -> PAID
        "PENDING" -> PENDING
        "REFUNDED" -> REFUNDED
        "REFUSED" -> REFUSED
        else -> UNKNOWN__
      }
    }

    /**
     * Returns a new array of every constant except UNKNOWN__, in the schema list's order.
     */
    fun knownValues(): Array<PaymentStatus> = arrayOf(
      AUTHORISED,
      CANCELED,
      CAPTURED,
      DRAFT,
      ERROR,
      IN_DISPUTE,
      PAID,
      PENDING,
      REFUNDED,
      REFUSED
    )
  }
}
