/*
 * Defines an Apollo GraphQL query that takes one PlaylistActionDto variable and reads back an
 * optional member object with its __typename and id. A caller builds it with an action, and Apollo
 * asks it for the minified document, the operation id and the variables when composing a request
 * body. Responses pass through parse or responseFieldMapper into Data, which reads its member
 * field through Member's reader. Both nested types can also write themselves back out through
 * their own RESPONSE_FIELDS, and the companion constants are shared by every instance.
 */
package com.galvoto.media.playlist

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.galvoto.type.PlaylistActionDto

/**
 * Data serves as both the raw and the wrapped data type, which is why wrapData can return its
 * argument unchanged.
 */
data class DummyQuery(val action: PlaylistActionDto) : Query<DummyQuery.Data, DummyQuery.Data, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // This map holds the enum object itself under "action", while the marshaller below writes
      // its rawValue string.
      override fun valueMap(): Map<String, Any?> { 
          val map = mutableMapOf<String,Any?>()

            map += "action" to action

          return map
      }

      override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller { 
        return object : com.apollographql.apollo.api.internal.InputFieldMarshaller { 
          override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) 
          { 

            // GraphQL binds variables by name, so this key has to match the $action declared in
            // QUERY_DOCUMENT.
            writer.writeString("action", action.rawValue)
          } 
        } 
      } 
  }

  override fun queryDocument(): String { 
      return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables { 
      return variables
  }

  override fun name() = OPERATION_NAME

  override fun responseFieldMapper() = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> { 
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) = Data(responseReader)
  }

  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters) 
      = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a fresh Buffer and handed to the BufferedSource overload, so every
   * parse path ends in SimpleOperationResponseParser.
   */
  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters) 
      = parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: okio.BufferedSource) = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString) = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads send the full query document and turn off automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters) 
      = com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody() = com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters) 
      = com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun operationId(): String { 
      return OPERATION_ID
  }

  override fun wrapData(data: Data?): Data? { 
      return data
  }
  data class Member(val __typename: String = "Member", val id: String?) {

      /**
       * Fields are written by index, with 0 for __typename and 1 for id, so the order of
       * RESPONSE_FIELDS must stay as it is.
       */
      fun marshaller() = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { 
          writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this.id)
      }

      companion object {
          /**
           * The fourth argument marks a field as optional: __typename is required and id may be
           * null.
           */
          private val RESPONSE_FIELDS = arrayOf(
          com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
          com.apollographql.apollo.api.ResponseField.forString("id", "id", null, true, null)
          )

          /**
           * The !! makes a response without __typename throw a NullPointerException, while a
           * missing id just yields null.
           */
          operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = Member(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])
        )
        fun Mapper() = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<Member> { 
          override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) = Member.invoke(responseReader)
        }
      }
  }

  data class Data(val member: Member?) : Operation.Data {

      /**
       * When member is null, a null marshaller is passed for the member field.
       */
      override fun marshaller() = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { 
          writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this.member?.marshaller())
      }

      companion object {
          /**
           * The member field is optional and is requested with the id argument given in this map.
           */
          private val RESPONSE_FIELDS = arrayOf(
          com.apollographql.apollo.api.ResponseField.forObject("member", "member", mapOf("id" to ""), true, null)
          )

          /**
           * readObject hands the nested reader to Member's invoke, and the member field is null
           * when the response has no object for it.
           */
          operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = Data(
          member = reader.readObject<Member>(RESPONSE_FIELDS[0]) { reader ->
            Member(reader)
          }
        )
        fun Mapper() = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> { 
          override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) = Data.invoke(responseReader)
        }
      }
  }
  companion object {
      /**
       * operationId() returns this value.
       */
      const val OPERATION_ID: String = "d9ea96ebc647309b11a9ba2e2033c2d93d42b6940f972acd2e9c250ed421dbac"
      /**
       * The document is minified once, when the companion is initialized; ${'$'} puts a literal
       * dollar sign in the string, so $action is a GraphQL variable rather than a Kotlin template.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query dummy(${'$'}action: PlaylistActionDto!) {\n  member(id: \"\") {\n    __typename\n    id\n  }\n}")
      /**
       * name() returns this object, whose name "dummy" matches the operation name inside
       * QUERY_DOCUMENT.
       */
      val OPERATION_NAME: OperationName = object : OperationName { 
        override fun name(): String { 
            return "dummy"
        } 
      }
  }
}
