/*
 * Maps the schema's built-in Int scalar to kotlin.Int.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
