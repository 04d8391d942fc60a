/*
 * Holds the schema object type "AsyncFnState" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class AsyncFnState {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AsyncFnState").build()
  }
}
