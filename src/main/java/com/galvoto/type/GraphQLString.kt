/*
 * Maps the schema's built-in String scalar to kotlin.String.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
