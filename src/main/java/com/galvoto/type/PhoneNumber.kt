/*
 * Holds an Apollo ObjectType named "PhoneNumber", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class PhoneNumber {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PhoneNumber").build()
  }
}
