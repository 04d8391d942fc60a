/*
 * Holds an Apollo ObjectType named "ProKitContext", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ProKitContext {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ProKitContext").build()
  }
}
