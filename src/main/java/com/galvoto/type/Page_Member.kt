/*
 * Holds an Apollo ObjectType named "Page_Member", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Page_Member {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Page_Member").build()
  }
}
