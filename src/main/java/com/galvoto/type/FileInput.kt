package com.galvoto.type

import com.apollographql.apollo3.api.Optional
import kotlin.Long

/**
 * Input object for representing file information.
 *
 * @param assetId Identifier of the file
 * @param contentType Content type of the file
 * @param name Assigned name to the file
 * @param timestamp Timestamp of the file
 */
data class FileInput(
  val assetId: Optional<String?> = Optional.Absent,
  val contentType: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val timestamp: Optional<Long?> = Optional.Absent,
)
