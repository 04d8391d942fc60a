/*
 * Sends an identifier and a PIN to the GraphQL field verifyIdentifierUpdate and turns the reply
 * into a typed member object. The two constructor values feed both the variable map and the input
 * marshaller. The composeRequestBody overloads pass the whole operation to
 * OperationRequestBodyComposer, which pulls the query document, name and variables back out of it.
 * On the way back, every parse overload funnels bytes into SimpleOperationResponseParser, which
 * reads through responseFieldMapper into Data, then VerifyIdentifierUpdate, then Fragments, and
 * finally FullUserFragment. Each nested type's marshaller writes the same fields back out in that
 * same nesting.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.FullUserFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both values are sent as non-null strings, matching the String! variable types declared in
 * QUERY_DOCUMENT, so neither can be omitted.
 */
data class PostVerifyIdentifierMutation(
  val identifier: String,
  val pin: String
) : Mutation<PostVerifyIdentifierMutation.Data, PostVerifyIdentifierMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call. Its keys must match the $identifier and $pin names in the
    // query document, or the server sees unbound variables.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["identifier"] = this@PostVerifyIdentifierMutation.identifier
      this["pin"] = this@PostVerifyIdentifierMutation.pin
    }

    // Writes the same two values in the same order as valueMap, so both paths describe one set of
    // variables.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeString("identifier", this@PostVerifyIdentifierMutation.identifier)
        writer.writeString("pin", this@PostVerifyIdentifierMutation.pin)
      }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Creates a new mapper on each call. It is the entry point the response parser uses to build
   * Data from the reply's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader
      -> Data(responseReader)
  }

  /**
   * Data serves as both the raw and the wrapped type parameter, so wrapping is an identity and
   * null passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The only parse overload that does real work; the other three adapt their input and delegate
   * here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer, which is a BufferedSource, so the ByteString input
   * can reuse the source-based parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, which suffice only while the reply has no custom scalar
   * types needing adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, so this request always
   * carries the full query text.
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
   * The only overload that lets the caller choose whether to use persisted queries and whether to
   * include the document text.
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
   * verifyIdentifierUpdate is nullable, so a reply whose field is null still parses into a Data
   * holding null rather than failing.
   */
  data class Data(
    val verifyIdentifierUpdate: VerifyIdentifierUpdate?
  ) : Operation.Data {
    /**
     * Writes null for the object when verifyIdentifierUpdate is absent, mirroring how invoke reads
     * it.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], verifyIdentifierUpdate?.marshaller())
      }

    companion object {
      /**
       * The argument map binds the field's identifier and pin arguments to the variables of the
       * same names instead of to literal values. The true marks the field as optional, which
       * matches the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
          "verifyIdentifierUpdate",
          "verifyIdentifierUpdate",
          mapOf<String, Any>(("identifier" to mapOf(("kind" to "Variable"), ("variableName" to "identifier"))), (
              "pin" to mapOf(("kind" to "Variable"), ("variableName" to "pin")))),
          true, null)
      )

      /**
       * readObject opens a nested reader for the field's object and yields null when the field is
       * null, which keeps verifyIdentifierUpdate null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(verifyIdentifierUpdate =
          reader.readObject<VerifyIdentifierUpdate>(RESPONSE_FIELDS[0]) { reader ->
            VerifyIdentifierUpdate(reader)
          })

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader
          -> Data(responseReader) }
    }
  }

  /**
   * The default "Member" matches the type condition of FullUserFragment.
   */
  data class VerifyIdentifierUpdate(
    val __typename: String = "Member",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then merges the fragment's fields into the same object rather than
     * nesting them under a key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * The !! throws NullPointerException if the reply lacks __typename. Fragments reads from
       * this same reader, not a nested one, because fragment fields sit beside __typename in one
       * JSON object.
       */
      operator fun invoke(reader: ResponseReader): VerifyIdentifierUpdate = VerifyIdentifierUpdate(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments(reader))

      fun Mapper(): ResponseFieldMapper<VerifyIdentifierUpdate> = ResponseFieldMapper.invoke { responseReader
          -> VerifyIdentifierUpdate(responseReader) }
    }

    data class Fragments(
      val fullUserFragment: FullUserFragment
    ) {
      /**
       * writeFragment spreads the fragment's fields into the enclosing object, the reverse of
       * readFragment below.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(fullUserFragment.marshaller())
        }

      companion object {
        /**
         * A fragment entry keyed on __typename with no type conditions (null), read from the
         * object that holds the fragment's fields.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The lambda builds FullUserFragment from the same flat object that holds __typename.
          val fullUserFragment = reader.readFragment<FullUserFragment>(RESPONSE_FIELDS[0]) { reader ->
                FullUserFragment(reader)
            }
          // If readFragment gives null, this !! throws NullPointerException, so a reply missing
          // the member fields fails to parse instead of yielding an empty Fragments.
          return Fragments(fullUserFragment = fullUserFragment!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader
            -> Fragments(responseReader) }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() as a fixed identifier for this exact operation text. If the query
     * document changes, this value no longer describes it.
     */
    const val OPERATION_ID: String = "3d7ac045738eb4f892de4f0c13fd3008db71c5ccec67cebe12c89ef9c55481bc"

    /**
     * trimMargin strips each line up to and including the leading '|', and minify then condenses
     * the whitespace. The ${'$'} form inserts a literal dollar sign, because a bare $ would begin
     * a Kotlin string template. Every fragment reachable from FullUserFragment is defined here,
     * because a GraphQL document must include each fragment it spreads, directly or through
     * another fragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostVerifyIdentifier(${'$'}identifier: String!, ${'$'}pin: String!) {
        |  verifyIdentifierUpdate(identifier: ${'$'}identifier, pin: ${'$'}pin) {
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
     * Must match the operation name in QUERY_DOCUMENT, "PostVerifyIdentifier", so the name sent
     * with the request agrees with the document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostVerifyIdentifier"
    }
  }
}
