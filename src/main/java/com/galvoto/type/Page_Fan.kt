/*
 * Exposes only the Page_Fan schema object type; instances carry no fields.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Page Fan
 */
class Page_Fan() {
  companion object {
    val type: ObjectType = ObjectType.Builder("Page_Fan").build()
  }
}
