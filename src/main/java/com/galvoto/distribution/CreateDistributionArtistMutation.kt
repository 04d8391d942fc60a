/*
 * Defines a GraphQL mutation that sends one ArtistInput as the variable "artist" to the
 * subscribeArtist field and reads the returned member back through FullUserFragment. The operation
 * object supplies the minified query document, its variables and its name. composeRequestBody
 * serializes these into a request body, and every parse overload ends in
 * SimpleOperationResponseParser, which yields Response<Data>. Parsing runs Data, then
 * SubscribeArtist, then Fragments, then FullUserFragment, each reading its fields through a
 * ResponseReader guided by static RESPONSE_FIELDS descriptors. Each marshaller() walks the same
 * chain to write the data back out.
 */
package com.galvoto.distribution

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
import com.galvoto.type.ArtistInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateDistributionArtistMutation(
  val artist: ArtistInput
) : Mutation<CreateDistributionArtistMutation.Data, CreateDistributionArtistMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call, holding the ArtistInput object itself rather than a
    // marshalled form.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["artist"] = artist
      return result
    }

    // The key written here must match the $artist variable declared in QUERY_DOCUMENT; the input's
    // own marshaller writes its nested fields.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeObject("artist", this@CreateDistributionArtistMutation.artist.marshaller()) }
  }


  companion object {
    const val OPERATION_ID: String =
        "08edcadbf1d6b2ffa39df48602c87229791d8981215c334aefb894151f543b13"

    /**
     * Minified once, when the companion is initialized; the text carries the mutation plus every
     * fragment it spreads, directly or through other fragments. The ${'$'} form emits a literal
     * dollar sign so Kotlin does not read $artist as a string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
          |mutation CreateDistributionArtist(${'$'}artist: ArtistInput!) {
          |  subscribeArtist(artist: ${'$'}artist) {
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
     * Must equal the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateDistributionArtist"
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to Data.invoke, so the library's reader fills the whole Data tree from the response.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * The other three parse overloads funnel into this one.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the library's default scalar adapters, so no custom scalar mapping is applied.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always embeds the full query document and never asks for automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this@CreateDistributionArtistMutation,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@CreateDistributionArtistMutation,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller choose whether to send the document and whether to use
   * persisted queries.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@CreateDistributionArtistMutation,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Identity, because this operation uses Data both as its raw and its wrapped result type.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * subscribeArtist is nullable, matching the nullable flag in its descriptor, so a null field in
   * the response gives null here and is written back as null.
   */
  data class Data(
    val subscribeArtist: SubscribeArtist?
  ) : Operation.Data {
    /**
     * Writes the nested object under descriptor 0; a null subscribeArtist passes a null
     * marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.subscribeArtist?.marshaller())
    }

    companion object {
      /**
       * One descriptor whose response name and field name are both subscribeArtist, with its
       * artist argument bound to the operation variable "artist" and marked nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("subscribeArtist", "subscribeArtist", mapOf<String, Any>(
            "artist" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "artist"
              )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The lambda gets a reader scoped to the nested subscribeArtist object and builds a
        // SubscribeArtist from it.
        return Data(subscribeArtist = reader.readObject<SubscribeArtist>(RESPONSE_FIELDS[0]) {
            reader ->
          SubscribeArtist(reader)
        }
        )
      }

      /**
       * Same result as invoke, packaged as a ResponseFieldMapper for callers that need one.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  /**
   * The default typename is "Member", the type that FullUserFragment is declared on.
   */
  data class SubscribeArtist(
    val __typename: String = "Member",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SubscribeArtist.__typename)
      // Fragment fields are written into the same writer, so they sit at the same level as
      // __typename, just as the fragment spread places them in the query.
      this@SubscribeArtist.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only index 0 is read and written; it describes a non-null __typename string.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! throws if the response has no __typename. Fragments reads from the same reader, so
       * the fragment's fields come from this same object.
       */
      operator fun invoke(reader: ResponseReader): SubscribeArtist =
          SubscribeArtist(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader = reader))

      /**
       * Mapper form of invoke for use with ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<SubscribeArtist> = ResponseFieldMapper {
        SubscribeArtist(it)
      }
    }

    /**
     * Holds the one fragment this selection spreads; the fragment is non-null, so a failed read
     * fails the whole parse.
     */
    data class Fragments(
      val fullUserFragment: FullUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeFragment(this@Fragments.fullUserFragment.marshaller())
      }

      companion object {
        /**
         * A fragment descriptor keyed on __typename, with no arguments and no condition list.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment hands the same object's reader to FullUserFragment; the !! throws if the
         * reader returns null instead of a fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          fullUserFragment = reader.readFragment<FullUserFragment>(RESPONSE_FIELDS[0]) {
              reader ->
            FullUserFragment(reader)
          }!!
        )

        /**
         * Mapper form of invoke, as for the enclosing types.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments(it)
        }
      }
    }
  }
}
