/*
 * Holds the schema object type "MfaUrl" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class MfaUrl {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MfaUrl").build()
  }
}
