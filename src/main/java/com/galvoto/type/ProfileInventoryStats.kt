/*
 * Holds an Apollo ObjectType named "ProfileInventoryStats", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ProfileInventoryStats {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ProfileInventoryStats").build()
  }
}
