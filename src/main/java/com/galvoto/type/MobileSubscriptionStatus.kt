/*
 * Maps raw subscription status strings to enum constants. The type descriptor and knownValues list
 * the same ten values in the same order and leave out UNKNOWN__, which only serves as the fallback
 * for strings that match nothing.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class MobileSubscriptionStatus(
  val rawValue: String
) {
  CANCELLATION_FAILED_DUE_CHARGEBEE_INCONSISTENT_STATUS("CANCELLATION_FAILED_DUE_CHARGEBEE_INCONSISTENT_STATUS"),
  CANCELLATION_FAILED_DUE_INCONSISTENT_USER("CANCELLATION_FAILED_DUE_INCONSISTENT_USER"),
  CANCELLED("CANCELLED"),
  CANCELLED_WITH_BALANCE("CANCELLED_WITH_BALANCE"),
  EXPIRED("EXPIRED"),
  EXPIRED_AND_IN_GRACE_PERIOD("EXPIRED_AND_IN_GRACE_PERIOD"),
  NEW("NEW"),
  SUBSCRIBED("SUBSCRIBED"),
  SUBSCRIBED_IN_TRIAL_PERIOD("SUBSCRIBED_IN_TRIAL_PERIOD"),
  /**
   * UNKNOWN is a real value listed in type and knownValues; it is a different constant from the
   * UNKNOWN__ fallback below.
   */
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "MobileSubscriptionStatus",
      values = listOf("CANCELLATION_FAILED_DUE_CHARGEBEE_INCONSISTENT_STATUS", "CANCELLATION_FAILED_DUE_INCONSISTENT_USER", "CANCELLED", "CANCELLED_WITH_BALANCE", "EXPIRED", "EXPIRED_AND_IN_GRACE_PERIOD", "NEW", "SUBSCRIBED", "SUBSCRIBED_IN_TRIAL_PERIOD", "UNKNOWN")
    )

    /**
     * Scans constants in declaration order, comparing strings exactly: "UNKNOWN" returns UNKNOWN,
     * while an unlisted string such as "PAUSED" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MobileSubscriptionStatus {
      for (value in MobileSubscriptionStatus.values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    /**
     * Keep this array in step with the values list in type when adding statuses.
     */
    fun knownValues(): Array<MobileSubscriptionStatus> = arrayOf(CANCELLATION_FAILED_DUE_CHARGEBEE_INCONSISTENT_STATUS,
        CANCELLATION_FAILED_DUE_INCONSISTENT_USER,
        CANCELLED,
        CANCELLED_WITH_BALANCE,
        EXPIRED,
        EXPIRED_AND_IN_GRACE_PERIOD,
        NEW,
        SUBSCRIBED,
        SUBSCRIBED_IN_TRIAL_PERIOD,
        UNKNOWN)
  }
}
