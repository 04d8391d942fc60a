/*
 * Converts a GraphQL "Deal" selection into an immutable Kotlin value and back again, using
 * Apollo's ResponseReader and ResponseWriter. The companion invoke reads each field by its
 * position in RESPONSE_FIELDS and turns enum strings into typed values. It hands the nested
 * address and image objects to Address and IdImagesV2, each of which reads its own __typename and
 * then its spread fragment from the same object. marshaller writes the fields back in the same
 * positional order. Array positions link reading to writing, so RESPONSE_FIELDS, the constructor
 * reads, the writer calls and FRAGMENT_DEFINITION must stay aligned.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CountryCode
import com.galvoto.type.CustomType
import com.galvoto.type.PerformanceSociety
import com.galvoto.type.PublisherManagementType
import com.galvoto.type.PublishingStatus
import java.util.Date

/**
 * Every property except __typename is nullable, matching the optional flag (true) on
 * RESPONSE_FIELDS entries 1 to 22. __typename defaults to "Deal", the type named in the fragment
 * definition.
 */
data class AgreementFragment(
  val __typename: String = "Deal",
  val idNumber: String?,
  val ipiNumber: String?,
  val society: PerformanceSociety?,
  val firstName: String?,
  val lastName: String?,
  val professionalName: String?,
  val citizenship: CountryCode?,
  val address: Address?,
  val idImagesV2: List<IdImagesV2?>?,
  val incompleteReasons: List<String?>?,
  val signUrl: String?,
  val status: PublishingStatus?,
  val error: String?,
  val isBusinessEntityRequired: Boolean?,
  val businessIpiNumber: String?,
  val businessPro: String?,
  val hasLegalBusinessOwnerOfProBusiness: Boolean?,
  val businessOwnerOfProBusiness: String?,
  val letterOfDirectionRequired: Boolean?,
  val managementPublisherName: String?,
  val managementPublisherAgreementEndDate: Date?,
  val publisherManagementType: PublisherManagementType?
) : GraphqlFragment {
  /**
   * Writes fields 0 to 22 in the same order invoke reads them. A null property is passed to the
   * writer as null rather than skipped, so every field slot is always written.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], idNumber)
    writer.writeString(RESPONSE_FIELDS[2], ipiNumber)
    // Enums go out as their rawValue string, the reverse of the safeValueOf conversion in invoke.
    // A null enum writes a null string.
    writer.writeString(RESPONSE_FIELDS[3], society?.rawValue)
    writer.writeString(RESPONSE_FIELDS[4], firstName)
    writer.writeString(RESPONSE_FIELDS[5], lastName)
    writer.writeString(RESPONSE_FIELDS[6], professionalName)
    writer.writeString(RESPONSE_FIELDS[7], citizenship?.rawValue)
    // A null address passes a null marshaller, so the object field is written as null.
    writer.writeObject(RESPONSE_FIELDS[8], address?.marshaller())
    // Each image is written through its own marshaller. A null element writes a null object, and a
    // null list is handled by the safe call on value.
    writer.writeList(RESPONSE_FIELDS[9], idImagesV2) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
    writer.writeList(RESPONSE_FIELDS[10], incompleteReasons) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
    writer.writeString(RESPONSE_FIELDS[11], signUrl)
    writer.writeString(RESPONSE_FIELDS[12], status?.rawValue)
    writer.writeString(RESPONSE_FIELDS[13], error)
    // writeBoolean takes a nullable Boolean here, so an unknown flag stays null instead of
    // becoming false.
    writer.writeBoolean(RESPONSE_FIELDS[14], isBusinessEntityRequired)
    writer.writeString(RESPONSE_FIELDS[15], businessIpiNumber)
    writer.writeString(RESPONSE_FIELDS[16], businessPro)
    writer.writeBoolean(RESPONSE_FIELDS[17], hasLegalBusinessOwnerOfProBusiness)
    writer.writeString(RESPONSE_FIELDS[18], businessOwnerOfProBusiness)
    writer.writeBoolean(RESPONSE_FIELDS[19], letterOfDirectionRequired)
    writer.writeString(RESPONSE_FIELDS[20], managementPublisherName)
    // The cast is needed because writeCustom requires a CustomTypeField. Entry 21 is built with
    // forCustomType, so the cast holds only while that entry keeps its position.
    writer.writeCustom(RESPONSE_FIELDS[21] as ResponseField.CustomTypeField, managementPublisherAgreementEndDate)
    writer.writeString(RESPONSE_FIELDS[22], publisherManagementType?.rawValue)
  }

  /**
   * Holds the address object as its __typename plus the fields selected by the spread
   * AddressFragment.
   */
  data class Address(
    val __typename: String = "Address",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment write its fields into the same writer,
     * mirroring how invoke reads both from one object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the result of the AddressFragment spread; it is non-null because reading requires it.
     */
    data class Fragments(
      val addressFragment: AddressFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(addressFragment.marshaller())
      }

      companion object {
        /**
         * forFragment with null conditions, so the spread is read without a type condition.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! throws a NullPointerException if the reader yields no fragment for this object.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val addressFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
            AddressFragment.invoke(it)
          }!!
          return Fragments(addressFragment = addressFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments.invoke(it) }
      }
    }

    companion object {
      /**
       * Only entry 0 is read by invoke below; it is a required string (optional flag false).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments.invoke receives the same reader, not a child reader, because the fragment's
       * fields live on this same address object.
       */
      operator fun invoke(reader: ResponseReader): Address {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val fragments = Fragments.invoke(reader)
            return Address(__typename = __typename, fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper { Address.invoke(it) }
    }
  }

  /**
   * Holds one image entry of idImagesV2 as its __typename plus the fields selected by the spread
   * ArtworkFileFragment.
   */
  data class IdImagesV2(
    val __typename: String = "ImageFile",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then the fragment's fields into the same writer, in the order
     * invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val artworkFileFragment: ArtworkFileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(artworkFileFragment.marshaller())
      }

      /**
       * Same pattern as Address.Fragments: one unconditional fragment field read from the current
       * object.
       */
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a missing fragment fail at read time rather than leave a null image
          // payload.
          val artworkFileFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
            ArtworkFileFragment.invoke(it)
          }!!
          return Fragments(artworkFileFragment = artworkFileFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments.invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then the artwork fragment from the same reader, so both describe
       * one list element.
       */
      operator fun invoke(reader: ResponseReader): IdImagesV2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val fragments = Fragments.invoke(reader)
            return IdImagesV2(__typename = __typename, fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<IdImagesV2> = ResponseFieldMapper { IdImagesV2.invoke(it) }
    }
  }

  companion object {
    /**
     * Positions here are the contract for invoke and marshaller. For example, index 21 must stay
     * the DATE custom-type field, and index 9 must stay the image list. The fourth argument marks
     * a field as optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("idNumber", "idNumber", null, true, null),
        ResponseField.forString("ipiNumber", "ipiNumber", null, true, null),
        ResponseField.forEnum("society", "society", null, true, null),
        ResponseField.forString("firstName", "firstName", null, true, null),
        ResponseField.forString("lastName", "lastName", null, true, null),
        ResponseField.forString("professionalName", "professionalName", null, true, null),
        ResponseField.forEnum("citizenship", "citizenship", null, true, null),
        ResponseField.forObject("address", "address", null, true, null),
        ResponseField.forList("idImagesV2", "idImagesV2", null, true, null),
        ResponseField.forList("incompleteReasons", "incompleteReasons", null, true, null),
        ResponseField.forString("signUrl", "signUrl", null, true, null),
        ResponseField.forEnum("status", "status", null, true, null),
        ResponseField.forString("error", "error", null, true, null),
        ResponseField.forBoolean("isBusinessEntityRequired", "isBusinessEntityRequired", null, true, null),
        ResponseField.forString("businessIpiNumber", "businessIpiNumber", null, true, null),
        ResponseField.forString("businessPro", "businessPro", null, true, null),
        ResponseField.forBoolean("hasLegalBusinessOwnerOfProBusiness", "hasLegalBusinessOwnerOfProBusiness", null, true, null),
        ResponseField.forString("businessOwnerOfProBusiness", "businessOwnerOfProBusiness", null, true, null),
        ResponseField.forBoolean("letterOfDirectionRequired", "letterOfDirectionRequired", null, true, null),
        ResponseField.forString("managementPublisherName", "managementPublisherName", null, true, null),
        ResponseField.forCustomType("managementPublisherAgreementEndDate", "managementPublisherAgreementEndDate", null, true, CustomType.DATE, null),
        ResponseField.forEnum("publisherManagementType", "publisherManagementType", null, true, null)
    )

    /**
     * GraphQL text sent with queries that spread this fragment. trimIndent strips the shared
     * leading indentation. Each nested selection asks for __typename plus a fragment spread, which
     * matches what Address and IdImagesV2 read.
     */
    val FRAGMENT_DEFINITION: String = """
    fragment AgreementFragment on Deal {
      __typename
      idNumber
      ipiNumber
      society
      firstName
      lastName
      professionalName
      citizenship
      address {
        __typename
        ...AddressFragment
      }
      idImagesV2 {
        __typename
        ...ArtworkFileFragment
      }
      incompleteReasons
      signUrl
      status
      error
      isBusinessEntityRequired
      businessIpiNumber
      businessPro
      hasLegalBusinessOwnerOfProBusiness
      businessOwnerOfProBusiness
      letterOfDirectionRequired
      managementPublisherName
      managementPublisherAgreementEndDate
      publisherManagementType
    }
    """.trimIndent()

    /**
     * Builds the value from a reader positioned on a Deal object and is also used by Mapper.
     */
    operator fun invoke(reader: ResponseReader): AgreementFragment {
      // Named arguments are evaluated in written order, so reads run from index 0 to 22.
      // __typename uses !! and throws if it is absent. Enum strings are passed to safeValueOf only
      // when non-null; a null string keeps the property null.
      return AgreementFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!, 
        idNumber = reader.readString(RESPONSE_FIELDS[1]), 
        ipiNumber = reader.readString(RESPONSE_FIELDS[2]), 
        society = reader.readString(RESPONSE_FIELDS[3])?.let{PerformanceSociety.safeValueOf(it)}, 
        firstName = reader.readString(RESPONSE_FIELDS[4]), 
        lastName = reader.readString(RESPONSE_FIELDS[5]), 
        professionalName = reader.readString(RESPONSE_FIELDS[6]), 
        citizenship = reader.readString(RESPONSE_FIELDS[7])?.let{CountryCode.safeValueOf(it)}, 
        address = reader.readObject(RESPONSE_FIELDS[8]) {
          // The lambda receives a reader for the nested address object. A null address makes
          // readObject return null without calling it.
          Address.invoke(it)
        }, 
        idImagesV2 = reader.readList(RESPONSE_FIELDS[9]) {
          // readList calls this once per element, and each element is read as an object through
          // IdImagesV2.invoke.
          it.readObject {
            IdImagesV2.invoke(it)
          }
        }, 
        incompleteReasons = reader.readList(RESPONSE_FIELDS[10]) {
          // Each reason may be null, matching the List<String?> type.
          it.readString()
        }, 
        signUrl = reader.readString(RESPONSE_FIELDS[11]), 
        status = reader.readString(RESPONSE_FIELDS[12])?.let{PublishingStatus.safeValueOf(it)}, 
        error = reader.readString(RESPONSE_FIELDS[13]), 
        isBusinessEntityRequired = reader.readBoolean(RESPONSE_FIELDS[14]), 
        businessIpiNumber = reader.readString(RESPONSE_FIELDS[15]), 
        businessPro = reader.readString(RESPONSE_FIELDS[16]), 
        hasLegalBusinessOwnerOfProBusiness = reader.readBoolean(RESPONSE_FIELDS[17]), 
        businessOwnerOfProBusiness = reader.readString(RESPONSE_FIELDS[18]), 
        letterOfDirectionRequired = reader.readBoolean(RESPONSE_FIELDS[19]), 
        managementPublisherName = reader.readString(RESPONSE_FIELDS[20]), 
        managementPublisherAgreementEndDate = reader.readCustomType<Date>(RESPONSE_FIELDS[21] as ResponseField.CustomTypeField), 
        publisherManagementType = reader.readString(RESPONSE_FIELDS[22])?.let{PublisherManagementType.safeValueOf(it)}
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper for Apollo code that takes a mapper object instead of
     * a function.
     */
    fun Mapper(): ResponseFieldMapper<AgreementFragment> = ResponseFieldMapper { AgreementFragment.invoke(it) }
  }
}
