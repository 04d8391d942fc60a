/*
 * Holds the schema object type "Config" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Config {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Config").build()
  }
}
