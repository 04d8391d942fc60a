/*
 * Holds an Apollo ObjectType named "VeriffSessionForProduct", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class VeriffSessionForProduct {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "VeriffSessionForProduct").build()
  }
}
