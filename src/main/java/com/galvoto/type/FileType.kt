/*
 * Maps the GraphQL enum FileType to four file categories, and safeValueOf turns any unlisted
 * string into UNKNOWN__ so that parsing never fails.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class FileType(
  val rawValue: String,
) {
  AUDIO("AUDIO"),
  BINARY("BINARY"),
  DOCUMENT("DOCUMENT"),
  IMAGE("IMAGE"),
  /**
   * An enum value that isn't statically known to this client version.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "FileType",
      values = listOf(
        "AUDIO",
        "BINARY",
        "DOCUMENT",
        "IMAGE"
      )
    )

    fun knownValues(): Array<FileType> {
        return arrayOf(
          AUDIO,
          BINARY,
          DOCUMENT,
          IMAGE,
      )
    }

    fun safeValueOf(rawValue: String): FileType {
      // The comparison is case-sensitive, so "IMAGE" gives IMAGE, while "image" or "VIDEO" gives
      // UNKNOWN__.
      return FileType.values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
