/*
 * Carries up to twelve optional filter fields, each wrapped in an Input, and writes them out
 * through the Apollo InputFieldMarshaller API. Range fields delegate to their own marshallers,
 * string lists go through the private strings helper, and search is written directly as a string.
 * A field left at its Input.absent() default never reaches the writer, so callers set only the
 * filters they need.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Input for filtering the RM copies list
 */
data class RmCopiesListFilterInput(
  val assetPercentageMatch: Input<NumericRangeInput?> = Input.absent(),
  val assets: Input<List<String>?> = Input.absent(),
  val commentsCount: Input<NumericRangeInput?> = Input.absent(),
  val copyPercentageMatch: Input<NumericRangeInput?> = Input.absent(),
  val duration: Input<NumericRangeInput?> = Input.absent(),
  val likesCount: Input<NumericRangeInput?> = Input.absent(),
  val matchCategory: Input<List<String>?> = Input.absent(),
  val platforms: Input<List<String>?> = Input.absent(),
  val search: Input<String?> = Input.absent(),
  val shareCount: Input<NumericRangeInput?> = Input.absent(),
  val uploadDate: Input<DateRangeInput?> = Input.absent(),
  val viewsCount: Input<NumericRangeInput?> = Input.absent()
) : InputType {
  /**
   * Each field is guarded by defined, so an absent Input writes no key at all, while a defined
   * Input holding null still writes the key with a null value, because value?.marshaller() or
   * value?.let yields null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (assetPercentageMatch.defined) writer.writeObject("assetPercentageMatch", assetPercentageMatch.value?.marshaller())
    // For example, assets = Input.fromNullable(listOf("a", "b")) writes a two-element string list,
    // and an empty list writes an empty list, since forEach adds nothing.
    if (assets.defined) writer.writeList("assets", assets.value?.let { strings(it) })
    if (commentsCount.defined) writer.writeObject("commentsCount", commentsCount.value?.marshaller())
    if (copyPercentageMatch.defined) writer.writeObject("copyPercentageMatch", copyPercentageMatch.value?.marshaller())
    if (duration.defined) writer.writeObject("duration", duration.value?.marshaller())
    if (likesCount.defined) writer.writeObject("likesCount", likesCount.value?.marshaller())
    if (matchCategory.defined) writer.writeList("matchCategory", matchCategory.value?.let { strings(it) })
    if (platforms.defined) writer.writeList("platforms", platforms.value?.let { strings(it) })
    // Unlike the other fields, search needs no nested marshaller, so its possibly-null String is
    // passed straight to writeString.
    if (search.defined) writer.writeString("search", search.value)
    if (shareCount.defined) writer.writeObject("shareCount", shareCount.value?.marshaller())
    if (uploadDate.defined) writer.writeObject("uploadDate", uploadDate.value?.marshaller())
    if (viewsCount.defined) writer.writeObject("viewsCount", viewsCount.value?.marshaller())
  }

  /**
   * Writes the items one by one through listItemWriter in list order, and it is shared by assets,
   * matchCategory and platforms.
   */
  private fun strings(list: List<String>) = InputFieldWriter.ListWriter { listItemWriter ->
    list.forEach { listItemWriter.writeString(it) }
  }
}
