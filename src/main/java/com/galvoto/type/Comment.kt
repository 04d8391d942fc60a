/*
 * Declares the Comment object type, which has no interfaces attached.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A user comment
 */
class Comment {
  companion object {
    val type: ObjectType = ObjectType.Builder("Comment").build()
  }
}
