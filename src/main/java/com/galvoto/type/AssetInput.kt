package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class AssetInput(
  val `file`: Optional<FileInput?> = Optional.Absent,
)
