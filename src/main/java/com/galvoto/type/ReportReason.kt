/*
 * Holds an Apollo ObjectType named "ReportReason", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ReportReason {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ReportReason").build()
  }
}
