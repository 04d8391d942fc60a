/*
 * Holds the schema object type "AccountPreferences" as a shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class AccountPreferences {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AccountPreferences").build()
  }
}
