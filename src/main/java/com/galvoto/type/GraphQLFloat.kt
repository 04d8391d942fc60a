/*
 * Maps the schema's built-in Float scalar to kotlin.Double.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
