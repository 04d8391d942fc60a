/*
 * Maps the Long custom scalar to kotlin.Long; in this package, a bare Long names this class.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.CustomScalarType

class Long {
  companion object {
    val type: CustomScalarType = CustomScalarType("Long", "kotlin.Long")
  }
}
