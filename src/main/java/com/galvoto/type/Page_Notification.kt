/*
 * Holds an Apollo ObjectType named "Page_Notification", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Page_Notification {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Page_Notification").build()
  }
}
