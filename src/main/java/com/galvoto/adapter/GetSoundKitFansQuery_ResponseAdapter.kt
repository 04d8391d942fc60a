/*
 * Converts GetSoundKitFansQuery response JSON into model objects and back, using one adapter per
 * nesting level. Data reads soundKit, SoundKit reads fans, and Fans reads __typename and then
 * passes the same JSON object to PageFanFragmentImpl_ResponseAdapter. Fans reads its object twice,
 * so SoundKit wraps it with buffered obj(true), while Data wraps SoundKit with plain obj(). Each
 * toJson writes the fields in the same order that fromJson reads them.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetSoundKitFansQuery
import com.galvoto.fragment.PageFanFragmentImpl_ResponseAdapter

public object GetSoundKitFansQuery_ResponseAdapter {
  public object Data : Adapter<GetSoundKitFansQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("soundKit")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSoundKitFansQuery.Data {
      var soundKit: GetSoundKitFansQuery.SoundKit? = null

      // selectName returns 0 when the next name is soundKit. Any other result, such as reaching
      // the end of the object, stops the loop. A response without soundKit therefore yields
      // Data(null).
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Because of nullable(), a JSON null becomes a null soundKit instead of being handed to
          // the object adapter.
          0 -> soundKit = SoundKit.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSoundKitFansQuery.Data(soundKit)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSoundKitFansQuery.Data
    ) {
      writer.name("soundKit")
      SoundKit.obj().nullable().toJson(writer, customScalarAdapters,
          value.soundKit)
    }
  }

  public object SoundKit : Adapter<GetSoundKitFansQuery.SoundKit> {
    public val RESPONSE_NAMES: List<String> = listOf("fans")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSoundKitFansQuery.SoundKit {
      var fans: GetSoundKitFansQuery.Fans? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the fans object so Fans.fromJson can rewind it and read it a second
          // time for the fragment.
          0 -> fans = Fans.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSoundKitFansQuery.SoundKit(fans)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSoundKitFansQuery.SoundKit
    ) {
      writer.name("fans")
      Fans.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.fans)
    }
  }

  public object Fans : Adapter<GetSoundKitFansQuery.Fans> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSoundKitFansQuery.Fans {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The reader returns to the start of the buffered fans object, so the fragment adapter sees
      // every field, including those the loop skipped.
      reader.rewind()
      val pageFanFragment =
          PageFanFragmentImpl_ResponseAdapter.PageFanFragment.fromJson(reader, customScalarAdapters)

      // If the object had no __typename, __typename!! throws, even though the fragment has already
      // been read.
      return GetSoundKitFansQuery.Fans(__typename!!, pageFanFragment)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSoundKitFansQuery.Fans
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object right after __typename, because no new
      // object is opened here. The enclosing obj() adapter opens and closes that object.
      PageFanFragmentImpl_ResponseAdapter.PageFanFragment.toJson(writer, customScalarAdapters,
          value.pageFanFragment)
    }
  }
}
