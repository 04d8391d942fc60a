/*
 * Defines a GraphQL mutation that sends a link string and a social network value to setSocialLink,
 * then reads back the profile's social link for that same network. The outer class supplies the
 * query text, the variables, the name and the id. It hands request body building and response
 * parsing to Apollo's helpers. Parsing starts at Data.invoke, then descends through SetSocialLink,
 * Profile and SocialLink, and SocialLinkFragment fills the link details. Each nested type's
 * marshaller writes its fields in the same RESPONSE_FIELDS order that invoke reads them.
 */
package com.galvoto.account

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.galvoto.fragment.SocialLinkFragment
import com.galvoto.type.SocialNetwork
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostUpdateSocialLinkMutation(val link: String, val network: SocialNetwork) : Mutation<PostUpdateSocialLinkMutation.Data, PostUpdateSocialLinkMutation.Data, Operation.Variables> {
  /**
   * Built once per instance, this anonymous Variables object reads the constructor's link and
   * network. Its value map and its marshaller therefore always describe the same pair.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["link"] = link
      // The value map holds the SocialNetwork object itself, while the marshaller below writes
      // only its rawValue string.
      result["network"] = network
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("link", link)
          // The enum is sent as its raw string so it matches the SocialNetwork! variable type
          // declared in the query document.
          writer.writeString("network", network.rawValue)
        }
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This mapper is the root of the read chain: Data.invoke reads setSocialLink and passes the
   * nested reader down to each inner type's invoke in turn.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a fresh Buffer so the ByteString overloads reuse the BufferedSource
   * path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without an adapter argument fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The default request bodies always include the full query document and turn off automatic
   * persisted queries. Only the three-argument overload lets the caller change either setting.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped data type here, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(val setSocialLink: SetSocialLink?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // When setSocialLink is null, a null object is written in its place.
      it.writeObject(RESPONSE_FIELDS[0], setSocialLink?.marshaller())
    }

    companion object {
      /**
       * Both arguments are bound by variable name. The server field therefore receives the
       * operation's link and network, and the trailing true marks the result as optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("setSocialLink", "setSocialLink", mapOf(
          "link" to mapOf(
          "kind" to "Variable",
          "variableName" to "link"
          ),
          "network" to mapOf(
          "kind" to "Variable",
          "variableName" to "network"
          )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The lambda builds SetSocialLink from the nested object's reader.
        return Data(reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          SetSocialLink.invoke(reader)
        })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
    }
  }

  data class SetSocialLink(
    val __typename: String = "Member",
    val profile: Profile?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], profile?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("profile", "profile", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SetSocialLink {
        // The !! means a response without __typename fails with a NullPointerException instead of
        // producing a partial object.
        return SetSocialLink(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject(RESPONSE_FIELDS[1]) {
          reader -> Profile.invoke(reader)
        })
      }

      fun Mapper(): ResponseFieldMapper<SetSocialLink> = ResponseFieldMapper { SetSocialLink.invoke(it) }
    }
  }

  data class Profile(
    val __typename: String = "Profile",
    val socialLink: SocialLink?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], socialLink?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("socialLink", "socialLink", mapOf(
          "network" to mapOf(
          "kind" to "Variable",
          "variableName" to "network"
          )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Profile {
        return Profile(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject(RESPONSE_FIELDS[1]) {
          reader -> SocialLink.invoke(reader)
        })
      }

      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper { Profile.invoke(it) }
    }
  }

  data class SocialLink(val __typename: String = "SocialLink", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, so its fields sit beside __typename at this
      // level instead of inside a nested object.
      fragments.marshaller().marshal(it)
    }

    companion object {
      /**
       * invoke reads only the first entry here. The fragment's own fields are read by
       * Fragments.invoke from the same reader.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SocialLink {
        return SocialLink(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
      }

      fun Mapper(): ResponseFieldMapper<SocialLink> = ResponseFieldMapper { SocialLink.invoke(it) }
    }

    data class Fragments(val socialLinkFragment: SocialLinkFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // Writes the fragment's fields without a wrapping object, mirroring how they are read
        // back.
        it.writeFragment(socialLinkFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment result hits the !! and throws, because Fragments requires a
          // SocialLinkFragment.
          return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            SocialLinkFragment.invoke(reader)
          }!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments.invoke(it) }
      }
    }
  }

  companion object {
    /**
     * A fixed identifier for this operation, returned by operationId().
     */
    const val OPERATION_ID: String = "05030f738ca2244b42a779af5b7725a1a2be48ad64c6954af17f15afb6d73382"
    /**
     * Here ${'$'} puts a literal dollar sign into the Kotlin raw string, so the GraphQL variables
     * keep their $ prefix. The document is minified once, when the companion object is
     * initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          mutation PostUpdateSocialLink(${'$'}link: String!, ${'$'}network: SocialNetwork!) {
            setSocialLink(link: ${'$'}link, network: ${'$'}network) {
              __typename
              profile {
                __typename
                socialLink(network: ${'$'}network) {
                  __typename
                  ...SocialLinkFragment
                }
              }
            }
          }
          fragment SocialLinkFragment on SocialLink {
            __typename
            profileName
            link
            network
            friendlyName
          }
          """
        )

    /**
     * The name returned here is the same PostUpdateSocialLink name declared in the mutation text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostUpdateSocialLink"
    }
  }
}
