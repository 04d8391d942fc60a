/*
 * Maps this custom scalar to kotlin.Any, so values arrive untyped and callers must cast them.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.CustomScalarType

class Map_InteractionAction_BooleanScalar {
  companion object {
    val type: CustomScalarType = CustomScalarType("Map_InteractionAction_BooleanScalar", "kotlin.Any")
  }
}
