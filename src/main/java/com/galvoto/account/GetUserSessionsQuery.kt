/*
 * Defines the GetUserSessions GraphQL query for the Apollo client: it supplies the query text, a
 * fixed operation id and name, and an empty variable set, and it turns response bytes into typed
 * objects. Parsing follows Data, then Me, then each Session, then Fragments, then
 * UserSessionFragment, each reading its own part of the JSON through a ResponseReader. Each level
 * also has a marshaller that writes the same shape back through a ResponseFieldMarshaller. Every
 * RESPONSE_FIELDS array is indexed by position, so its entries must stay in the order that invoke
 * and marshaller read them.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.UserSessionFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The query takes no arguments, so the plain Operation.Variables type is used and variables()
 * always hands back the shared empty instance.
 */
class GetUserSessionsQuery : Query<GetUserSessionsQuery.Data, GetUserSessionsQuery.Data, Operation.Variables> {
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  /**
   * The raw and wrapped data types are both Data, so the parsed value is passed through as is,
   * including null.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * The response parser calls this mapper on the root object of the "data" JSON, and Data.invoke
   * builds the whole result from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
            return ResponseFieldMapper.invoke { Data.invoke(it) }
        }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // All four parse overloads end up here, where the library reads the response JSON with this
    // query's field mapper and the given scalar adapters.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // The bytes are copied into an okio Buffer so the BufferedSource overload above can do the
    // actual parsing.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Passes false for autoPersistQueries and true for withQueryDocument, matching the parameter
    // order of the three-argument overload below, so the body carries the full query text.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  data class Data(
    val me: Me?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
          writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
      }
    }

    companion object {
      /**
       * Response key "me" is the alias for the schema field "member", as in the query text. The
       * true flag makes the field optional, so a null member yields Data(me = null).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("me", "member", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject gives null when "me" is null; otherwise Me.invoke reads the nested object.
        val me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { Me.invoke(it) }
        return Data(me)
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }
    }

  }

  data class Me(
    val __typename: String = "Member",
    val sessions: List<Session?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
          writer.writeList(RESPONSE_FIELDS[0].let { it }, null as List<Session?>?) { _, _ -> }.let { }
      }.let { _ ->
        ResponseFieldMarshaller {
          writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null sessions list is written as null. Each element is written through its own
            // marshaller, so a null entry becomes a null object in the list.
            writer.writeList(RESPONSE_FIELDS[1], sessions){
              value, listItemWriter ->
              value?.forEach {
                listItemWriter.writeObject(it?.marshaller())
              }
            }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("sessions", "sessions", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Me {
        // The __typename field is declared non-optional, so if the response lacks it, !! throws a
        // NullPointerException and parsing stops.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // readList returns null for a null list. A null list item reaches the lambda as a null
        // object and stays null in the result, matching List<Session?>.
        val sessions = reader.readList<Session>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Session> { Session.invoke(it) }
        }
        return Me(__typename, sessions)
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Me> = ResponseFieldMapper.invoke { Me.invoke(it) }
    }
  }

  data class Session(
    val __typename: String = "Session",
    val fragments: Fragments
  )  {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The fragment's fields are written into the same writer as __typename, so they sit flat
          // inside the session object rather than under a nested key.
          fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val userSessionFragment: UserSessionFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          writer ->
            writer.writeFragment(userSessionFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // If readFragment yields null, !! throws, so every non-null session must carry a
          // complete UserSessionFragment.
          val userSessionFragment = reader.readFragment<UserSessionFragment>(RESPONSE_FIELDS[0]) {
            UserSessionFragment.invoke(it)
          }!!
          return Fragments(userSessionFragment)
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments.invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Session {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments.invoke reads from the same reader as the session, because the fragment's
        // fields live in the session's own JSON object.
        val fragments = Fragments.invoke(reader)
        return Session(__typename, fragments)
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Session> = ResponseFieldMapper.invoke { Session.invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(). The request composer can send it in place of, or alongside, the
     * document when autoPersistQueries is true.
     */
    const val OPERATION_ID: String = "aec56ed94dd79dc72dfed3db8457161863cf317fc8a69d4f9af7b34992ac8681"

    /**
     * The query spreads ...UserSessionFragment, so the fragment definition must ship in the same
     * document. The minifier collapses the newlines and indentation before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query GetUserSessions {\n" +
        "  me: member {\n" +
        "    __typename\n" +
        "    sessions {\n" +
        "      __typename\n" +
        "      ...UserSessionFragment\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment UserSessionFragment on Session {\n" +
        "  __typename\n" +
        "  sessionId\n" +
        "  access {\n" +
        "    __typename\n" +
        "    date\n" +
        "    device {\n" +
        "      __typename\n" +
        "      app\n" +
        "      browser\n" +
        "      deviceType\n" +
        "      language\n" +
        "      platform\n" +
        "      platformVersion\n" +
        "      version\n" +
        "    }\n" +
        "    location {\n" +
        "      __typename\n" +
        "      city\n" +
        "      country\n" +
        "      countryIso\n" +
        "      ip\n" +
        "    }\n" +
        "  }\n" +
        "}"
    )

    /**
     * Returns the same name as the "query GetUserSessions" line of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "GetUserSessions"
      }
    }
  }
}
