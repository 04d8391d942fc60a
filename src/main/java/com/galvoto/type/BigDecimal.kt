package com.galvoto.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * A BigDecimal can represent arbitrary precision decimal numbers.
 */
class BigDecimal {
  companion object {
    /**
     * The scalar names its adapter class only as a string, so the compiler never checks it.
     */
    val type: CustomScalarType = CustomScalarType(
      "BigDecimal",
      "com.apollographql.apollo3.adapter.BigDecimal"
    )
  }
}
