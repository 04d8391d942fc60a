/*
 * Maps the schema's single-value SystemDiscount enum and decodes raw strings with safeValueOf.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class SystemDiscount(val rawValue: String) {
  PRO_KIT_DISCOUNT("PRO_KIT_DISCOUNT"),
  /**
   * safeValueOf returns this for anything but "PRO_KIT_DISCOUNT", and it is not part of the schema
   * list.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "SystemDiscount",
      values = listOf("PRO_KIT_DISCOUNT")
    )

    fun safeValueOf(rawValue: String): SystemDiscount = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    fun knownValues(): Array<SystemDiscount> = arrayOf(
      PRO_KIT_DISCOUNT
    )
  }
}
