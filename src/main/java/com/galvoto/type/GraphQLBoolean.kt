/*
 * Maps the schema's built-in Boolean scalar to kotlin.Boolean.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
