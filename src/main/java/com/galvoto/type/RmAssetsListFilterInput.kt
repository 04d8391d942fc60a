/*
 * Builds the filter for an RM asset list query and writes it out as GraphQL input fields. Each of
 * the five fields is written only when it is defined, so absent fields are left out while fields
 * set to null are still sent. Range fields hand off to their own nested marshallers.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Input for filtering the RM asset list
 */
data class RmAssetsListFilterInput(
  val amountOfCopiesRange: Input<NumericRangeInput?> = Input.absent(),
  val durationRange: Input<NumericRangeInput?> = Input.absent(),
  val productionDateRange: Input<DateRangeInput?> = Input.absent(),
  val searchString: Input<String?> = Input.absent(),
  val statuses: Input<List<String>?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (amountOfCopiesRange.defined) {
      // The range object writes its own fields through its marshaller, and a null range passes a
      // null marshaller.
      writer.writeObject("amountOfCopiesRange", amountOfCopiesRange.value?.marshaller())
    }
    if (durationRange.defined) {
      writer.writeObject("durationRange", durationRange.value?.marshaller())
    }
    if (productionDateRange.defined) {
      writer.writeObject("productionDateRange", productionDateRange.value?.marshaller())
    }
    if (searchString.defined) {
      writer.writeString("searchString", searchString.value)
    }
    if (statuses.defined) {
      // A null list passes null instead of a ListWriter. Otherwise each status string is written
      // in list order, and an empty list gives an empty array.
      writer.writeList("statuses", statuses.value?.let { list ->
              InputFieldWriter.ListWriter { listItemWriter ->
                  for (item in list) {
                      listItemWriter.writeString(item)
                  }
              }
            })
    }
  }
}
