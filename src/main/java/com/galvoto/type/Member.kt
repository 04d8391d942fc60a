/*
 * Holds the schema object type "Member" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Member {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Member").build()
  }
}
