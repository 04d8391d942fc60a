/*
 * Defines a GraphQL query with no variables that reads the `member` field (aliased `me`), its
 * `details`, and two `addresses` lists filtered by type, and maps the JSON response into nested
 * immutable data classes. Parsing runs from `parse` through `SimpleOperationResponseParser` into
 * `responseFieldMapper`, then down the tree: `Data.invoke` → `Me.invoke` → `Details.invoke` →
 * `Billing`/`Shipping.invoke` → `Fragments.invoke` → `AddressFragment.invoke`. Each `marshaller`
 * walks the same tree in the same order to write it back. Every class indexes its own
 * `RESPONSE_FIELDS` by position in both directions, so reads and writes must stay aligned with
 * that array.
 */
package com.galvoto.account

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AddressFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The query produces and exposes the same `Data` type, which is why `wrapData` can return its
 * input unchanged.
 */
class GetUserAddressQuery : Query<GetUserAddressQuery.Data, GetUserAddressQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  /**
   * The query declares no variables, so the composed request body carries an empty variables
   * object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This is the root mapper the response parser calls once it reaches the `data` object;
   * everything below is read through `Data.invoke`.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data.invoke(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh `Buffer` so the `BufferedSource` overload does all the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both one-argument overloads fall back to `ScalarTypeAdapters.DEFAULT`.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes `autoPersistQueries = false` and `withQueryDocument = true`, so the full query text is
   * always sent rather than relying on a persisted copy.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * The only overload that lets the caller choose persisted-query and document-inclusion
   * behaviour.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Holds one `addresses(type: BILLING)` result: its `__typename` plus the `AddressFragment`
   * fields read from the same JSON object.
   */
  data class Billing(
    val __typename: String = "Address",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields sit at the same level as `__typename` in the response, so they are written
      // into this writer instead of into a nested object.
      fragments.marshaller().marshal(writer)
    })

    data class Fragments(
      val addressFragment: AddressFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
        writer.writeFragment(addressFragment.marshaller())
      })

      companion object {
        // A fragment entry is keyed on `__typename`; the reader uses the object's typename to
        // decide whether the fragment applies.
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun invoke(reader: ResponseReader): Fragments {
          val addressFragment = reader.readFragment<AddressFragment>(RESPONSE_FIELDS[0]) {
            AddressFragment.invoke(it)
          }

          // `!!` throws if the reader yields no fragment, so an object whose type does not match
          // `Address` fails parsing here.
          return Fragments(addressFragment!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun invoke(reader: ResponseReader): Billing {
        // `__typename` is declared non-optional; a missing or null value throws at this `!!`.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader as the typename; no nested object is entered for fragments.
        val fragments = Fragments.invoke(reader)

        return Billing(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Billing> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * Same shape and reading rules as `Billing`, but for the `addresses(type: SHIPPING)` result.
   */
  data class Shipping(
    val __typename: String = "Address",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    })

    data class Fragments(
      val addressFragment: AddressFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
        writer.writeFragment(addressFragment.marshaller())
      })

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun invoke(reader: ResponseReader): Fragments {
          val addressFragment = reader.readFragment<AddressFragment>(RESPONSE_FIELDS[0]) {
            AddressFragment.invoke(it)
          }

          return Fragments(addressFragment!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun invoke(reader: ResponseReader): Shipping {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return Shipping(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Shipping> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  data class Details(
    val __typename: String = "Details",
    val billing: Billing?,
    val shipping: Shipping?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null `billing` gives a null marshaller, which writes a JSON null for that key.
      writer.writeObject(RESPONSE_FIELDS[1], billing?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], shipping?.marshaller())
    })

    companion object {
      // Both aliases point at the server field `addresses` and differ only in the `type` argument;
      // the reader looks each one up by its alias key, so `billing` and `shipping` come from
      // separate JSON keys even though one field produces them.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("billing", "addresses", mapOf(Pair("type", "BILLING")), true, null),
        ResponseField.forObject("shipping", "addresses", mapOf(Pair("type", "SHIPPING")), true, null)
      )

      fun invoke(reader: ResponseReader): Details {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Both address fields are marked optional, so a null in the response yields a null
        // property instead of an error.
        val billing = reader.readObject<Billing>(RESPONSE_FIELDS[1]) {
          Billing.invoke(it)
        }

        val shipping = reader.readObject<Shipping>(RESPONSE_FIELDS[2]) {
          Shipping.invoke(it)
        }

        return Details(__typename, billing, shipping)
      }

      fun Mapper(): ResponseFieldMapper<Details> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * The `member` object; `details` may be null, in which case no addresses are read.
   */
  data class Me(
    val __typename: String = "Member",
    val details: Details?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], details?.marshaller())
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("details", "details", null, true, null)
      )

      fun invoke(reader: ResponseReader): Me {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The nested lambda runs only when `details` is present and non-null.
        val details = reader.readObject<Details>(RESPONSE_FIELDS[1]) {
          Details.invoke(it)
        }

        return Me(__typename, details)
      }

      fun Mapper(): ResponseFieldMapper<Me> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  data class Data(
    val me: Me?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
    })

    companion object {
      // The response key is `me` while the server field is `member`, matching the alias in
      // `QUERY_DOCUMENT`.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("me", "member", null, true, null)
      )

      // Entry point for reading the whole tree; a null `member` yields `Data(null)` and stops
      // there.
      fun invoke(reader: ResponseReader): Data {
        val me = reader.readObject<Me>(RESPONSE_FIELDS[0]) {
          Me.invoke(it)
        }

        return Data(me)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "80ee5f2c1ec897869371f65a2078afb5809a3dff0daa97dcfff6a882635d523f"

    /**
     * `trimMargin` strips the leading `|` markers, and the result is minified before it is
     * returned by `queryDocument` and sent. The selections here must keep matching the
     * `RESPONSE_FIELDS` arrays above, because the parser reads keys by name.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetUserAddress {
          |  me: member {
          |    __typename
          |    details {
          |      __typename
          |      billing: addresses(type: BILLING) {
          |        __typename
          |        ...AddressFragment
          |      }
          |      shipping: addresses(type: SHIPPING) {
          |        __typename
          |        ...AddressFragment
          |      }
          |    }
          |  }
          |}
          |fragment AddressFragment on Address {
          |  __typename
          |  firstName
          |  lastName
          |  phone
          |  companyName
          |  street1
          |  street2
          |  region
          |  city
          |  country
          |  postalCode
          |}
          """.trimMargin()
        )

    /**
     * `name()` returns `GetUserAddress`, the same name as the `query` declaration in the document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetUserAddress"
    }
  }
}
