/*
 * Defines a GraphQL query that fetches one track, selected by `trackID`, from under `member` and
 * `inventory`, and turns the JSON response into nested Kotlin data classes. `composeRequestBody`
 * sends the minified query text together with the variables object. The `parse` overloads pass the
 * response to `SimpleOperationResponseParser`, which reads it through `Data.Mapper`. Reading walks
 * `Data`, then `Member`, then `Inventory`, then `Track`, and finally into
 * `TrackContractsFragment`, each level consuming the reader passed down by its parent. Every level
 * also has a marshaller that writes the same fields back in the same order as its
 * `RESPONSE_FIELDS` array.
 */
package com.galvoto.content.tracks

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.TrackContractsFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The `trackID` passed to the constructor is the only input, and the variables object below
 * exposes it under the name `trackID`.
 */
data class GetTrackContractsQuery(val trackID: String) : Query<GetTrackContractsQuery.Data, GetTrackContractsQuery.Data, Operation.Variables> {
  data class Data(
    val member: Member?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // When `member` is null, a null marshaller is passed, so the field is written as null.
          writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("member", "member", null, true, null)
      )

      /**
       * Reads the nullable `member` field, and its nested lambda builds a `Member` from the
       * sub-reader for that object.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<Member>(RESPONSE_FIELDS[0]) { reader ->
          Member(reader)
        }
      )

      /**
       * `responseFieldMapper` returns this mapper, so it is the entry point used when the response
       * is parsed.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(
          responseReader
        )
      }
    }
  }

  data class Member(
    val __typename: String = "Member",
    val inventory: Inventory?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], inventory?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("inventory", "inventory", null, true, null)
      )

      /**
       * The `!!` on `__typename` makes reading fail with an exception if the response leaves the
       * type name out or sets it to null.
       */
      operator fun invoke(reader: ResponseReader): Member = Member(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Inventory>(RESPONSE_FIELDS[1]) { reader ->
          Inventory(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Member> = ResponseFieldMapper { responseReader ->
        Member(
          responseReader
        )
      }
    }
  }

  data class Inventory(
    val __typename: String = "Inventory",
    val track: Track?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], track?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("track", "track", mapOf<String, Any>(
        "id" to mapOf<String, Any>(
        "kind" to "Variable",
        "variableName" to "trackID"
        )
        ), true, null)
      )

      /**
       * Both `__typename` and `track` are read in the order set by `RESPONSE_FIELDS`; a null
       * `track` stays null rather than failing.
       */
      operator fun invoke(reader: ResponseReader): Inventory = Inventory(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Track>(RESPONSE_FIELDS[1]) { reader ->
          Track(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Inventory> = ResponseFieldMapper { responseReader ->
        Inventory(
          responseReader
        )
      }
    }
  }

  data class Track(
    val __typename: String = "Track",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Fragment fields are written straight into the same writer as `__typename`, not nested
          // under a field of their own, because the fragment's fields sit inline on the track
          // object.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * `Fragments` reuses the track's own reader, since the fragment's fields come from the same
       * JSON object as the track.
       */
      operator fun invoke(reader: ResponseReader): Track = Track(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Track> = ResponseFieldMapper { responseReader ->
        Track(
          responseReader
        )
      }
    }

    /**
     * Wraps the fragment data so that `Track` holds it as one value instead of copying the
     * fragment's fields.
     */
    data class Fragments(
      val trackContractsFragment: TrackContractsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(trackContractsFragment.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * `readFragment` is keyed on `__typename`; the `!!` means a track whose fragment cannot be
         * read throws an exception instead of producing a `Track` without its fragment data.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<TrackContractsFragment>(RESPONSE_FIELDS[0]) { reader ->
            TrackContractsFragment(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments(
            responseReader
          )
        }
      }
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on every call, so changes a caller makes to it do not affect later calls.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["trackID"] = this@GetTrackContractsQuery.trackID
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // `trackID` is a non-null `String!` in the query, so it is always written as a string.
          writer.writeString("trackID", this@GetTrackContractsQuery.trackID)
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * `Data` is used both as the parsed type and as the wrapped type, so no conversion takes place.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio `Buffer` and hands off to the `BufferedSource` overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both overloads without adapters fall back to `ScalarTypeAdapters.DEFAULT`, because the query
   * uses no custom scalars.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and turns off automatic persisted queries; only the
   * three-argument overload lets a caller change either setting.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun name(): OperationName = OPERATION_NAME

  companion object {
    /**
     * Returned by `operationId()`; the request composer can send it instead of the query text when
     * a caller enables persisted queries.
     */
    const val OPERATION_ID: String =
        "8d38edfaa2ef1778cab178abef51377645013a9fe2548324ccfeef1e7b0792b1"

    /**
     * The query and fragment text are minified once, when the class loads, so every request reuses
     * the same compact string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      query GetTrackContracts(${'$'}trackID: String!) {
        member {
          __typename
          inventory {
            __typename
            track(id: ${'$'}trackID) {
              __typename
              ...TrackContractsFragment
            }
          }
        }
      }
      fragment TrackContractsFragment on Track {
        __typename
        id
      }
      """.trimIndent()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetTrackContracts"
    }
  }
}
