/*
 * Exposes only the Page_Playlist schema object type; instances carry no fields.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Page Playlist
 */
class Page_Playlist() {
  companion object {
    val type: ObjectType = ObjectType.Builder("Page_Playlist").build()
  }
}
