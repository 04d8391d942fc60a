/*
 * Holds an Apollo ObjectType named "Role", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Role {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Role").build()
  }
}
