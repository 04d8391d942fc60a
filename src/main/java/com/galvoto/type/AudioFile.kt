/*
 * Holds only the Apollo descriptor for the AudioFile object type; instances carry no data.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class AudioFile {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "AudioFile"
    ).build()
  }
}
