/*
 * Exposes the schema object type named ImageSizeSet through a companion constant.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ImageSizeSet {
  companion object {
    val type: ObjectType = ObjectType.Builder("ImageSizeSet").build()
  }
}
