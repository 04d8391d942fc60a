/*
 * Maps raw payment channel strings to enum constants, with UNKNOWN__ as the fallback that type and
 * knownValues leave out.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * payment channel
 */
enum class PaymentChannel(
  val rawValue: String
) {
  ANDROID("ANDROID"),
  IOS("IOS"),
  WEB("WEB"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "PaymentChannel",
      values = listOf("ANDROID", "IOS", "WEB")
    )

    /**
     * For example, "IOS" returns IOS, while "ios" or any unlisted channel returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PaymentChannel {
      for (value in PaymentChannel.values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    fun knownValues(): Array<PaymentChannel> = arrayOf(ANDROID, IOS, WEB)
  }
}
