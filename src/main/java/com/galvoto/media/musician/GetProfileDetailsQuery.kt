/*
 * Defines a GraphQL query that fetches one profile by member id and turns the JSON reply into
 * typed Kotlin objects. The constructor id feeds the variables object, which supplies both the
 * request body and the "memberId" argument of the profile field. On parsing,
 * SimpleOperationResponseParser calls responseFieldMapper, which builds Data, then Profile, then
 * Fragments, and Fragments hands the shared fields to ProfileDetailsFragment. The marshallers walk
 * the same tree in the other direction to write the data back out.
 */
package com.galvoto.media.musician

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.ProfileDetailsFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetProfileDetailsQuery(
  val id: String
) : Query<GetProfileDetailsQuery.Data, GetProfileDetailsQuery.Data, Operation.Variables> {
  /**
   * The variables object is built from the constructor id. It is marked transient so Java
   * serialization skips this anonymous object, and as a body property it is left out of the data
   * class equals and hashCode.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map key must stay "id" to match $id in QUERY_DOCUMENT and the variableName used in
    // Data's RESPONSE_FIELDS. A fresh map is built on every call.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }

    // The id is written as a string to match the non-null String! type declared for $id.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("id", id)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser uses this mapper for the top-level data object, and Data(responseReader) resolves
   * to the companion's invoke operator.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader -> Data(responseReader) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into an okio Buffer so that both input forms share the BufferedSource
   * parse path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so no custom scalar
   * adapters apply.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the full query text goes into every
   * request body.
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
   * Callers choose both flags here, for example to leave out the document text.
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
   * The wrapped type and the data type are both Data, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val profile: Profile?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], profile?.marshaller())
    }

    companion object {
      /**
       * The profile field is marked nullable. Its memberId argument refers to the operation
       * variable "id" instead of holding a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("profile", "profile", mapOf<String, Any>(
          "memberId" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "id"
          )
    ), true, null))

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // If profile is null in the response, readObject skips the block and Data.profile stays
        // null.
        val profile = reader.readObject<Profile>(RESPONSE_FIELDS[0]) { reader ->
          reader.run {
            Profile(
              reader
            )
          }
        }
        return@run Data(
          profile = profile
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
      }
    }
  }

  data class Profile(
    val __typename: String = "Profile",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Profile.__typename)
      // The fragment's marshaller writes into the same writer, so its fields come out flat beside
      // __typename rather than nested.
      this@Profile.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Both entries describe the same field, and only index 0 is read or written below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      operator fun invoke(reader: ResponseReader): Profile = reader.run {
        // __typename is declared non-nullable, so a missing value throws a NullPointerException
        // here.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment fields come from this profile's
        // JSON object.
        val fragments = Fragments(
          reader
        )
        return@run Profile(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper { responseReader ->
        Profile.invoke(responseReader)
      }
    }

    data class Fragments(
      val profileDetailsFragment: ProfileDetailsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.profileDetailsFragment.marshaller())
      }

      companion object {
        /**
         * The fragment field entry is created with null conditions.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // If readFragment yields null, the !! throws, because Fragments requires a non-null
          // ProfileDetailsFragment.
          val profileDetailsFragment =
              readFragment<ProfileDetailsFragment>(RESPONSE_FIELDS[0]) { reader ->
            ProfileDetailsFragment.invoke(reader)
          }!!
          return@run Fragments(
            profileDetailsFragment = profileDetailsFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * operationId() returns this fixed identifier string.
     */
    const val OPERATION_ID: String = "a5df4cd3757018434df3baba50040392f49aaf48420995fe29032b3ad4e5e220"

    /**
     * trimMargin removes everything up to each leading "|", and minify then compacts the text. The
     * ${'$'} produces a literal dollar sign, since a bare $id would be read as a Kotlin string
     * template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |query GetProfileDetails(${'$'}id: String!) {
      |  profile(memberId: ${'$'}id) {
      |    __typename
      |    ...ProfileDetailsFragment
      |  }
      |}
      |fragment ProfileDetailsFragment on Profile {
      |  __typename
      |  memberId
      |  v2Id
      |  avatar {
      |    __typename
      |    ...ArtworkFragment
      |  }
      |  displayName
      |  username
      |  location
      |  bio
      |  badges
      |  socialLinks {
      |    __typename
      |    ...SocialLinkFragment
      |  }
      |  activities {
      |    __typename
      |    ...ActivitiesFragment
      |  }
      |  achievements
      |  socialInteractions(actions: [FOLLOW])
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
      |fragment SocialLinkFragment on SocialLink {
      |  __typename
      |  profileName
      |  link
      |  network
      |  friendlyName
      |}
      |fragment ActivitiesFragment on Activities {
      |  __typename
      |  comment
      |  follow
      |  itemId
      |  like
      |  play
      |  purchase
      |  rePost
      |  sale
      |}
      """.trimMargin()
      )
    /**
     * name() returns this object, which reports the operation name used in the query text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetProfileDetails"
    }
  }
}
