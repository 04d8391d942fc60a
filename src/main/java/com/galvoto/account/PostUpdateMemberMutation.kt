/*
 * Sends a MemberInput to the server's saveMember field and maps the reply into nested Kotlin data
 * classes. A caller builds the mutation with a member. The Apollo runtime then calls variables()
 * and composeRequestBody() to serialize the request, and parse() or responseFieldMapper() to read
 * the reply. Reading flows top-down: Data reads the optional saveMember object, SaveMember reads
 * its __typename and hands the same reader to Fragments, and Fragments delegates the rest of that
 * object to FullUserFragment. Each marshaller() walks the same shape in reverse to write a
 * response back out, while the query text, operation name and id stay fixed in the companion.
 */
package com.galvoto.account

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
import com.galvoto.fragment.FullUserFragment
import com.galvoto.type.MemberInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality, hashing and toString come only from the member parameter, so two mutations with equal
 * inputs compare equal; the variables property, declared in the body, takes no part in them.
 */
data class PostUpdateMemberMutation(
  val member: MemberInput
) : Mutation<PostUpdateMemberMutation.Data, PostUpdateMemberMutation.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization of the mutation skips this anonymous object; it reads
   * member from the enclosing instance on each call instead of holding its own copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      // A new map is built on every call and holds exactly one entry, keyed by the variable name
      // used in the query document.
      val result = mutableMapOf<String, Any>()
      result["member"] = this@PostUpdateMemberMutation.member
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Writes the member variable as a nested object through the input type's own marshaller, so
      // the key must match $member in QUERY_DOCUMENT.
      return InputFieldMarshaller { writer ->
        writer.writeObject("member", this@PostUpdateMemberMutation.member.marshaller())
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data(it) resolves to the companion's invoke operator, because Data's constructor takes a
   * SaveMember, not a ResponseReader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Parses a JSON response body with this operation's response field mapper; every other parse
   * overload ends up here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to the default scalar adapters, as the ByteString overload below does too.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Builds the request with the full query text and without automatic persisted queries; only the
   * scalar adapters vary.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as the overload above, with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Passes the caller's flags straight through, so withQueryDocument = false yields a body without
   * the query text.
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
   * Data is already the wrapped type declared on Mutation, so it is returned unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response; saveMember is null when the server returns null for that field, which
   * RESPONSE_FIELDS permits.
   */
  data class Data(
    val saveMember: SaveMember?
  ) : Operation.Data {
    /**
     * A null saveMember is written as a null object rather than left out.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], saveMember?.marshaller())
    }
    companion object {
      /**
       * The argument map marks member as a reference to the operation variable named member rather
       * than a literal value, and true marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          "saveMember",
          "saveMember",
          mapOf(
            "member" to mapOf(
          "kind" to "Variable",
          "variableName" to "member"
  )
          ),
          true,
          null
      )
      )
      /**
       * readObject runs the block only for a present object, so a null field gives a null
       * saveMember.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<SaveMember>(RESPONSE_FIELDS[0]) { reader ->
          SaveMember.invoke(reader)
        }
      )

      /**
       * An alternative to responseFieldMapper() that builds Data the same way.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
      }
    }
  }

  /**
   * __typename defaults to "Member" only when the class is constructed directly; parsing always
   * uses the value read from the response.
   */
  data class SaveMember(
    val __typename: String = "Member",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same object as __typename, not nested under a key of
      // their own.
      fragments.marshaller().marshal(writer)
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
      ),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * The !! throws if the response lacks __typename. Fragments then reads from the same reader,
       * because the fragment's fields sit on the saveMember object itself.
       */
      operator fun invoke(reader: ResponseReader): SaveMember = SaveMember(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<SaveMember> = ResponseFieldMapper {
        SaveMember.invoke(it)
      }
    }

    /**
     * Holds the single fragment spread in the query; after parsing, fullUserFragment is never
     * null.
     */
    data class Fragments(
      val fullUserFragment: FullUserFragment
    ) {
      /**
       * Writes the fragment's fields with no key of their own, mirroring how invoke reads them.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(fullUserFragment.marshaller())
      }
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
            "__typename",
            "__typename", null)
        )
        /**
         * readFragment hands the current object's reader to FullUserFragment. The !! throws a
         * NullPointerException if that yields null, so a saveMember without the fragment's data
         * cannot be parsed.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<FullUserFragment>(RESPONSE_FIELDS[0]) { reader ->
            FullUserFragment.invoke(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments.invoke(it)
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(); it is a fixed constant and is not computed from QUERY_DOCUMENT at
     * runtime.
     */
    const val OPERATION_ID: String =
        "5fd94c87f3348324cb16cfea13b03df61abd938723fb6cfad8219c04b5c01714"

    /**
     * ${'$'} yields a literal dollar sign, because a bare $member in a raw string would be read as
     * a Kotlin template. trimMargin strips everything up to each leading |, and the minifier then
     * compacts the text. Every fragment reached from FullUserFragment is defined here, because the
     * server receives only this text and a GraphQL document must define each fragment it spreads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostUpdateMember(${'$'}member: MemberInput!) {
        |  saveMember(member: ${'$'}member) {
        |    __typename
        |    ...FullUserFragment
        |  }
        |}
        |fragment FullUserFragment on Member {
        |  __typename
        |  ...UserFragment
        |  details {
        |    __typename
        |    ...FullUserDetailsFragment
        |  }
        |  account {
        |    __typename
        |    ...AccountFragment
        |  }
        |  artist {
        |    __typename
        |    ...ArtistFragment
        |  }
        |  config {
        |    __typename
        |    ...UserConfigFragment
        |  }
        |  feature {
        |    __typename
        |    ...UserFeatureFragment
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
        |fragment FullUserDetailsFragment on Details {
        |  __typename
        |  billingAddress: addresses(type: BILLING) {
        |    __typename
        |    ...AddressFragment
        |  }
        |  shippingAddress: addresses(type: SHIPPING) {
        |    __typename
        |    ...AddressFragment
        |  }
        |  firstName
        |  lastName
        |  fullName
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
        |fragment AccountFragment on Account {
        |  __typename
        |  username
        |  mfaType
        |  email
        |  phoneNumber {
        |    __typename
        |    ...PhoneFragment
        |  }
        |  verified
        |  role
        |  status
        |  subscriptionPlan
        |  privileges
        |}
        |fragment PhoneFragment on PhoneNumber {
        |  __typename
        |  country {
        |    __typename
        |    ...CountryFragment
        |  }
        |  countryCode
        |  fullNumber
        |  localNumber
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
        |fragment ArtistFragment on Artist {
        |  __typename
        |  name
        |  label {
        |    __typename
        |    name
        |  }
        |  bio
        |  genre
        |  languages
        |  spotifyArtist {
        |    __typename
        |    ...SpotifyArtistFragment
        |  }
        |  appleArtist {
        |    __typename
        |    ...AppleMusicArtistFragment
        |  }
        |  trackPricingList {
        |    __typename
        |    ...MoneyAmountFragment
        |  }
        |}
        |fragment SpotifyArtistFragment on SpotifyArtist {
        |  __typename
        |  name
        |  uri
        |  url
        |  images {
        |    __typename
        |    ...SpotifyImageFragment
        |  }
        |}
        |fragment SpotifyImageFragment on SpotifyImage {
        |  __typename
        |  url
        |  width
        |  height
        |}
        |fragment AppleMusicArtistFragment on AppleArtist {
        |  __typename
        |  id
        |  attributes {
        |    __typename
        |    name
        |  }
        |}
        |fragment MoneyAmountFragment on MoneyAmount {
        |  __typename
        |  currency
        |  amount
        |}
        |fragment UserConfigFragment on Config {
        |  __typename
        |  abFeature
        |}
        |fragment UserFeatureFragment on Feature {
        |  __typename
        |  beatsId
        |  distribution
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
     * Returned by name(); it matches the mutation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostUpdateMember"
    }
  }
}
