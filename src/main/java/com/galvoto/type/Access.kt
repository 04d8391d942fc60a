/*
 * Holds the schema object type "Access" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Access {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Access").build()
  }
}
