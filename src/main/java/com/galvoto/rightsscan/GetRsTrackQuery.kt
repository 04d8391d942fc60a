/*
 * Defines an Apollo GraphQL query that fetches one track by its string id and turns the reply into
 * Data, Track and a nested Fragments wrapper around RsTrackFragment. The caller builds the query
 * with an id, and variables() exposes that id both as a map and through a marshaller that writes
 * it as a string input. composeRequestBody sends the minified QUERY_DOCUMENT together with those
 * variables. Each parse overload ends in SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper. Data reads the nullable track, and Track reads __typename before passing
 * the same reader on to Fragments.
 */
package com.galvoto.rightsscan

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.RsTrackFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetRsTrackQuery(val id: String): Query<GetRsTrackQuery.Data, GetRsTrackQuery.Data, Operation.Variables> {
    /**
     * Kept out of Java serialization; the anonymous object reads id from the enclosing query, so
     * both valueMap and marshal use the constructor id.
     */
    @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call with a single "id" entry, which matches the $id variable that
    // the document declares.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // The key must stay "id" and be written as a string, because the document declares $id
          // as String!.
          writer.writeString("id", id)
        }
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      /**
       * Goes through Data.invoke, the same path that Data.Mapper() uses.
       */
      override fun map(responseReader: ResponseReader): Data {
        return Data(responseReader)
      }
    }
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Byte strings are first copied into an okio Buffer, and the overloads without adapters use
   * ScalarTypeAdapters.DEFAULT, so all four end in the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The default composition sends the full query document and turns automatic persisted queries
   * off; only the three-argument overload lets the caller choose both flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(operation = this,autoPersistQueries = false,withQueryDocument = true,scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(operation = this,autoPersistQueries = false,withQueryDocument = true,scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(operation = this,autoPersistQueries = autoPersistQueries,withQueryDocument = withQueryDocument,scalarTypeAdapters = scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the data unchanged, because the query uses Data for both of its data type parameters.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(val track: Track?): Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(responseFields[0], track?.marshaller())
    }

    companion object {
      /**
       * The track argument is bound to the "id" variable rather than a literal, and the field is
       * optional, so a null track in the reply gives Data(track = null).
       */
      private val responseFields: Array<ResponseField> = arrayOf(ResponseField.forObject("track","track", mapOf("id" as String to mapOf("kind" as String to "Variable","variableName" as String to "id")),true, null)
     )


      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            track = reader.readObject<Track>(responseFields[0]){responseReader:ResponseReader -> Track(responseReader)}
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
        }
      }
    }
  }

  /**
   * __typename defaults to "Track" only when an instance is built by hand; a parsed instance takes
   * the value from the response.
   */
  data class Track(val __typename: String = "Track", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(responseFields[0], __typename)

      // The fragment's fields are written into the same writer right after __typename, so they
      // land flat in the track object and are not nested.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(val rsTrackFragment: RsTrackFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(rsTrackFragment.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed on __typename and has no type conditions.
         */
        private val responseFields: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename","__typename", null)
        )


        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              rsTrackFragment = reader.readFragment<RsTrackFragment>(responseFields[0]){responseReader:ResponseReader -> RsTrackFragment(responseReader)}!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return object : ResponseFieldMapper<Fragments> {
            override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
          }
        }
      }
    }

    companion object {
      /**
       * The array has two identical __typename entries; invoke and the marshaller only use index
       * 0.
       */
      private val responseFields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename","__typename", null,false, null)
        ,ResponseField.forString("__typename","__typename", null,false, null)
      )


      operator fun invoke(reader: ResponseReader): Track {
        return Track(
            __typename = reader.readString(responseFields[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Track> {
        return object : ResponseFieldMapper<Track> {
          override fun map(responseReader: ResponseReader): Track = Track.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * operationId() returns this value.
     */
    const val OPERATION_ID: String =
        "08975c0b744602546d0ee103a592caea75da752028ffe01f50045b7e53be2fe1"

    /**
     * trimMargin strips the "|" prefixes, and ${'$'} puts a literal dollar sign into the text so
     * Kotlin does not interpolate it; the document is minified once, when the companion object is
     * initialized. Aliases ask for five fitInUrl sizes, for example small at 240 by 240 and
     * keepAspectRatio at width 1200 only.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetRsTrack(${'$'}id: String!) {
      |  track(id: ${'$'}id) {
      |    __typename
      |    ...RsTrackFragment
      |  }
      |}
      |fragment RsTrackFragment on Track {
      |  __typename
      |  id
      |  title
      |  artwork {
      |    __typename
      |    ...ArtworkFragment
      |  }
      |  created
      |}
      |fragment ArtworkFragment on Image {
      |  __typename
      |  small: fitInUrl(width: 240, height: 240)
      |  medium: fitInUrl(width: 400, height: 400)
      |  large: fitInUrl(width: 800, height: 800)
      |  extraLarge: fitInUrl(width: 1200, height: 1200)
      |  keepAspectRatio: fitInUrl(width: 1200)
      |  assetId
      |  contentType
      |  name
      |  size
      |  width
      |  height
      |}
      """.trimMargin()
    )

    /**
     * The name "GetRsTrack" matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetRsTrack"
    }
  }
}
