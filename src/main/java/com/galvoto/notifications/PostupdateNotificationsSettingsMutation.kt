/*
 * Defines a GraphQL mutation that sends a list of member notification setting inputs and reads
 * back the updated settings. The constructor list reaches the request through the variables
 * object, and composeRequestBody sends it together with QUERY_DOCUMENT. Parsing goes from the
 * parse overloads to SimpleOperationResponseParser, then to responseFieldMapper and Data.invoke.
 * Data.invoke reads each list item as an UpdateNotificationsSetting, whose Fragments wrapper holds
 * a MemberNotificationSettingFragment. The marshallers walk the same nesting in reverse to write a
 * response back out.
 */
package com.galvoto.notifications

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.MemberNotificationSettingFragment
import com.galvoto.type.MemberNotificationSettingInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostupdateNotificationsSettingsMutation(
  val memberNotificationSettingInput: List<MemberNotificationSettingInput?>
) : Mutation<PostupdateNotificationsSettingsMutation.Data, PostupdateNotificationsSettingsMutation.Data,
    Operation.Variables> {
  /**
   * Kept out of Java serialization; the object reads the outer property on every call instead of
   * holding its own copy of the list.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must equal the variable name declared in QUERY_DOCUMENT and referenced by the
    // argument map in Data's RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["memberNotificationSettingInput"] =
          this@PostupdateNotificationsSettingsMutation.memberNotificationSettingInput
    }

    // Null elements reach writeObject as null, which the declared type
    // [MemberNotificationSettingInput]! allows for items but not for the list itself.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeList("memberNotificationSettingInput") { listItemWriter ->
        this@PostupdateNotificationsSettingsMutation.memberNotificationSettingInput.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * No wrapping is needed because the raw and wrapped data types are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The response parser calls this mapper on the root object to build Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * Every other parse overload ends here, either directly or by wrapping its bytes and supplying
   * default adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer so they can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passing false then true means no persisted-query hash is requested and the full query text is
   * included.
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
   * One element of the result list; __typename defaults to the concrete GraphQL type name.
   */
  data class UpdateNotificationsSetting(
    val __typename: String = "MemberNotificationSetting",
    val fragments: Fragments
  ) {
    // Writes __typename first and then the fragment's fields into the same writer, which mirrors
    // the order invoke reads them.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UpdateNotificationsSetting.__typename)
      this@UpdateNotificationsSetting.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
           ResponseField.forString("__typename", "__typename", null, false, null),
           ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * The !! throws a NullPointerException when the response lacks __typename.
       */
      operator fun invoke(reader: ResponseReader): UpdateNotificationsSetting =
          UpdateNotificationsSetting(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              fragments= Fragments.invoke(reader)
          )

      fun Mapper(): ResponseFieldMapper<UpdateNotificationsSetting> = ResponseFieldMapper { return@ResponseFieldMapper invoke(it) }
    }

    // Holds the fragment read from the same object as its parent rather than from a nested field.
    data class Fragments(
      val memberNotificationSettingFragment: MemberNotificationSettingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.memberNotificationSettingFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
             ResponseField.forFragment("__typename", "__typename", null)
        )
        /**
         * The !! makes a missing fragment fail the parse instead of yielding a null member.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
            Fragments(
            memberNotificationSettingFragment = reader.readFragment<MemberNotificationSettingFragment>(RESPONSE_FIELDS[0]) { reader ->
              MemberNotificationSettingFragment.invoke(reader)
            }!!
            )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { return@ResponseFieldMapper invoke(it) }
      }
    }
  }

  /**
   * Both the list and its items may be null, which matches the optional flag true in
   * RESPONSE_FIELDS.
   */
  data class Data(
    val updateNotificationsSettings: List<UpdateNotificationsSetting?>?
  ) : Operation.Data {
    /**
     * A null list writes nothing per item; null items are written through writeObject(null).
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.updateNotificationsSettings) { value: List<UpdateNotificationsSetting?>?, listItemWriter: ResponseWriter.ListItemWriter ->
        value?.forEach({
          listItemWriter.writeObject(it?.marshaller())
        })
      }
    }

    companion object {
      /**
       * The argument map binds notificationSettings to the operation variable; "kind" set to
       * "Variable" marks it as a reference rather than a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
           ResponseField.forList("updateNotificationsSettings", "updateNotificationsSettings",
              mapOf("notificationSettings" to
              mapOf("kind" to "Variable","variableName" to "memberNotificationSettingInput"
              )
              ), true, null)
      )
      /**
       * Each list item is read as an object and turned into an UpdateNotificationsSetting, so the
       * fragment is parsed per item.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          updateNotificationsSettings = reader.readList<UpdateNotificationsSetting>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<UpdateNotificationsSetting> { reader ->
            UpdateNotificationsSetting.invoke(reader)
          }
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { return@ResponseFieldMapper invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "2dcf86e2b8cc183da5f4972ce4907cf709370eff1883bb22c2cc020e73343195"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips the leading bars,
     * and the minifier collapses whitespace before sending.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
       """
        |mutation PostupdateNotificationsSettings(${'$'}memberNotificationSettingInput: [MemberNotificationSettingInput]!) {
        |  updateNotificationsSettings(notificationSettings: ${'$'}memberNotificationSettingInput) {
        |    __typename
        |    ...MemberNotificationSettingFragment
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

    /**
     * Must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostupdateNotificationsSettings"
    }

  }
}
