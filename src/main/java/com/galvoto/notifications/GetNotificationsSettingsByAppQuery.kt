/*
 * Defines a GraphQL query with no arguments that fetches the current member's per-app notification
 * settings, and turns the JSON response into nested data classes. Reading starts at Data.invoke,
 * which reads the aliased "me" object through Me.invoke; that reads a list of
 * NotificationsSettingsByApp, and each element reads its __typename and then passes the same
 * reader to Fragments.invoke to build a NotificationSettingFragment. Each marshaller walks the
 * same tree in the same order to write it back out. The parse and composeRequestBody overloads all
 * delegate to Apollo's SimpleOperationResponseParser and OperationRequestBodyComposer, filling in
 * ScalarTypeAdapters.DEFAULT or fixed flags when the caller gives none.
 */
package com.galvoto.notifications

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
import com.galvoto.fragment.NotificationSettingFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetNotificationsSettingsByAppQuery : Query<GetNotificationsSettingsByAppQuery.Data, GetNotificationsSettingsByAppQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query document declares no variables, so the request always carries the empty variables
   * object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so that byte input goes through the same BufferedSource
   * path as streamed input.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Fixed choice: the full query text is sent and automatic persisted queries are off; only the
   * scalar adapters vary.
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

  /**
   * The only overload that lets the caller drop the query text or turn on persisted queries; with
   * withQueryDocument false, only the operation id identifies the query.
   */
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Identity mapping, because the parsed Data is already the type callers receive.
   */
  override fun wrapData(data: Data?): Data? = data

  data class NotificationsSettingsByApp(
    val __typename: String = "NotificationSetting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer as __typename, so its fields land flat in this
      // object rather than in a nested one.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): NotificationsSettingsByApp {
        // The !! makes a missing or null __typename throw a NullPointerException instead of
        // producing an object without it.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, because the fragment's fields sit at the same JSON
        // level as __typename.
        val fragments = Fragments.invoke(reader)
        return NotificationsSettingsByApp(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Gives Apollo a mapper object that simply delegates to invoke, so both entry points build
       * the object the same way.
       */
      fun `Mapper`(): ResponseFieldMapper<NotificationsSettingsByApp> = object :
          ResponseFieldMapper<NotificationsSettingsByApp> {
        override fun map(responseReader: ResponseReader): NotificationsSettingsByApp =
            NotificationsSettingsByApp.invoke(responseReader)
      }
    }

    data class Fragments(
      val notificationSettingFragment: NotificationSettingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(notificationSettingFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, so every non-null
          // list element must yield a NotificationSettingFragment.
          val notificationSettingFragment =
              reader.readFragment<NotificationSettingFragment>(RESPONSE_FIELDS[0]) { reader2 ->
            NotificationSettingFragment.invoke(reader2)
          }!!
          return Fragments(
            notificationSettingFragment = notificationSettingFragment
          )
        }

        fun `Mapper`(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
        }
      }
    }
  }

  data class Me(
    val __typename: String = "Member",
    val notificationsSettingsByApp: List<NotificationsSettingsByApp?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(
        field = RESPONSE_FIELDS[1],
        values = notificationsSettingsByApp
      ) { value, listItemWriter ->
        value?.forEach { notificationsSettingsByApp ->
          listItemWriter.writeObject(notificationsSettingsByApp?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("notificationsSettingsByApp", "notificationsSettingsByApp", null, true,
            null)
      )

      operator fun invoke(reader: ResponseReader): Me {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null field gives a null list, and each element is read as an object; for example, the
        // input [{…}, null] becomes listOf(setting, null).
        val notificationsSettingsByApp = reader.readList<NotificationsSettingsByApp>(RESPONSE_FIELDS[1]) {
            reader2 ->  reader2.readObject<NotificationsSettingsByApp> { reader3 ->
          NotificationsSettingsByApp.invoke(reader3)
        }
         }
        return Me(
          __typename = __typename,
          notificationsSettingsByApp =
              notificationsSettingsByApp
        )
      }

      fun `Mapper`(): ResponseFieldMapper<Me> = object : ResponseFieldMapper<Me> {
        override fun map(responseReader: ResponseReader): Me = Me.invoke(responseReader)
      }
    }
  }

  data class Data(
    val me: Me?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
    }

    companion object {
      /**
       * Response key "me" and server field "member" match the "me: member" alias in the query
       * text, and the field is nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("me", "member", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // A null or absent "me" gives Data(me = null) instead of throwing, unlike the non-null
        // reads further down.
        val me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { reader2 ->
          Me.invoke(reader2)
        }
        return Data(
          me = me
        )
      }

      fun `Mapper`(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId() and supplied to the request composer along with
     * the operation.
     */
    const val OPERATION_ID: String =
        "49b8aa9340528000f5b9d5960a2f73a386c67bfd802d6c80fd92082ebe4bbbe9"

    /**
     * trimMargin strips the "|" prefixes, then minify compacts the text; both fragment definitions
     * are included because a GraphQL document must define every fragment it spreads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetNotificationsSettingsByApp {
      |  me: member {
      |    __typename
      |    notificationsSettingsByApp {
      |      __typename
      |      ...NotificationSettingFragment
      |    }
      |  }
      |}
      |fragment NotificationSettingFragment on NotificationSetting {
      |  __typename
      |  description
      |  label
      |  notificationSettingsGroup
      |  setting {
      |    __typename
      |    ...SettingFragment
      |  }
      |}
      |fragment SettingFragment on Setting {
      |  __typename
      |  channel
      |  enabled
      |  label
      |}
      """.trimMargin()
    )

    /**
     * Must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetNotificationsSettingsByApp"
    }
  }
}
