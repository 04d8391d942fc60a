/*
 * Holds the schema object type "MemberUrls" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class MemberUrls {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MemberUrls").build()
  }
}
