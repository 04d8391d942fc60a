/*
 * Holds an Apollo ObjectType named "SimulateServiceFee", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class SimulateServiceFee {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "SimulateServiceFee").build()
  }
}
