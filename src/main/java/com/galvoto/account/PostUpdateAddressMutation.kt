/*
 * Runs one GraphQL mutation through the Apollo runtime: it sends an address and an address type to
 * the server's setAddress field and reads back the updated member as a FullUserFragment. Each
 * instance carries its two arguments, exposes them as operation variables and serializes them into
 * the request body together with the minified query document. On the way back,
 * SimpleOperationResponseParser calls responseFieldMapper, which builds Data, then SetAddress,
 * then Fragments, and finally FullUserFragment from the same response reader. The marshaller
 * methods walk that same tree in the opposite direction to write the parsed values back out.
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
import com.galvoto.type.AddressInput
import com.galvoto.type.AddressType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two mutations built with equal address and type compare equal. Data is used
 * both as the raw and the wrapped result type, which is why wrapData below can return its argument
 * unchanged.
 */
data class PostUpdateAddressMutation(val address: AddressInput, val type: AddressType) : Mutation<PostUpdateAddressMutation.Data, PostUpdateAddressMutation.Data, Operation.Variables> {
  companion object {
    /**
     * Returned by operationId() for requests that identify the operation by id instead of by text;
     * the value is fixed here and nothing in this file derives it.
     */
    const val OPERATION_ID: String = "01f61bd5bc1c81e04b5901305fddfffe07585e95105e23a9bde35cffa8fb2862"

    /**
     * Built once when the companion is initialized. trimMargin strips everything up to each
     * leading pipe, and ${'$'} produces a literal dollar sign, because a bare $ inside a Kotlin
     * raw string would start an interpolation. Every fragment reached from FullUserFragment is
     * defined in this one document because the server needs each spread fragment to be declared in
     * the request. The billingAddress and shippingAddress aliases query the same addresses field
     * with different type arguments.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation PostUpdateAddress(${'$'}address: AddressInput!, ${'$'}type: AddressType!) {
          |  setAddress(address: ${'$'}address, type: ${'$'}type) {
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
     * The returned name has to match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostUpdateAddress"
    }
  }

  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Kept out of Java serialization. The anonymous object reads the enclosing instance's address
   * and type each time it is called, so it adds no state of its own.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call. Its keys must match the $address and $type variable names
    // used in the document.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["address"] = address
      result["type"] = type
      return result
    }

    // The address is written as a nested input object through AddressInput's own marshaller. The
    // type is written as a plain string holding the enum's rawValue, which is the form the server
    // expects.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("address", address.marshaller())
      writer.writeString("type", type.rawValue)
    }
  }

  /**
   * Every call returns the same per-instance variables object.
   */
  override fun variables(): Operation.Variables = variables

  override fun wrapData(data: Data?): Data? = data

  /**
   * Serves as the parser's entry point for the data tree. Each mapping call hands the root reader
   * to Data.invoke.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  /**
   * Passing this lets the parser take its mapper from responseFieldMapper. The adapters decode any
   * custom scalars that appear in the response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so that byte input goes through the same BufferedSource path
   * as the overload above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to the default scalar adapters when the caller supplies none.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Automatic query persistence is turned off and the full query document is always included in
   * the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Builds the same body as the overload above, but uses the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * This is the only overload that lets the caller choose whether to persist the query or leave
   * the document out of the body.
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

  /**
   * setAddress is nullable to match the field, which is marked optional. A null result from the
   * server therefore yields a Data whose setAddress is null rather than a parse failure.
   */
  data class Data(val setAddress: SetAddress?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], setAddress?.marshaller())
    }

    companion object {
      /**
       * The arguments are stored as references to operation variables by name, not as literal
       * values, so they stay tied to whatever this instance sends.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "setAddress",
          fieldName = "setAddress",
          arguments = mapOf(
            "address" to mapOf(
              "kind" to "Variable",
              "variableName" to "address"
            ),
            "type" to mapOf(
              "kind" to "Variable",
              "variableName" to "type"
            )
          ),
          optional = true,
          conditions = null
        )
      )

      /**
       * Reads the single root field and delegates the nested object to SetAddress.invoke. When the
       * field is null, no nested reader is used.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val setAddress = readObject<SetAddress>(RESPONSE_FIELDS[0]) { reader ->
          SetAddress.invoke(reader)
        }

        Data(
          setAddress = setAddress
        )
      }

      /**
       * Builds the same mapping as the outer responseFieldMapper and is usable on its own for this
       * type.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        PostUpdateAddressMutation.Data.invoke(it)
      }
    }
  }

  /**
   * The default __typename equals the Member type condition of FullUserFragment. Every parsed
   * instance, however, takes the value found in the response.
   */
  data class SetAddress(val __typename: String = "Member", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment is written into the same writer, so its fields sit flat beside __typename
      // rather than under a nested key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SetAddress = reader.run {
        // The !! throws a NullPointerException when the response lacks __typename or holds null
        // for it, which matches the field being declared non-optional.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads from this same reader because the fragment's fields arrive in the same JSON object
        // as __typename, not as a nested object.
        val fragments = Fragments.invoke(this)
        SetAddress(__typename = __typename, fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<SetAddress> = ResponseFieldMapper.invoke {
        PostUpdateAddressMutation.SetAddress.invoke(it)
      }
    }

    /**
     * Holds the fragment that was read from the setAddress object. The field is non-null, so a
     * successfully parsed SetAddress always has the full user data.
     */
    data class Fragments(val fullUserFragment: FullUserFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(fullUserFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment field has no conditions, so it is always read. The !! turns a null
          // fragment into a NullPointerException instead of letting it reach the non-null
          // property.
          val fullUserFragment = readFragment<FullUserFragment>(RESPONSE_FIELDS[0]) { reader ->
            FullUserFragment.invoke(reader)
          }!!

          Fragments(fullUserFragment = fullUserFragment)
        }

        /**
         * Parses Fragments from whatever reader the caller passes in, in the same way as the
         * Mapper functions of the outer types.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          PostUpdateAddressMutation.SetAddress.Fragments.invoke(it)
        }
      }
    }
  }
}
