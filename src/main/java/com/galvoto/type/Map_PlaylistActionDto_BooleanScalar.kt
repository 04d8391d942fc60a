/*
 * Declares a custom scalar type whose values map to kotlin.Any, exposed through a companion
 * constant.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.CustomScalarType

class Map_PlaylistActionDto_BooleanScalar {
  companion object {
    /**
     * Kotlin Any type
     */
    val type: CustomScalarType = CustomScalarType("Map_PlaylistActionDto_BooleanScalar", "kotlin.Any")
  }
}
