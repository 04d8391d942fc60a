/*
 * Defines a GraphQL subscription for the Apollo client that takes a notification group and a
 * token, supplies the request text and its variables, and turns each server payload into typed
 * objects. A request body is built by OperationRequestBodyComposer from this operation, which
 * draws on the variables object and QUERY_DOCUMENT. Every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper. From there Data,
 * SubscribeNotification and Fragments read the nested levels in turn, down to
 * NotificationCenterFragment. The nested marshaller methods write the same fields back in the same
 * order they are read.
 */
package com.galvoto.notifications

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
import com.galvoto.fragment.NotificationCenterFragment
import com.galvoto.type.NotificationGroup
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SubscribeNotificationSubscription(
  val notificationGroup: NotificationGroup,
  val token: String
) : Subscription<SubscribeNotificationSubscription.Data, SubscribeNotificationSubscription.Data, Operation.Variables> {
  /**
   * Transient, so Java serialization skips this anonymous object. It reads the outer properties on
   * each call instead of holding copies.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // The map keeps the enum object itself, while the marshaller below writes its rawValue
      // string. Callers of valueMap see typed values, and the wire carries text.
      result["notificationGroup"] = notificationGroup
      result["token"] = token
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("notificationGroup", this@SubscribeNotificationSubscription.notificationGroup.rawValue)
      writer.writeString("token", this@SubscribeNotificationSubscription.token)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the data and the wrapped type, so wrapping returns the same instance, including
   * null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * The other three overloads end here. ByteString input is written into a fresh Buffer, and calls
   * that pass no adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * This overload and the one without arguments always send the full query text and never use
   * auto-persisted queries. Only the three-argument overload lets the caller change either choice.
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

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  data class Data(
    val subscribeNotification: SubscribeNotification?
  ) : Operation.Data {
    // A null subscribeNotification is passed to writeObject as a null marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.subscribeNotification?.marshaller())
    }

    companion object {
      /**
       * Each argument is recorded as a Variable reference whose name matches the keys in valueMap.
       * The true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "subscribeNotification",
          "subscribeNotification",
          mapOf<String, Any>(
            "notificationGroup" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "notificationGroup"
            ),
            "token" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "token"
            )
          ),
          true,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readObject gives the lambda a reader scoped to the nested object and yields null when
        // the field is null.
        val subscribeNotification = readObject<SubscribeNotification>(RESPONSE_FIELDS[0]) { objectReader ->
          SubscribeNotification(objectReader)
        }
        Data(subscribeNotification)
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
      }
    }
  }

  data class SubscribeNotification(
    val __typename: String = "NotificationCenter",
    val fragments: Fragments
  ) {
    /**
     * __typename is written first, then the fragment's fields into the same writer, in the same
     * order as invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SubscribeNotification.__typename)
      this@SubscribeNotification.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Both entries are identical. invoke and marshaller only use index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SubscribeNotification {
        // The field is declared non-null (false above), so a payload without __typename throws
        // NullPointerException here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from the same reader, not a nested one, because its fields sit
        // beside __typename in the same JSON object.
        val fragments = Fragments(reader)
        return SubscribeNotification(__typename, fragments)
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SubscribeNotification> = ResponseFieldMapper { responseReader ->
        SubscribeNotification(responseReader)
      }
    }

    data class Fragments(
      val notificationCenterFragment: NotificationCenterFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.notificationCenterFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes a null result from readFragment throw, so Fragments always holds a
          // fragment.
          val notificationCenterFragment = readFragment<NotificationCenterFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            NotificationCenterFragment.invoke(fragmentReader)
          }!!
          Fragments(notificationCenterFragment)
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments(responseReader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "fa7be4274e1fe83878fe6d11d5b036413f108c015fbdd7d42fce287dc311c68b"

    /**
     * Minified once, when the companion is initialized. The text includes every fragment reached
     * through the spreads, NotificationCenterFragment then NotificationFragment then
     * ArtworkFragment, so the document stands on its own. The Image fields use aliases to ask for
     * fitInUrl at 240, 400, 800 and 1200 square, plus a width-only 1200.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |subscription subscribeNotification(${'$'}notificationGroup: NotificationGroup!, ${'$'}token: String!) {
      |  subscribeNotification(notificationGroup: ${'$'}notificationGroup, token: ${'$'}token) {
      |    __typename
      |    ...NotificationCenterFragment
      |  }
      |}
      |fragment NotificationCenterFragment on NotificationCenter {
      |  __typename
      |  lastNotificationReceived {
      |    __typename
      |    ...NotificationFragment
      |  }
      |  notificationGroup
      |}
      |fragment NotificationFragment on Notification {
      |  __typename
      |  action
      |  consumed
      |  created
      |  id
      |  itemId
      |  message
      |  notificationGroup
      |  sender {
      |    __typename
      |    v2Id
      |    avatar {
      |      __typename
      |      ...ArtworkFragment
      |    }
      |    displayName
      |    username
      |    location
      |    bio
      |    badges
      |  }
      |  v2Id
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
     * Returned by name(). It must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "subscribeNotification"
    }
  }
}
