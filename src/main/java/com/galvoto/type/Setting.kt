/*
 * Holds an Apollo ObjectType named "Setting", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Setting {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Setting").build()
  }
}
