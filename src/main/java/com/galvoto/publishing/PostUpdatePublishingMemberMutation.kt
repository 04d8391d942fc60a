/*
 * Defines the PostUpdatePublishingMember GraphQL mutation. It sends one MemberInput as the $member
 * variable to saveMember and reads the saved member back through PublishingUserFragment. On the
 * way out, the variables object marshals member into the body that OperationRequestBodyComposer
 * builds alongside QUERY_DOCUMENT. On the way in, parse hands the response bytes to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, then SaveMember,
 * then Fragments, each reading fields by the ResponseField entries in its own companion. The
 * marshaller methods walk the same tree to write a Data back out.
 */
package com.galvoto.publishing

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PublishingUserFragment
import com.galvoto.type.MemberInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostUpdatePublishingMemberMutation(
  val member: MemberInput
) : Mutation<PostUpdatePublishingMemberMutation.Data, PostUpdatePublishingMemberMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the variable names declared in QUERY_DOCUMENT; the single key "member" backs
    // $member.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["member"] = member
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Writes member as a nested input object, leaving its field layout to MemberInput's own
        // marshaller.
        writer.writeObject("member", member.marshaller())
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * All the other parse overloads funnel here. SimpleOperationResponseParser reads the response
   * and uses this operation's responseFieldMapper to build Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so they can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * When no adapters are given, custom scalars are handled by ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The defaults are autoPersistQueries false and withQueryDocument true, so the body carries the
   * full minified query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the raw and the wrapped result type, so it is passed through unchanged,
   * null included.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val saveMember: SaveMember?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Passes a null marshaller when saveMember is null, which the nullable field declaration
        // allows.
        writer.writeObject(RESPONSE_FIELDS[0], saveMember?.marshaller())
      }
    }

    companion object {
      /**
       * Holds a single entry for saveMember. Its argument map binds the member argument to the
       * $member variable (kind Variable), and the true flag marks the field optional, so a null
       * result is accepted.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("saveMember", "saveMember",
            mapOf<String, Any>(
              "member"  to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "member"
        )
        ), true, null)
      )

      /**
       * readObject calls the lambda with a reader positioned on the nested object. A null field
       * leaves saveMember null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          saveMember = reader.readObject<SaveMember>(RESPONSE_FIELDS[0]) { reader ->
            SaveMember(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }
    }
  }

  /**
   * __typename defaults to "Member", the type that the fragment spreads in QUERY_DOCUMENT are
   * declared on.
   */
  data class SaveMember(
    val __typename: String = "Member",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Writes __typename first, then has Fragments write the fragment's fields onto the same
        // writer, flattening them into this object.
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is non-null, so the !! throws if the response lacks it. Fragments reads from
       * the same reader because the fragment's fields sit at this object's level, not in a nested
       * object.
       */
      operator fun invoke(reader: ResponseReader): SaveMember = SaveMember(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<SaveMember> = object : ResponseFieldMapper<SaveMember> {
        override fun map(responseReader: ResponseReader): SaveMember = SaveMember(responseReader)
      }
    }

    data class Fragments(
      val publishingUserFragment: PublishingUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(publishingUserFragment.marshaller())
        }
      }

      companion object {
        /**
         * The fragment entry is keyed on __typename, which the reader consults to decide whether
         * the fragment applies to this object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * PublishingUserFragment is required: if readFragment returns null, the !! throws and the
         * whole SaveMember fails to build.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            publishingUserFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              PublishingUserFragment(reader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() as this operation's identifier.
     */
    const val OPERATION_ID: String =
        "ae9d00a5f15886d7d985b077c79c9f0392c6af5e0dadd3e41c188787f9dcdf4c"

    /**
     * The raw string uses ${'$'} to emit a literal $, so the first line reads $member:
     * MemberInput!. trimMargin drops everything up to each leading |, and minify then compacts the
     * whitespace. The document carries saveMember plus every fragment it depends on, down to
     * AddressFragment, ArtworkFragment and CountryFragment, so that the request is self-contained.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation PostUpdatePublishingMember(${'$'}member: MemberInput!) {
          |  saveMember(member: ${'$'}member) {
          |    __typename
          |    ...PublishingUserFragment
          |  }
          |}
          |fragment PublishingUserFragment on Member {
          |  __typename
          |  ...UserFragment
          |  details {
          |    __typename
          |    ...PublishingUserDetailsFragment
          |  }
          |}
          |fragment UserFragment on Member {
          |  __typename
          |  id
          |  v2Id
          |  profile {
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
          |}
          |fragment PublishingUserDetailsFragment on Details {
          |  __typename
          |  billingAddress: addresses(type: BILLING) {
          |    __typename
          |    ...AddressFragment
          |  }
          |  idImage {
          |    __typename
          |    ...ArtworkFragment
          |  }
          |  firstName
          |  lastName
          |  idNumber
          |  ipiNumber
          |  proSociety
          |  professionalName
          |  citizenship {
          |    __typename
          |    ...CountryFragment
          |  }
          |}
          |fragment AddressFragment on Address {
          |  __typename
          |  firstName
          |  lastName
          |  phone
          |  companyName
          |  street1
          |  street2
          |  region
          |  city
          |  country
          |  postalCode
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
          |fragment CountryFragment on Country {
          |  __typename
          |  id
          |  currency
          |  flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain)
          |  flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain)
          |  flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain)
          |  iso
          |  name
          |  phonecode
          |}
        """.trimMargin()
        )

    /**
     * Matches the operation name declared after mutation in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostUpdatePublishingMember"
    }
  }
}
