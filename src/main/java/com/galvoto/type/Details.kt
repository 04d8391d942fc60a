/*
 * Holds the schema object type "Details" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Details {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Details").build()
  }
}
