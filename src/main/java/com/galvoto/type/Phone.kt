/*
 * Holds an Apollo ObjectType named "Phone", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Phone {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Phone").build()
  }
}
