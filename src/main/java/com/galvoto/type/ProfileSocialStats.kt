/*
 * Holds an Apollo ObjectType named "ProfileSocialStats", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ProfileSocialStats {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ProfileSocialStats").build()
  }
}
