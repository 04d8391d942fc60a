/*
 * Holds an Apollo ObjectType named "SocialLink", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class SocialLink {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "SocialLink").build()
  }
}
