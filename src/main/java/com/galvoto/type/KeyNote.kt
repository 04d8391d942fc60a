/*
 * Lists musical keys plus NONE as GraphQL enum values whose rawValue equals the constant name.
 * safeValueOf compares the raw string exactly, case included, and returns UNKNOWN__ when nothing
 * matches, so unlisted strings never throw.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class KeyNote(
  override val rawValue: String
) : EnumValue {
  A_FLAT_MAJOR("A_FLAT_MAJOR"),
  A_FLAT_MINOR("A_FLAT_MINOR"),
  A_MAJOR("A_MAJOR"),
  A_MINOR("A_MINOR"),
  A_SHARP_MAJOR("A_SHARP_MAJOR"),
  A_SHARP_MINOR("A_SHARP_MINOR"),
  B_FLAT_MAJOR("B_FLAT_MAJOR"),
  B_FLAT_MINOR("B_FLAT_MINOR"),
  B_MAJOR("B_MAJOR"),
  B_MINOR("B_MINOR"),
  C_FLAT_MAJOR("C_FLAT_MAJOR"),
  C_MAJOR("C_MAJOR"),
  C_MINOR("C_MINOR"),
  C_SHARP_MAJOR("C_SHARP_MAJOR"),
  C_SHARP_MINOR("C_SHARP_MINOR"),
  D_FLAT_MAJOR("D_FLAT_MAJOR"),
  D_FLAT_MINOR("D_FLAT_MINOR"),
  D_MAJOR("D_MAJOR"),
  D_MINOR("D_MINOR"),
  D_SHARP_MAJOR("D_SHARP_MAJOR"),
  D_SHARP_MINOR("D_SHARP_MINOR"),
  E_FLAT_MAJOR("E_FLAT_MAJOR"),
  E_FLAT_MINOR("E_FLAT_MINOR"),
  E_MAJOR("E_MAJOR"),
  E_MINOR("E_MINOR"),
  F_MAJOR("F_MAJOR"),
  F_MINOR("F_MINOR"),
  F_SHARP_MAJOR("F_SHARP_MAJOR"),
  F_SHARP_MINOR("F_SHARP_MINOR"),
  G_FLAT_MAJOR("G_FLAT_MAJOR"),
  G_MAJOR("G_MAJOR"),
  G_MINOR("G_MINOR"),
  G_SHARP_MAJOR("G_SHARP_MAJOR"),
  G_SHARP_MINOR("G_SHARP_MINOR"),
  /**
   * NONE is an ordinary declared value and is distinct from UNKNOWN__, which marks only an
   * unrecognized raw string.
   */
  NONE("NONE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * For example, safeValueOf("a_minor") returns UNKNOWN__ because == is case-sensitive.
     */
    fun safeValueOf(rawValue: String): KeyNote = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
