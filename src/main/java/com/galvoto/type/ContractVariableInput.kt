/*
 * Describes a contract's variable terms as a GraphQL input object and turns them into request
 * variables. Each property wraps its value in Apollo's Input, so the marshaller can tell a field
 * the caller never set from one set to null. Only set fields are written. Nested setting objects
 * go through their own marshallers, and the country enum goes as its raw string.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Every property defaults to absent, so building the class with only the needed fields leaves the
 * rest out of the serialized input rather than sending them as null.
 */
data class ContractVariableInput(
  val allowForProfitPerformance: Input<Boolean> = Input.absent(),
  val audioStream: Input<VariableSettingInput> = Input.absent(),
  val broadcastingRights: Input<Boolean> = Input.absent(),
  val copy: Input<VariableSettingInput> = Input.absent(),
  val country: Input<CountryCode> = Input.absent(),
  val freeDownload: Input<VariableSettingInput> = Input.absent(),
  val monetizedMusicVideo: Input<VariableSettingInput> = Input.absent(),
  val monetizedVideoStream: Input<VariableSettingInput> = Input.absent(),
  val nonMonetizedMusicVideo: Input<VariableSettingInput> = Input.absent(),
  val nonMonetizedVideoStream: Input<VariableSettingInput> = Input.absent(),
  val notForProfitPerformance: Input<VariableSettingInput> = Input.absent(),
  val radioStation: Input<VariableSettingInput> = Input.absent(),
  val royaltyAmount: Input<Double> = Input.absent(),
  val state: Input<String> = Input.absent(),
  val termYears: Input<Int> = Input.absent(),
  val writerPublishingShare: Input<WriterPublishingShareInput> = Input.absent()
) : InputType {
  /**
   * Fields are written in declaration order, and each is skipped only when its Input is absent; a
   * present null value is still passed to the writer.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (allowForProfitPerformance.defined) {
      writer.writeBoolean("allowForProfitPerformance", allowForProfitPerformance.value)
    }
    if (audioStream.defined) {
      // For example, audioStream set to a VariableSettingInput hands that object's marshaller to
      // writeObject, which nests its fields under audioStream; a present null passes null instead.
      writer.writeObject("audioStream", audioStream.value?.marshaller())
    }
    if (broadcastingRights.defined) {
      writer.writeBoolean("broadcastingRights", broadcastingRights.value)
    }
    if (copy.defined) {
      writer.writeObject("copy", copy.value?.marshaller())
    }
    if (country.defined) {
      // CountryCode is sent as its rawValue string, the form in which GraphQL enums are sent.
      writer.writeString("country", country.value?.rawValue)
    }
    if (freeDownload.defined) {
      writer.writeObject("freeDownload", freeDownload.value?.marshaller())
    }
    if (monetizedMusicVideo.defined) {
      writer.writeObject("monetizedMusicVideo", monetizedMusicVideo.value?.marshaller())
    }
    if (monetizedVideoStream.defined) {
      writer.writeObject("monetizedVideoStream", monetizedVideoStream.value?.marshaller())
    }
    if (nonMonetizedMusicVideo.defined) {
      writer.writeObject("nonMonetizedMusicVideo", nonMonetizedMusicVideo.value?.marshaller())
    }
    if (nonMonetizedVideoStream.defined) {
      writer.writeObject("nonMonetizedVideoStream", nonMonetizedVideoStream.value?.marshaller())
    }
    if (notForProfitPerformance.defined) {
      writer.writeObject("notForProfitPerformance", notForProfitPerformance.value?.marshaller())
    }
    if (radioStation.defined) {
      writer.writeObject("radioStation", radioStation.value?.marshaller())
    }
    if (royaltyAmount.defined) {
      writer.writeDouble("royaltyAmount", royaltyAmount.value)
    }
    if (state.defined) {
      writer.writeString("state", state.value)
    }
    if (termYears.defined) {
      writer.writeInt("termYears", termYears.value)
    }
    if (writerPublishingShare.defined) {
      writer.writeObject("writerPublishingShare", writerPublishingShare.value?.marshaller())
    }
  }
}
