/*
 * Exposes the ObjectType descriptor for ExposedListenerOnboarding; instances hold no data.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ExposedListenerOnboarding {
  companion object {
    val type: ObjectType = ObjectType.Builder("ExposedListenerOnboarding").build()
  }
}
