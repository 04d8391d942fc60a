/*
 * Maps the Date custom scalar to java.util.Date; InputV2 pairs it with DateAdapter.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.CustomScalarType

class Date {
  companion object {
    val type: CustomScalarType = CustomScalarType("Date", "java.util.Date")
  }
}
