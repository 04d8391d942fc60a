package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date

/**
 * Input payload for a deal. Every field defaults to Input.absent(), so a caller sets only the
 * fields it means to send and the rest stay out of the request.
 */
data class DealInput(
  /**
   * Address of the deal.
   */
  val address: Input<AddressInput> = Input.absent(),
  /**
   * IPI number for the deal business.
   */
  val businessIpiNumber: Input<String> = Input.absent(),
  /**
   * Identifier or details of the business owner for the deal.
   */
  val businessOwnerOfProBusiness: Input<String> = Input.absent(),
  /**
   * Identifier or details of the business professional for the deal.
   */
  val businessPro: Input<String> = Input.absent(),
  /**
   * Citizenship associated with the deal.
   */
  val citizenship: Input<CountryCode> = Input.absent(),
  val contract: Input<ContractDtoInput> = Input.absent(),
  /**
   * Email associated with the deal.
   */
  val email: Input<String> = Input.absent(),
  /**
   * Error message associated with the deal.
   */
  val error: Input<String> = Input.absent(),
  /**
   * External identifier associated with the deal.
   */
  val extId: Input<String> = Input.absent(),
  /**
   * First name associated with the deal.
   */
  val firstName: Input<String> = Input.absent(),
  /**
   * Full name associated with the deal.
   */
  val fullName: Input<String> = Input.absent(),
  /**
   * Flag indicating if there is a legal business owner for the deal.
   */
  val hasLegalBusinessOwnerOfProBusiness: Input<Boolean> = Input.absent(),
  val id: Input<String> = Input.absent(),
  /**
   * ID images associated with the deal, represented as a list of image files.
   */
  val idImagesV2: Input<List<ImageFileInput>> = Input.absent(),
  /**
   * ID number associated with the deal.
   */
  val idNumber: Input<String> = Input.absent(),
  /**
   * Reasons for deal incompleteness, if any.
   */
  val incompleteReasons: Input<List<String>> = Input.absent(),
  /**
   * IPI number for the deal.
   */
  val ipiNumber: Input<String> = Input.absent(),
  /**
   * Flag indicating if a deal business entity is required.
   */
  val isBusinessEntityRequired: Input<Boolean> = Input.absent(),
  /**
   * Flag indicating whether the deal is ready for approval.
   */
  val isReadyForApproval: Input<Boolean> = Input.absent(),
  /**
   * Last name associated with the deal.
   */
  val lastName: Input<String> = Input.absent(),
  /**
   * Letter of direction associated with the deal.
   */
  val letterOfDirection: Input<DocumentFileInput> = Input.absent(),
  /**
   * Flag determining if the letter of direction is required.
   */
  val letterOfDirectionRequired: Input<Boolean> = Input.absent(),
  /**
   * Agreement end date for the publisher's management.
   */
  val managementPublisherAgreementEndDate: Input<Date> = Input.absent(),
  /**
   * Name of the publisher managing the deal.
   */
  val managementPublisherName: Input<String> = Input.absent(),
  /**
   * Member ID associated with the deal.
   */
  val memberId: Input<String> = Input.absent(),
  /**
   * Professional name associated with the deal.
   */
  val professionalName: Input<String> = Input.absent(),
  /**
   * Profile details of the deal.
   */
  val profile: Input<ProfileInput> = Input.absent(),
  /**
   * Publisher management type for the deal.
   */
  val publisherManagementType: Input<PublisherManagementType> = Input.absent(),
  /**
   * Date when the deal was signed.
   */
  val signedDate: Input<Date> = Input.absent(),
  /**
   * Performance society associated with the deal.
   */
  val society: Input<PerformanceSociety> = Input.absent(),
  /**
   * Status of the deal.
   */
  val status: Input<PublishingStatus> = Input.absent(),
  /**
   * Termination document associated with the deal.
   */
  val terminationDocument: Input<DocumentFileInput> = Input.absent()
) : InputType {
  // Builds the writer that serialises this input. Keys must match the schema field names exactly,
  // because the server matches on the name given in each write call.
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      if (address.defined) {
        // Nested inputs are written through their own marshaller, so their absent fields are
        // omitted by the same rule. A defined null writes null for the whole object.
        writer.writeObject("address", address.value?.marshaller())
      }
      if (businessIpiNumber.defined) {
        writer.writeString("businessIpiNumber", businessIpiNumber.value)
      }
      if (businessOwnerOfProBusiness.defined) {
        writer.writeString("businessOwnerOfProBusiness", businessOwnerOfProBusiness.value)
      }
      if (businessPro.defined) {
        writer.writeString("businessPro", businessPro.value)
      }
      if (citizenship.defined) {
        // Enums are sent by rawValue, the schema's name for the value, not by the Kotlin constant
        // name. A defined null enum writes null.
        writer.writeString("citizenship", citizenship.value?.rawValue)
      }
      if (contract.defined) {
        writer.writeObject("contract", contract.value?.marshaller())
      }
      if (email.defined) {
        writer.writeString("email", email.value)
      }
      if (error.defined) {
        writer.writeString("error", error.value)
      }
      if (extId.defined) {
        writer.writeString("extId", extId.value)
      }
      if (firstName.defined) {
        writer.writeString("firstName", firstName.value)
      }
      if (fullName.defined) {
        writer.writeString("fullName", fullName.value)
      }
      if (hasLegalBusinessOwnerOfProBusiness.defined) {
        writer.writeBoolean("hasLegalBusinessOwnerOfProBusiness", hasLegalBusinessOwnerOfProBusiness.value)
      }
      if (id.defined) {
        writer.writeString("id", id.value)
      }
      if (idImagesV2.defined) {
        // A defined list is written item by item through a ListWriter. An empty list writes [] and
        // a defined null list writes null, so both differ from leaving the field out.
        writer.writeList("idImagesV2", idImagesV2.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        } })
      }
      if (idNumber.defined) {
        writer.writeString("idNumber", idNumber.value)
      }
      if (incompleteReasons.defined) {
        writer.writeList("incompleteReasons", incompleteReasons.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeString(item)
          }
        } })
      }
      if (ipiNumber.defined) {
        writer.writeString("ipiNumber", ipiNumber.value)
      }
      if (isBusinessEntityRequired.defined) {
        writer.writeBoolean("isBusinessEntityRequired", isBusinessEntityRequired.value)
      }
      if (isReadyForApproval.defined) {
        writer.writeBoolean("isReadyForApproval", isReadyForApproval.value)
      }
      if (lastName.defined) {
        writer.writeString("lastName", lastName.value)
      }
      if (letterOfDirection.defined) {
        writer.writeObject("letterOfDirection", letterOfDirection.value?.marshaller())
      }
      if (letterOfDirectionRequired.defined) {
        writer.writeBoolean("letterOfDirectionRequired", letterOfDirectionRequired.value)
      }
      if (managementPublisherAgreementEndDate.defined) {
        // Dates go through the DATE custom scalar, so the adapter registered for CustomType.DATE
        // decides the wire format rather than Date.toString().
        writer.writeCustom("managementPublisherAgreementEndDate", CustomType.DATE, managementPublisherAgreementEndDate.value)
      }
      if (managementPublisherName.defined) {
        writer.writeString("managementPublisherName", managementPublisherName.value)
      }
      if (memberId.defined) {
        writer.writeString("memberId", memberId.value)
      }
      if (professionalName.defined) {
        writer.writeString("professionalName", professionalName.value)
      }
      if (profile.defined) {
        writer.writeObject("profile", profile.value?.marshaller())
      }
      if (publisherManagementType.defined) {
        writer.writeString("publisherManagementType", publisherManagementType.value?.rawValue)
      }
      // Uses the same DATE adapter as managementPublisherAgreementEndDate, so both dates share one
      // format.
      if (signedDate.defined) {
        writer.writeCustom("signedDate", CustomType.DATE, signedDate.value)
      }
      if (society.defined) {
        writer.writeString("society", society.value?.rawValue)
      }
      if (status.defined) {
        writer.writeString("status", status.value?.rawValue)
      }
      if (terminationDocument.defined) {
        writer.writeObject("terminationDocument", terminationDocument.value?.marshaller())
      }
    }
  }
}
