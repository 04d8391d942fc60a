/*
 * Turns a set of optional inventory metadata filters into the fields of a GraphQL input object,
 * using Apollo's input marshalling API. Each constructor property wraps its value in Input, which
 * records whether the value was given at all, separately from the value itself. The marshaller
 * visits the properties in a fixed order and writes each given one under its own field name. Enum
 * values are sent as their rawValue strings, lists through a ListWriter, and Int and Boolean
 * values directly.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a caller sets only the filters it needs. An absent
 * property is left out of the request, which differs from one that is given with a null value.
 */
data class InventoryMetadataInput(
  val bpmVariation: Input<BpmVariation> = Input.absent(),
  val bpms: Input<List<Int>> = Input.absent(),
  val energy: Input<Energy> = Input.absent(),
  val energyVariation: Input<EnergyVariation> = Input.absent(),
  val exclusiveOnly: Input<Boolean> = Input.absent(),
  val freeDownload: Input<Boolean> = Input.absent(),
  val genres: Input<List<String>> = Input.absent(),
  val instrumentation: Input<Instrumentation> = Input.absent(),
  val instruments: Input<List<String>> = Input.absent(),
  val itemCount: Input<Int> = Input.absent(),
  val keyNote: Input<KeyNote> = Input.absent(),
  val keys: Input<List<String>> = Input.absent(),
  val languages: Input<List<String>> = Input.absent(),
  val moodValence: Input<MoodValence> = Input.absent(),
  val moods: Input<List<String>> = Input.absent(),
  val tags: Input<List<String>> = Input.absent(),
  val vocalGender: Input<VocalGender> = Input.absent(),
  val vocalPresence: Input<VocalPresence> = Input.absent()
) : InputType {
  // Only fields that were explicitly set are written.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (bpmVariation.defined) {
      // A defined Input can still hold null; the safe call then passes null, so the field is sent
      // as an explicit null rather than skipped.
      writer.writeString("bpmVariation", bpmVariation.value?.rawValue)
    }
    if (bpms.defined) {
      // The ListWriter is created only for a non-null list; a defined null list is written as
      // null. An empty list gives an empty array, and elements keep their list order.
      writer.writeList("bpms", bpms.value?.let { _v -> InputFieldWriter.ListWriter { _listItemWriter ->
        _v.forEach {
          // Each BPM value is written as an Int.
          _listItemWriter.writeInt(it)
        }
      }
      })
    }
    if (energy.defined) {
      writer.writeString("energy", energy.value?.rawValue)
    }
    if (energyVariation.defined) {
      writer.writeString("energyVariation", energyVariation.value?.rawValue)
    }
    if (exclusiveOnly.defined) {
      // The Boolean is passed through unchanged, so a defined null is sent as null rather than
      // false.
      writer.writeBoolean("exclusiveOnly", exclusiveOnly.value)
    }
    if (freeDownload.defined) {
      writer.writeBoolean("freeDownload", freeDownload.value)
    }
    if (genres.defined) {
      writer.writeList("genres", genres.value?.let { _v -> InputFieldWriter.ListWriter { _listItemWriter ->
        _v.forEach {
          _listItemWriter.writeString(it)
        }
      }
      })
    }
    if (instrumentation.defined) {
      writer.writeString("instrumentation", instrumentation.value?.rawValue)
    }
    if (instruments.defined) {
      writer.writeList("instruments", instruments.value?.let { _v -> InputFieldWriter.ListWriter { _listItemWriter ->
        _v.forEach {
          _listItemWriter.writeString(it)
        }
      }
      })
    }
    if (itemCount.defined) {
      // The count is written as a plain Int, and a defined null is sent as null.
      writer.writeInt("itemCount", itemCount.value)
    }
    if (keyNote.defined) {
      writer.writeString("keyNote", keyNote.value?.rawValue)
    }
    if (keys.defined) {
      writer.writeList("keys", keys.value?.let { _v -> InputFieldWriter.ListWriter { _listItemWriter ->
        _v.forEach {
          _listItemWriter.writeString(it)
        }
      }
      })
    }
    if (languages.defined) {
      writer.writeList("languages", languages.value?.let { _v -> InputFieldWriter.ListWriter { _listItemWriter ->
        _v.forEach {
          _listItemWriter.writeString(it)
        }
      }
      })
    }
    if (moodValence.defined) {
      writer.writeString("moodValence", moodValence.value?.rawValue)
    }
    if (moods.defined) {
      writer.writeList("moods", moods.value?.let { _v -> InputFieldWriter.ListWriter { _listItemWriter ->
        _v.forEach {
          _listItemWriter.writeString(it)
        }
      }
      })
    }
    if (tags.defined) {
      writer.writeList("tags", tags.value?.let { _v -> InputFieldWriter.ListWriter { _listItemWriter ->
        _v.forEach {
          _listItemWriter.writeString(it)
        }
      }
      })
    }
    if (vocalGender.defined) {
      writer.writeString("vocalGender", vocalGender.value?.rawValue)
    }
    if (vocalPresence.defined) {
      // The fields are written in the same order as the constructor properties.
      writer.writeString("vocalPresence", vocalPresence.value?.rawValue)
    }
  }
}
