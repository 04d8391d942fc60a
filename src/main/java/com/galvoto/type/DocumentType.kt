/*
 * Lists the document formats known to the GraphQL schema, with PDF as the only real one.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class DocumentType(override val rawValue: String) : EnumValue {
  PDF("PDF"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any other string, even "pdf", becomes UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DocumentType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
