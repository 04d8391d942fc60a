/*
 * Holds an Apollo ObjectType named "Stream", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Stream {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Stream").build()
  }
}
