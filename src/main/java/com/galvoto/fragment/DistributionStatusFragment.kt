/*
 * Models the DistributionStatus GraphQL fragment as an immutable value: the companion `invoke`
 * reads it from a `ResponseReader`, and `marshaller` writes it back to a response writer. Both
 * directions look up fields by index in `RESPONSE_FIELDS`, so those indices, the read order and
 * the write order must stay in step. The nested `Dsp` holds its own `__typename` plus a
 * `DistributionStoreFragment`, which `Fragments` reads from the same reader positioned on the dsp
 * object. Enum fields travel as raw strings and become enum values only on read.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.DistributionStatusRequestType
import com.galvoto.type.DistributionStatusStatus

data class DistributionStatusFragment(
    val __typename: String = "DistributionStatus",
    val albumId: Int?,
    val dsp: Dsp?,
    val dspName: String?,
    val status: DistributionStatusStatus?,
    val requestType: DistributionStatusRequestType?,
    val errorMessage: String?
) : GraphqlFragment {
  /**
   * Each write takes the field definition at the same index the reader uses, so adding a field
   * means updating `RESPONSE_FIELDS`, `invoke` and this block together. Enums are written as their
   * `rawValue`, and null enums are written as null strings.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeInt(RESPONSE_FIELDS[1], albumId)
    // A null `dsp` writes a null object for the field rather than skipping it.
    writer.writeObject(RESPONSE_FIELDS[2], dsp?.marshaller())
    writer.writeString(RESPONSE_FIELDS[3], dspName)
    writer.writeString(RESPONSE_FIELDS[4], status?.rawValue)
    writer.writeString(RESPONSE_FIELDS[5], requestType?.rawValue)
    writer.writeString(RESPONSE_FIELDS[6], errorMessage)
  }

  data class Dsp(
      val __typename: String = "Dsp",
      val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The store fragment is written into this same writer, so its fields land in the dsp object
      // itself rather than in a nested object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Dsp {
        // The `!!` throws `NullPointerException` when `__typename` is absent, matching its
        // non-optional field definition.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // `Fragments` reads from this same reader, taking the store fragment's fields from the dsp
        // object already being read.
        val fragments = Fragments(reader)
        return Dsp(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Dsp> = ResponseFieldMapper.invoke<Dsp> { invoke(it) }
    }

    data class Fragments(
        val distributionStoreFragment: DistributionStoreFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(distributionStoreFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The `!!` throws if the reader yields no fragment for this field.
          val distributionStoreFragment = reader.readFragment<DistributionStoreFragment>(RESPONSE_FIELDS[0]) { reader ->
            DistributionStoreFragment(reader)
          }!!
          return Fragments(
            distributionStoreFragment = distributionStoreFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke<Fragments> { invoke(it) }
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("albumId", "albumId", null, true, null),
          ResponseField.forObject("dsp", "dsp", null, true, null),
          ResponseField.forString("dspName", "dspName", null, true, null),
          ResponseField.forEnum("status", "status", null, true, null),
          ResponseField.forEnum("requestType", "requestType", null, true, null),
          ResponseField.forString("errorMessage", "errorMessage", null, true, null)
        )

    /**
     * The `|` margins are removed by `trimMargin`, and the selections must match
     * `RESPONSE_FIELDS`, or reads would look for fields the query never requested.
     */
    val FRAGMENT_DEFINITION: String = """fragment DistributionStatusFragment on DistributionStatus {
      |  __typename
      |  albumId
      |  dsp {
      |    __typename
      |    ...DistributionStoreFragment
      |  }
      |  dspName
      |  status
      |  requestType
      |  errorMessage
      |}""".trimMargin()

    /**
     * Fields are read in index order 0 to 6; only `__typename` is required, and the other six may
     * come back null.
     */
    operator fun invoke(reader: ResponseReader): DistributionStatusFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val albumId = reader.readInt(RESPONSE_FIELDS[1])
      val dsp = reader.readObject<Dsp>(RESPONSE_FIELDS[2]) { reader ->
        Dsp(reader)
      }
      val dspName = reader.readString(RESPONSE_FIELDS[3])
      // A null raw string leaves `status` null without calling `safeValueOf`; otherwise the string
      // is converted by `safeValueOf`.
      val status = reader.readString(RESPONSE_FIELDS[4])?.let { DistributionStatusStatus.safeValueOf(it) }
      val requestType = reader.readString(RESPONSE_FIELDS[5])?.let { DistributionStatusRequestType.safeValueOf(it) }
      val errorMessage = reader.readString(RESPONSE_FIELDS[6])
      return DistributionStatusFragment(
        __typename = __typename,
        albumId = albumId,
        dsp = dsp,
        dspName = dspName,
        status = status,
        requestType = requestType,
        errorMessage = errorMessage
      )
    }

    /**
     * Wraps `invoke` so Apollo can map a response object to this type through the
     * `ResponseFieldMapper` interface.
     */
    fun Mapper(): ResponseFieldMapper<DistributionStatusFragment> =
        ResponseFieldMapper.invoke<DistributionStatusFragment> { invoke(it) }
  }
}
