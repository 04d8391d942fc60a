/*
 * Holds an Apollo ObjectType named "PerformanceRightOrganisation", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class PerformanceRightOrganisation {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PerformanceRightOrganisation").build()
  }
}
