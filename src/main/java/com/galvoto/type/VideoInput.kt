/*
 * Builds the Apollo GraphQL input object for a video. Each optional field is wrapped in Input, and
 * marshaller writes a field only when its Input is defined, so absent fields are left out and a
 * defined null is passed to the writer as null. youTubeId is required and is written on every
 * call.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class VideoInput(
  val description: Input<String> = Input.absent(),
  val featured: Input<kotlin.Boolean?> = Input.absent(),
  val inventoryMetadata: Input<InventoryMetadataInput?> = Input.absent(),
  val keys: Input<kotlin.collections.List<String>?> = Input.absent(),
  val metadata: Input<MetadataInput?> = Input.absent(),
  val releaseDate: Input<java.util.Date?> = Input.absent(),
  val title: Input<String> = Input.absent(),
  val visibility: Input<Visibility?> = Input.absent(),
  val youTubeId: kotlin.String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    if (description.defined) { it.writeString("description", description.value) }
    if (featured.defined) { it.writeBoolean("featured", featured.value) }
    if (inventoryMetadata.defined) { it.writeObject("inventoryMetadata", inventoryMetadata.value?.marshaller()) }
    // A null list is passed on as a null ListWriter; otherwise each string is written in order, so
    // listOf("a", "b") writes two items.
    if (keys.defined) { it.writeList("keys", keys.value?.let { InputFieldWriter.ListWriter { listItemWriter -> it.forEach { listItemWriter.writeString(it) } } }) }
    if (metadata.defined) { it.writeObject("metadata", metadata.value?.marshaller()) }
    // The date goes through the custom scalar mapping registered for CustomType.DATE instead of
    // being written as a plain string.
    if (releaseDate.defined) { it.writeCustom("releaseDate", CustomType.DATE, releaseDate.value) }
    if (title.defined) { it.writeString("title", title.value) }
    // The enum is sent by its rawValue, and a null visibility is written as a null string.
    if (visibility.defined) { it.writeString("visibility", visibility.value?.rawValue) }
    it.writeString("youTubeId", youTubeId)
  }
}
