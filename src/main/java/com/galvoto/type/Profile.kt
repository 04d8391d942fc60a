/*
 * Holds an Apollo ObjectType named "Profile", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Profile {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Profile").build()
  }
}
