/*
 * Builds the GraphQL input object for a contract and serialises it through Apollo's input-field
 * writer. Every property is wrapped in Input, so the marshaller emits only the fields the caller
 * set. Enum fields are sent as their rawValue strings, and the two Long fields go through the
 * CustomType.LONG scalar. The nested variable object is written by its own marshaller.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import kotlin.Long

/**
 * All defaults are Input.absent(), so ContractInput() with no arguments marshals to an empty
 * object.
 */
data class ContractInput(
  val category: Input<ContractCategory> = Input.absent(),
  val deliverables: Input<List<ContractDeliverable>> = Input.absent(),
  val description: Input<String> = Input.absent(),
  val downloaderRequirement: Input<ContractDownloaderRequirement> = Input.absent(),
  val enabled: Input<Boolean> = Input.absent(),
  val featureList: Input<String> = Input.absent(),
  val memberId: Input<String> = Input.absent(),
  val minOfferPrice: Input<Double> = Input.absent(),
  val offerOnly: Input<Boolean> = Input.absent(),
  val position: Input<Long> = Input.absent(),
  val price: Input<Double> = Input.absent(),
  val socialMedias: Input<List<SocialMedia>> = Input.absent(),
  val template: Input<String> = Input.absent(),
  val title: Input<String> = Input.absent(),
  val type: Input<ContractType> = Input.absent(),
  val v2Id: Input<Long> = Input.absent(),
  val variable: Input<ContractVariableInput> = Input.absent()
) : InputType {
  /**
   * This returns a lambda, and nothing is written until Apollo invokes it with a writer. The
   * properties are vals, so each invocation writes the same fields.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // The defined check separates "omit the key" from "send null". Input.absent() skips the key,
    // while a defined Input holding null still reaches the writer with a null value.
    if (category.defined) {
      it.writeString("category", category.value?.rawValue)
    }
    if (deliverables.defined) {
      // A null list value is passed as a null ListWriter. Otherwise each enum item is written as
      // its rawValue, and a null item is written as null.
      it.writeList("deliverables", deliverables.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeString(_item?.rawValue)
          }
        }
      })
    }
    if (description.defined) {
      it.writeString("description", description.value)
    }
    if (downloaderRequirement.defined) {
      it.writeString("downloaderRequirement", downloaderRequirement.value?.rawValue)
    }
    if (enabled.defined) {
      it.writeBoolean("enabled", enabled.value)
    }
    if (featureList.defined) {
      it.writeString("featureList", featureList.value)
    }
    if (memberId.defined) {
      it.writeString("memberId", memberId.value)
    }
    if (minOfferPrice.defined) {
      it.writeDouble("minOfferPrice", minOfferPrice.value)
    }
    if (offerOnly.defined) {
      it.writeBoolean("offerOnly", offerOnly.value)
    }
    if (position.defined) {
      // Long has no built-in writer method, so the value goes through the adapter registered for
      // CustomType.LONG.
      it.writeCustom("position", CustomType.LONG, position.value)
    }
    if (price.defined) {
      it.writeDouble("price", price.value)
    }
    if (socialMedias.defined) {
      it.writeList("socialMedias", socialMedias.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeString(_item?.rawValue)
          }
        }
      })
    }
    if (template.defined) {
      it.writeString("template", template.value)
    }
    if (title.defined) {
      it.writeString("title", title.value)
    }
    if (type.defined) {
      it.writeString("type", type.value?.rawValue)
    }
    if (v2Id.defined) {
      it.writeCustom("v2Id", CustomType.LONG, v2Id.value)
    }
    if (variable.defined) {
      // The nested object writes itself recursively, and only its own defined fields appear under
      // this key.
      it.writeObject("variable", variable.value?.marshaller())
    }
  }
}
