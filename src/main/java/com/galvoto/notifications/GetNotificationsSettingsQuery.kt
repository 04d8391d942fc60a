/*
 * Defines a parameterless GraphQL query for the notification settings under the `member` field and
 * maps its JSON response into typed Kotlin objects. Requests are built from the minified query
 * document and empty variables. Responses go through `SimpleOperationResponseParser`, which calls
 * `responseFieldMapper` to build `Data`; `Data` then builds `Me`, which builds each
 * `AllNotificationsSetting` and its `Fragments`. Each nested type pairs a companion `invoke`
 * (read) with a `marshaller` (write), and both sides use the same `RESPONSE_FIELDS` entries so a
 * parsed object is written back in the shape it was read.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.MemberNotificationSettingFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetNotificationsSettingsQuery : Query<GetNotificationsSettingsQuery.Data, GetNotificationsSettingsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns a new mapper on every call, but it reads exactly as `Data.Mapper()` does.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke { responseReader ->
      GetNotificationsSettingsQuery.Data.invoke(responseReader)
    }
  }

  /**
   * This is the only overload that parses; the other three funnel into it, filling in
   * `ScalarTypeAdapters.DEFAULT` or wrapping a `ByteString` in a fresh `Buffer`.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The default body sends the full query document and sets the persisted-query flag to false; use
   * the three-argument overload to change either.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Identity, because the wrapped and unwrapped data types are both `Data`.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val me: Me?
  ) : Operation.Data {
    /**
     * A null `me` is written as a JSON null instead of being skipped, matching the nullable field
     * read in `invoke`.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
    }

    companion object {
      /**
       * The response name `me` differs from the schema field `member` because the query document
       * aliases it (`me: member`), and the JSON key follows the alias.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("me", "member",
          null, true, null)
      )

      /**
       * The lambda runs only when the `me` object is present; a null `me` yields `Data(me =
       * null)`.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { reader ->
          GetNotificationsSettingsQuery.Me.invoke(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        GetNotificationsSettingsQuery.Data.invoke(responseReader)
      }
    }
  }

  data class Me(
    val __typename: String = "Member",
    val allNotificationsSettings: List<AllNotificationsSetting?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null list writes null; null items inside a non-null list are written as null objects, so
      // nulls survive a round trip.
      writer.writeList(RESPONSE_FIELDS[1], allNotificationsSettings) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename",
          null, false, null),
        ResponseField.forList("allNotificationsSettings",
          "allNotificationsSettings", null, true, null)
      )

      /**
       * `__typename` is declared non-optional, so `!!` turns a missing value into an exception
       * rather than a silently defaulted field.
       */
      operator fun invoke(reader: ResponseReader): Me = Me(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        allNotificationsSettings = reader.readList<AllNotificationsSetting>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<AllNotificationsSetting> { reader
               ->
            GetNotificationsSettingsQuery.AllNotificationsSetting.invoke(reader)
          }
        }
      )

      fun Mapper(): ResponseFieldMapper<Me> = ResponseFieldMapper.invoke { responseReader ->
        GetNotificationsSettingsQuery.Me.invoke(responseReader)
      }
    }
  }

  data class AllNotificationsSetting(
    val __typename: String = "MemberNotificationSetting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into this same writer, not as a nested object, because
      // the fragment is spread inline in the query.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val memberNotificationSettingFragment: MemberNotificationSettingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer
         ->
        writer.writeFragment(memberNotificationSettingFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
            "__typename",
            null
        )
        )

        /**
         * Reads from the same reader as the enclosing setting, since the fragment's fields sit in
         * the setting's own JSON object; `!!` throws if no fragment comes back.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          memberNotificationSettingFragment = reader.readFragment<MemberNotificationSettingFragment>(RESPONSE_FIELDS[0]) {
            reader ->
              com.galvoto.fragment.MemberNotificationSettingFragment.invoke(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader
           ->
          GetNotificationsSettingsQuery.AllNotificationsSetting.Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename",
          null, false, null),
        ResponseField.forString("__typename", "__typename",
          null, false, null)
      )

      /**
       * Both reads share one reader: `__typename` first, then the fragment fields from the same
       * object.
       */
      operator fun invoke(reader: ResponseReader): AllNotificationsSetting =
          AllNotificationsSetting(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = com.galvoto.notifications.GetNotificationsSettingsQuery.AllNotificationsSetting.Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<AllNotificationsSetting> =
          ResponseFieldMapper.invoke { responseReader
           ->
        AllNotificationsSetting.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * For persisted queries, Apollo can send this identifier in place of the query text; it is not
     * passed anywhere else in this class.
     */
    const val OPERATION_ID: String =
        "c1058e99bbcf035902c65032674165066f37dc533a1fbb5090382dfb1fde2e21"

    /**
     * Minified once at class initialization, so every request reuses the same string. The fragment
     * definition must travel with the query because the query spreads
     * `...MemberNotificationSettingFragment`. Any field added here also needs a matching read in
     * the fragment class.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query getNotificationsSettings {
      |  me: member {
      |    __typename
      |    allNotificationsSettings {
      |      __typename
      |      ...MemberNotificationSettingFragment
      |    }
      |  }
      |}
      |fragment MemberNotificationSettingFragment on MemberNotificationSetting {
      |  __typename
      |  channel
      |  created
      |  enabled
      |  id
      |  notificationSettingsGroup
      |  v2Id
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name declared in `QUERY_DOCUMENT`.
      override fun name(): String = "getNotificationsSettings"
    }
  }
}
