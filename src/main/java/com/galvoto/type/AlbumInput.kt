/*
 * Carries optional album fields for a GraphQL request, each wrapped in Input so an unset field can
 * be told apart from one set to null. The marshaller checks defined on each field in turn and
 * writes only those, so an absent field is never sent, while a defined null is written as null.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import java.util.Date

data class AlbumInput(
        val category: Input<AlbumCategory> = Input.absent(),
        val description: Input<String> = Input.absent(),
        val featured: Input<Boolean> = Input.absent(),
        val inventoryMetadata: Input<InventoryMetadataInput> = Input.absent(),
        val keys: Input<List<String>> = Input.absent(),
        val metadata: Input<MetadataInput> = Input.absent(),
        val releaseDate: Input<Date> = Input.absent(),
        val title: Input<String> = Input.absent(),
        val visibility: Input<Visibility> = Input.absent()
): InputType {
    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller =
 com.apollographql.apollo.api.internal.InputFieldMarshaller { writer ->
        if (category.defined) {
          writer.writeString("category", category.value?.rawValue)
        }
        if (description.defined) {
          writer.writeString("description", description.value)
        }
        if (featured.defined) {
          writer.writeBoolean("featured", featured.value)
        }
        if (inventoryMetadata.defined) {
          // Nested input objects write through their own marshaller; a defined null value passes a
          // null marshaller instead.
          writer.writeObject("inventoryMetadata", inventoryMetadata.value?.marshaller())
        }
        if (keys.defined) {
          // Each key is written as one string item; a defined null list writes null rather than an
          // empty list.
          writer.writeList("keys", keys.value?.let { value ->
            com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { listItemWriter ->
              for (item in value) {
                listItemWriter.writeString(item)
              }
            }
          })
        }
        if (metadata.defined) {
          writer.writeObject("metadata", metadata.value?.marshaller())
        }
        if (releaseDate.defined) {
          // Dates are written through the DATE custom type rather than as plain strings.
          writer.writeCustom("releaseDate", CustomType.DATE, releaseDate.value)
        }
        if (title.defined) {
          writer.writeString("title", title.value)
        }
        if (visibility.defined) {
          writer.writeString("visibility", visibility.value?.rawValue)
        }
      }
}
