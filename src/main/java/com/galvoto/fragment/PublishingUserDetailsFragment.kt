/*
 * Maps one GraphQL fragment selected on the Details type between an Apollo response and a Kotlin
 * value. The companion invoke pulls each field from a ResponseReader in RESPONSE_FIELDS order. The
 * marshaller writes the fields back through a ResponseWriter using the same indices, so both sides
 * depend on that array staying aligned with the constructor properties. The three nested objects,
 * billingAddress, idImage and citizenship, each read their __typename and then hand the same
 * reader to a Fragments holder. That holder parses a reusable fragment: AddressFragment,
 * ArtworkFragment or CountryFragment. FRAGMENT_DEFINITION carries the query text that the field
 * array mirrors.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Only __typename is non-nullable. Every other property is nullable, matching optional = true on
 * its RESPONSE_FIELDS entry, so those fields may arrive as null.
 */
data class PublishingUserDetailsFragment(
  val __typename: String = "Details",
  val billingAddress: BillingAddress?,
  @Deprecated(
      message = "Deprecated"
  )
  val idImage: IdImage?,
  val firstName: String?,
  val lastName: String?,
  val idNumber: String?,
  val ipiNumber: String?,
  val proSociety: String?,
  val professionalName: String?,
  val citizenship: Citizenship?
) : GraphqlFragment {
  /**
   * Writes each property by its index into RESPONSE_FIELDS, so index N here must name the same
   * property that invoke reads from index N. Reordering only one side would swap values such as
   * firstName and lastName.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // Nested objects are written through their own marshaller. A null property passes null to
    // writeObject instead of a marshaller.
    writer.writeObject(RESPONSE_FIELDS[1], billingAddress?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], idImage?.marshaller())
    writer.writeString(RESPONSE_FIELDS[3], firstName)
    writer.writeString(RESPONSE_FIELDS[4], lastName)
    writer.writeString(RESPONSE_FIELDS[5], idNumber)
    writer.writeString(RESPONSE_FIELDS[6], ipiNumber)
    writer.writeString(RESPONSE_FIELDS[7], proSociety)
    writer.writeString(RESPONSE_FIELDS[8], professionalName)
    writer.writeObject(RESPONSE_FIELDS[9], citizenship?.marshaller())
  }

  /**
   * Holds the result of the addresses field, which the fragment aliases as billingAddress. Its
   * content comes from AddressFragment inside Fragments, not from fields declared here.
   */
  data class BillingAddress(
    val __typename: String = "Address",
    val fragments: Fragments
  ) {
    /**
     * Emits __typename first and then the fragment fields, the same order in which invoke reads
     * them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment's fields into the same writer right after __typename, so they land in
      // this object's body rather than under a separate key.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the single fragment spread for this object. Building it needs a non-null
     * AddressFragment.
     */
    data class Fragments(
      val addressFragment: AddressFragment
    ) {
      /**
       * Delegates all writing to AddressFragment through writeFragment, so no field of its own is
       * written here.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(addressFragment.marshaller())
      }

      companion object {
        /**
         * A fragment entry names no response value of its own. readFragment uses it to parse
         * AddressFragment from the fields of the current object.
         */
        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null result from readFragment into a NullPointerException, so a
          // BillingAddress is never built without its AddressFragment.
          val addressFragment =
              reader.readFragment<AddressFragment>(RESPONSE_FIELDS[0]) { reader ->
                AddressFragment(reader)
              }!!

          return Fragments(addressFragment = addressFragment)
        }

        /**
         * Adapter for Apollo calls that take a ResponseFieldMapper. It forwards to invoke.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      /**
       * Reads __typename first and then passes the same reader to Fragments, so the fragment's
       * fields are parsed from this address object.
       */
      operator fun invoke(reader: ResponseReader): BillingAddress {
        // The !! throws if __typename comes back null, in line with optional = false on its entry.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return BillingAddress(__typename = __typename, fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<BillingAddress> = ResponseFieldMapper { reader ->
        BillingAddress(reader)
      }
    }
  }

  /**
   * Follows the same read and write pattern as BillingAddress, but the body comes from
   * ArtworkFragment.
   */
  data class IdImage(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val artworkFragment: ArtworkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(artworkFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! rejects a null from readFragment, so IdImage always carries an ArtworkFragment.
          val artworkFragment =
              reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]) { reader ->
                ArtworkFragment(reader)
              }!!

          return Fragments(artworkFragment = artworkFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      /**
       * As with BillingAddress, this reads a non-null __typename and then the ArtworkFragment from
       * the same reader.
       */
      operator fun invoke(reader: ResponseReader): IdImage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return IdImage(__typename = __typename, fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<IdImage> = ResponseFieldMapper { reader ->
        IdImage(reader)
      }
    }
  }

  /**
   * Follows the same pattern for the citizenship object, whose body comes from CountryFragment.
   */
  data class Citizenship(
    val __typename: String = "Country",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val countryFragment: CountryFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(countryFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! rejects a null CountryFragment with a NullPointerException.
          val countryFragment =
              reader.readFragment<CountryFragment>(RESPONSE_FIELDS[0]) { reader ->
                CountryFragment(reader)
              }!!

          return Fragments(countryFragment = countryFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      /**
       * Reads __typename, which must be non-null, and then CountryFragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Citizenship {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Citizenship(__typename = __typename, fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<Citizenship> = ResponseFieldMapper { reader ->
        Citizenship(reader)
      }
    }
  }

  companion object {
    /**
     * Builds the fragment from a reader on a Details object. Only __typename is forced non-null.
     * The nested objects and strings are nullable and are stored exactly as read.
     */
    operator fun invoke(reader: ResponseReader): PublishingUserDetailsFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The lambda receives a reader for the nested object and delegates to BillingAddress.invoke.
      // The value is found under the key billingAddress because index 1 aliases the addresses
      // field.
      val billingAddress = reader.readObject<BillingAddress>(RESPONSE_FIELDS[1]) { reader ->
        BillingAddress(reader)
      }

      val idImage = reader.readObject<IdImage>(RESPONSE_FIELDS[2]) { reader ->
        IdImage(reader)
      }

      // These are plain optional strings, and a null is stored as it comes.
      val firstName = reader.readString(RESPONSE_FIELDS[3])
      val lastName = reader.readString(RESPONSE_FIELDS[4])
      val idNumber = reader.readString(RESPONSE_FIELDS[5])
      val ipiNumber = reader.readString(RESPONSE_FIELDS[6])
      val proSociety = reader.readString(RESPONSE_FIELDS[7])
      val professionalName = reader.readString(RESPONSE_FIELDS[8])
      // Citizenship uses index 9, the last entry, so it is the final value read.
      val citizenship = reader.readObject<Citizenship>(RESPONSE_FIELDS[9]) { reader ->
        Citizenship(reader)
      }

      return PublishingUserDetailsFragment(
          __typename = __typename,
          billingAddress = billingAddress,
          idImage = idImage,
          firstName = firstName,
          lastName = lastName,
          idNumber = idNumber,
          ipiNumber = ipiNumber,
          proSociety = proSociety,
          professionalName = professionalName,
          citizenship = citizenship
      )
    }

    /**
     * Lets Apollo APIs that expect a ResponseFieldMapper parse this fragment through invoke.
     */
    fun Mapper(): ResponseFieldMapper<PublishingUserDetailsFragment> = ResponseFieldMapper {
        reader ->
      PublishingUserDetailsFragment(reader)
    }

    /**
     * Index order is the contract shared by invoke and marshaller: 0 is __typename, 1 is
     * billingAddress, 2 is idImage, 3 to 8 are the strings in constructor order, and 9 is
     * citizenship. Index 1 asks the server for addresses with argument type BILLING and reads the
     * result under the key billingAddress.
     */
    private val RESPONSE_FIELDS = arrayOf<ResponseField>(
      ResponseField.forString(
        responseName = "__typename",
        fieldName = "__typename",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forObject(
        responseName = "billingAddress",
        fieldName = "addresses",
        arguments = mapOf("type" to "BILLING"),
        optional = true,
        conditions = null
      ),
      ResponseField.forObject(
        responseName = "idImage",
        fieldName = "idImage",
        arguments = null,
        optional = true,
        conditions = null
      ),
      ResponseField.forString(
        responseName = "firstName",
        fieldName = "firstName",
        arguments = null,
        optional = true,
        conditions = null
      ),
      ResponseField.forString(
        responseName = "lastName",
        fieldName = "lastName",
        arguments = null,
        optional = true,
        conditions = null
      ),
      ResponseField.forString(
        responseName = "idNumber",
        fieldName = "idNumber",
        arguments = null,
        optional = true,
        conditions = null
      ),
      ResponseField.forString(
        responseName = "ipiNumber",
        fieldName = "ipiNumber",
        arguments = null,
        optional = true,
        conditions = null
      ),
      ResponseField.forString(
        responseName = "proSociety",
        fieldName = "proSociety",
        arguments = null,
        optional = true,
        conditions = null
      ),
      ResponseField.forString(
        responseName = "professionalName",
        fieldName = "professionalName",
        arguments = null,
        optional = true,
        conditions = null
      ),
      ResponseField.forObject(
        responseName = "citizenship",
        fieldName = "citizenship",
        arguments = null,
        optional = true,
        conditions = null
      )
    )

    /**
     * GraphQL text for this fragment. Its selections, including the alias billingAddress:
     * addresses(type: BILLING), must stay in step with RESPONSE_FIELDS. It spreads
     * AddressFragment, ArtworkFragment and CountryFragment, matching the three Fragments holders.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment PublishingUserDetailsFragment on Details {\n  __typename\n  billingAddress: addresses(type: BILLING) {\n    __typename\n    ...AddressFragment\n  }\n  idImage {\n    __typename\n    ...ArtworkFragment\n  }\n  firstName\n  lastName\n  idNumber\n  ipiNumber\n  proSociety\n  professionalName\n  citizenship {\n    __typename\n    ...CountryFragment\n  }\n}"
  }
}
