/*
 * Holds the optional fields of a track as a GraphQL input object and writes them out through
 * Apollo's InputFieldWriter. Each property is wrapped in Input and defaults to absent. The
 * marshaller checks the fields in a fixed order and writes only those marked defined, so absent
 * fields are left out of the request. Enums are sent as their rawValue, and nested inputs are
 * written by their own marshallers.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date

data class TrackInput(
  val bpm: Input<Int> = Input.absent(),
  val category: Input<TrackCategory> = Input.absent(),
  val customStream: Input<Boolean> = Input.absent(),
  val description: Input<String> = Input.absent(),
  val featured: Input<Boolean> = Input.absent(),
  val inventoryMetadata: Input<InventoryMetadataInput> = Input.absent(),
  val keys: Input<List<String>> = Input.absent(),
  val lyrics: Input<String> = Input.absent(),
  val metadata: Input<MetadataInput> = Input.absent(),
  val releaseDate: Input<Date> = Input.absent(),
  val sortPosition: Input<Int> = Input.absent(),
  val thirdPartyLoopsAndSample: Input<List<ThirdPartyLoopsAndSampleInput>> = Input.absent(),
  val title: Input<String> = Input.absent(),
  val trackType: Input<TrackType> = Input.absent(),
  val visibility: Input<Visibility> = Input.absent()
) : InputType {
  /**
   * A new marshaller object is built on each call, and it reads the current property values only
   * when marshal runs.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // defined separates an absent field, which is skipped, from a defined one whose value may
      // still be null and is then written as null.
      if (bpm.defined) {
        writer.writeInt("bpm", bpm.value)
      }
      if (category.defined) {
        // A null category gives a null raw string rather than throwing.
        writer.writeString("category", category.value?.rawValue)
      }
      if (customStream.defined) {
        writer.writeBoolean("customStream", customStream.value)
      }
      if (description.defined) {
        writer.writeString("description", description.value)
      }
      if (featured.defined) {
        writer.writeBoolean("featured", featured.value)
      }
      if (inventoryMetadata.defined) {
        // The nested input writes its own fields; a null value passes a null marshaller to the
        // writer.
        writer.writeObject("inventoryMetadata", inventoryMetadata.value?.marshaller())
      }
      if (keys.defined) {
        // A null list passes a null ListWriter. Otherwise each key is written in list order, so
        // ["a","b"] comes out as two string items.
        writer.writeList("keys", keys.value?.let { list ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              list.forEach {
                listItemWriter.writeString(it)
              }
            }
          }
        })
      }
      if (lyrics.defined) {
        writer.writeString("lyrics", lyrics.value)
      }
      if (metadata.defined) {
        writer.writeObject("metadata", metadata.value?.marshaller())
      }
      if (releaseDate.defined) {
        // The Date goes through writeCustom under CustomType.DATE rather than as a plain string.
        writer.writeCustom("releaseDate", CustomType.DATE, releaseDate.value)
      }
      if (sortPosition.defined) {
        writer.writeInt("sortPosition", sortPosition.value)
      }
      if (thirdPartyLoopsAndSample.defined) {
        writer.writeList("thirdPartyLoopsAndSample", thirdPartyLoopsAndSample.value?.let { list ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              list.forEach {
                // A null element gives a null marshaller for that item, and the list keeps its
                // length.
                listItemWriter.writeObject(it?.marshaller())
              }
            }
          }
        })
      }
      if (title.defined) {
        writer.writeString("title", title.value)
      }
      if (trackType.defined) {
        writer.writeString("trackType", trackType.value?.rawValue)
      }
      if (visibility.defined) {
        writer.writeString("visibility", visibility.value?.rawValue)
      }
    }
  }
}
