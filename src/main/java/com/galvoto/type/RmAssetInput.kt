package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import java.util.Date

/**
 * Input for an RM asset
 */
data class RmAssetInput(
  /**
   * Whether asset should be auto-renewed
   */
  val autoRenew: Input<Boolean?> = Input.absent(),
  /**
   * Production date of the asset
   */
  val productionDate: Input<Date?> = Input.absent(),
  /**
   * RM asset resource reference
   */
  val resource: Input<String?> = Input.absent(),
  /**
   * RM thumbnail file reference
   */
  val thumbnailReference: Input<String?> = Input.absent(),
  /**
   * Title of the asset
   */
  val title: Input<String?> = Input.absent()
) : InputType {
  /**
   * Only fields marked defined are sent; a field left absent is omitted from the input object,
   * while one set to a null value is written as an explicit null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (autoRenew.defined) {
      writer.writeBoolean("autoRenew", autoRenew.value)
    }
    if (productionDate.defined) {
      // The Date goes through the scalar adapter the client maps to CustomType.DATE, not through a
      // plain string.
      writer.writeCustom("productionDate", CustomType.DATE, productionDate.value)
    }
    if (resource.defined) {
      writer.writeString("resource", resource.value)
    }
    if (thumbnailReference.defined) {
      writer.writeString("thumbnailReference", thumbnailReference.value)
    }
    if (title.defined) {
      writer.writeString("title", title.value)
    }
  }
}
