/*
 * Holds the schema object type "Account" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Account {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Account").build()
  }
}
