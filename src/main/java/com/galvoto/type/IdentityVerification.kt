/*
 * Holds the schema object type "IdentityVerification" as a shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class IdentityVerification {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "IdentityVerification").build()
  }
}
