/*
 * Holds an Apollo ObjectType named "TermsOfUse", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class TermsOfUse {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "TermsOfUse").build()
  }
}
