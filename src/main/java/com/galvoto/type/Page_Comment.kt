/*
 * Exposes only the Page_Comment schema object type; instances carry no fields.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Page Comment
 */
class Page_Comment() {
  companion object {
    val type: ObjectType = ObjectType.Builder("Page_Comment").build()
  }
}
