/*
 * Builds a GraphQL input object of track metadata and serializes it for an Apollo request. Each of
 * the 23 properties is an Input wrapper that is either absent or defined, and a defined one may
 * still hold null. The marshaller walks the properties in declaration order and writes only the
 * defined ones. An absent field is left out of the variables entirely, while a defined null is
 * sent as an explicit null. Four properties are string lists, written item by item through a
 * nested list writer.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to absent, so MetadataInput(title = Input.fromNullable("Intro"))
 * marshals to a single title key and nothing else.
 */
data class MetadataInput(
  val artistName: Input<String?> = Input.absent(),
  val bpm: Input<Int?> = Input.absent(),
  val bpmVariation: Input<String?> = Input.absent(),
  val contentType: Input<String?> = Input.absent(),
  val description: Input<String?> = Input.absent(),
  val energy: Input<String?> = Input.absent(),
  val energyVariation: Input<String?> = Input.absent(),
  val exclusive: Input<Boolean?> = Input.absent(),
  val free: Input<Boolean?> = Input.absent(),
  val genres: Input<List<String>?> = Input.absent(),
  val instrumentation: Input<String?> = Input.absent(),
  val instruments: Input<List<String>?> = Input.absent(),
  val itemCount: Input<Int?> = Input.absent(),
  val keyNote: Input<String?> = Input.absent(),
  val language: Input<String?> = Input.absent(),
  val moodValence: Input<String?> = Input.absent(),
  val moods: Input<List<String>?> = Input.absent(),
  val offerOnly: Input<Boolean?> = Input.absent(),
  val quality: Input<String?> = Input.absent(),
  val tags: Input<List<String>?> = Input.absent(),
  val title: Input<String?> = Input.absent(),
  val vocalGender: Input<String?> = Input.absent(),
  val vocalPresence: Input<String?> = Input.absent()
) : InputType {
  /**
   * Returns a deferred lambda: nothing is written until Apollo invokes it with a writer while
   * building the request variables.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (artistName.defined) {
      // The defined flag, not the value, decides whether the key appears, so a defined null still
      // writes artistName as null.
      writer.writeString("artistName", artistName.value)
    }
    if (bpm.defined) {
      writer.writeInt("bpm", bpm.value)
    }
    if (bpmVariation.defined) {
      writer.writeString("bpmVariation", bpmVariation.value)
    }
    if (contentType.defined) {
      writer.writeString("contentType", contentType.value)
    }
    if (description.defined) {
      writer.writeString("description", description.value)
    }
    if (energy.defined) {
      writer.writeString("energy", energy.value)
    }
    if (energyVariation.defined) {
      writer.writeString("energyVariation", energyVariation.value)
    }
    if (exclusive.defined) {
      writer.writeBoolean("exclusive", exclusive.value)
    }
    if (free.defined) {
      writer.writeBoolean("free", free.value)
    }
    if (genres.defined) {
      // A null list maps to a null ListWriter through ?.let, so the key is sent as null rather
      // than as an empty list. A non-null empty list produces an empty list.
      writer.writeList("genres", genres.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            // Items are written in list order, and duplicates are kept.
            listItemWriter.writeString(item)
          }
        }
      })
    }
    if (instrumentation.defined) {
      writer.writeString("instrumentation", instrumentation.value)
    }
    if (instruments.defined) {
      writer.writeList("instruments", instruments.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            listItemWriter.writeString(item)
          }
        }
      })
    }
    if (itemCount.defined) {
      // itemCount, like bpm, is written as an integer rather than a string.
      writer.writeInt("itemCount", itemCount.value)
    }
    if (keyNote.defined) {
      writer.writeString("keyNote", keyNote.value)
    }
    if (language.defined) {
      writer.writeString("language", language.value)
    }
    if (moodValence.defined) {
      writer.writeString("moodValence", moodValence.value)
    }
    if (moods.defined) {
      writer.writeList("moods", moods.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            listItemWriter.writeString(item)
          }
        }
      })
    }
    if (offerOnly.defined) {
      writer.writeBoolean("offerOnly", offerOnly.value)
    }
    if (quality.defined) {
      writer.writeString("quality", quality.value)
    }
    if (tags.defined) {
      writer.writeList("tags", tags.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            listItemWriter.writeString(item)
          }
        }
      })
    }
    if (title.defined) {
      writer.writeString("title", title.value)
    }
    if (vocalGender.defined) {
      writer.writeString("vocalGender", vocalGender.value)
    }
    if (vocalPresence.defined) {
      // This is the last field written; a new property needs its own defined check in this block,
      // or it is never sent.
      writer.writeString("vocalPresence", vocalPresence.value)
    }
  }
}
