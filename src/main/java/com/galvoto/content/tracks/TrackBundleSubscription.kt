/*
 * Describes a GraphQL subscription that follows one track's bundle, built on the Apollo runtime
 * interfaces. The caller builds it with a track id. composeRequestBody sends the minified document
 * and the variables. Every parse overload ends in SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data. Data reads an optional subscribeTrack, which reads an
 * optional bundle. The bundle's fields come from TrackBundleFragment through Fragments. Each
 * nested type also has a marshaller that writes its fields back in the order of its own
 * RESPONSE_FIELDS array.
 */
package com.galvoto.content.tracks

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.TrackBundleFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, equality and hashCode depend only on trackId, so two subscriptions for the same
 * track compare equal.
 */
data class TrackBundleSubscription(val trackId: String) : Subscription<TrackBundleSubscription.Data, TrackBundleSubscription.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw data type and the wrapped data type are the same here, so the value, including null,
   * is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.invoke(reader)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The ByteString overloads wrap their bytes in a Buffer and end up here. Overloads without
   * adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads always send the full query text with automatic persisted queries off.
   * Only the three-argument overload lets the caller change those flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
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

  /**
   * The backing field is marked transient. The anonymous object reads trackId on each call rather
   * than copying it at construction.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // The key "trackId" must match the variable name declared in QUERY_DOCUMENT and the
      // variableName in Data's argument map, or the server and reader will not resolve it.
      result["trackId"] = trackId
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("trackId", trackId)
    }
  }

  data class SubscribeTrack(
    val __typename: String = "Track",
    val bundle: Bundle?
  ) {
    /**
     * Fields are written in RESPONSE_FIELDS order. A null bundle is written as a null object
     * rather than being skipped.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], bundle?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("bundle", "bundle", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SubscribeTrack {
        // __typename is declared non-nullable (false flag), so the !! throws if the response omits
        // it.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // bundle is declared nullable (true flag), so a null value here gives a SubscribeTrack
        // whose bundle is null.
        val bundle = reader.readObject<Bundle>(RESPONSE_FIELDS[1]) { reader ->
          Bundle.invoke(reader)
        }
        return SubscribeTrack(__typename, bundle)
      }

      fun Mapper(): ResponseFieldMapper<SubscribeTrack> = ResponseFieldMapper { reader ->
        SubscribeTrack.invoke(reader)
      }
    }
  }

  data class Bundle(
    val __typename: String = "TrackBundle",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same writer as __typename, not as a nested
      // object, because the query spreads TrackBundleFragment directly into the bundle selection.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(val trackBundleFragment: TrackBundleFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(trackBundleFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment reads from the same reader as the enclosing Bundle. Because of the !!, a
          // fragment that comes back null throws instead of producing a Fragments with a missing
          // value.
          val trackBundleFragment = reader.readFragment<TrackBundleFragment>(RESPONSE_FIELDS[0]) { reader ->
            TrackBundleFragment.invoke(reader)
          }!!
          return Fragments(trackBundleFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Bundle {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments is read from this same reader rather than through readObject, for the same
        // reason the marshaller writes inline: the fragment is spread into the bundle's selection
        // set.
        val fragments = Fragments.invoke(reader)
        return Bundle(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Bundle> = ResponseFieldMapper { reader ->
        Bundle.invoke(reader)
      }
    }
  }

  data class Data(val subscribeTrack: SubscribeTrack?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], subscribeTrack?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's id argument to the variable named trackId, so the value
       * is looked up from the operation's variables rather than fixed here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("subscribeTrack", "subscribeTrack", mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "trackId")),
              true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val subscribeTrack = reader.readObject<SubscribeTrack>(RESPONSE_FIELDS[0]) { reader ->
          SubscribeTrack.invoke(reader)
        }
        return Data(subscribeTrack)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It identifies this operation when a request is composed with
     * autoPersistQueries enabled.
     */
    const val OPERATION_ID: String = "693bc98bd24debd263e03dbb302208ca0ff0808a22278a1aecec3fb6514a3399"

    /**
     * Minified once, when the companion is initialised. The bundle selection expands
     * TrackBundleFragment, and that fragment expands AudioFragment for both hls and stream. So all
     * three definitions must stay in the one document for the server to accept it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          subscription TrackBundle(${'$'}trackId: String!) {
            subscribeTrack(id: ${'$'}trackId) {
              __typename
              bundle {
                __typename
                ...TrackBundleFragment
              }
            }
          }
          fragment TrackBundleFragment on TrackBundle {
            __typename
            progress
            error
            hls {
              __typename
              ...AudioFragment
            }
            stream {
              __typename
              ...AudioFragment
            }
          }
          fragment AudioFragment on Audio {
            __typename
            assetId
            name
            url
            size
            type
            contentType
            duration
            extension
          }
          """
        )

    /**
     * The returned name matches the subscription name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "TrackBundle"
    }
  }
}
