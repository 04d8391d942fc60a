/*
 * Defines a GraphQL mutation for the Apollo client that sends one ArtistInput and reads back the
 * updated Member as a FullUserFragment. The constructor's artist feeds the variables object, which
 * provides both a value map and a marshaller that writes it under the name "artist".
 * composeRequestBody combines these variables with QUERY_DOCUMENT to build the request. parse
 * hands the response to SimpleOperationResponseParser, which calls responseFieldMapper and then
 * reads down through Data, UpdateDistributionArtist and Fragments to FullUserFragment. Each
 * level's marshaller walks the same path in reverse to write the data back out.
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

/**
 * As a data class, equals and hashCode compare only artist, because variables is declared in the
 * body rather than in the constructor.
 */
data class UpdateDistributionArtistMutation(
    val artist: ArtistInput
) : Mutation<UpdateDistributionArtistMutation.Data, UpdateDistributionArtistMutation.Data, Operation.Variables> {
    /**
     * Returns the fixed OPERATION_ID. It identifies the operation without sending the document
     * text, which matters when the caller turns on persisted queries through the three-argument
     * composeRequestBody.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the parsed type and the wrapped type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
    // The map's value type is Any rather than Any? because artist is non-null, so the "artist"
    // entry is always present.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any>().apply {
                put("artist", artist)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
                // Writes artist as a nested input object through ArtistInput's own marshaller. The
                // key must match the $artist variable in QUERY_DOCUMENT.
                it.writeObject("artist", artist.marshaller())
    }
    }

    /**
     * This is the one real parsing path. The other three parse overloads all lead here, either by
     * wrapping bytes or by supplying default adapters.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)


    /**
     * Copies the bytes into an okio Buffer, which is a BufferedSource, so byte input goes through
     * the same parser as stream input.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)


    /**
     * Uses ScalarTypeAdapters.DEFAULT, so any custom scalar mapping is not applied.
     */
    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)


    override fun parse(byteString: ByteString): Response<Data> =
            parse(byteString, ScalarTypeAdapters.DEFAULT)


    /**
     * Sends the full query document and turns off automatic persisted queries, so the server does
     * not need to know OPERATION_ID beforehand.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
     )


    /**
     * Same as the overload above, with default scalar adapters.
     */
    override fun composeRequestBody(): ByteString = 
            OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
     )


    /**
     * Lets the caller choose persisted-query mode and whether the document text is included. For
     * example, passing true and false sends no document and relies on the operation id.
     */
    override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = 
            OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
     )


    /**
     * The top-level result. updateDistributionArtist may be null because its field is declared
     * optional.
     */
    data class Data(
      val updateDistributionArtist: UpdateDistributionArtist?
    ) : Operation.Data {
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null updateDistributionArtist passes a null marshaller, so the field is written as null.
      it.writeObject(RESPONSE_FIELDS[0], updateDistributionArtist?.marshaller())
     }

     companion object {
      /**
       * The argument map says the field's artist argument comes from the variable named "artist"
       * rather than a literal. The reader and any cache key then resolve it against valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "updateDistributionArtist",
          "updateDistributionArtist",
          mapOf(
            "artist" to mapOf(
              "kind" to "Variable",
              "variableName" to "artist"
            )
          ),
          true,
          null
        )
      )

      /**
       * readObject calls the nested block only when the field is present, so a null field becomes
       * a null updateDistributionArtist.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          updateDistributionArtist = reader.readObject<UpdateDistributionArtist>(RESPONSE_FIELDS[0]) {
          UpdateDistributionArtist.invoke(it)
          }
        )


      /**
       * Does the same as the operation's responseFieldMapper, exposed so callers can get the
       * mapper from Data.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
      }
     }
    }

    /**
     * The default "Member" matches the type condition of FullUserFragment in QUERY_DOCUMENT.
     */
    data class UpdateDistributionArtist(
      val __typename: String = "Member",
      val fragments: Fragments
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // The typename and the fragment fields go to the same writer, so they share one JSON object,
      // as the spread does in the query.
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
     }

     companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then the fragment from the same reader, because a fragment spread
       * adds fields to the current object and not to a child.
       */
      operator fun invoke(reader: ResponseReader): UpdateDistributionArtist = UpdateDistributionArtist(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )


      fun Mapper(): ResponseFieldMapper<UpdateDistributionArtist> = ResponseFieldMapper {
        UpdateDistributionArtist.invoke(it)
      }
     }

      /**
       * Holds the fragment spread in the selection. Its fields sit on the same response object as
       * __typename.
       */
      data class Fragments(
        val fullUserFragment: FullUserFragment
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // writeFragment merges the fragment's fields into the current object instead of nesting
      // them.
      it.writeFragment(fullUserFragment.marshaller())
     }

     companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
      )

      /**
       * readFragment's result is forced with !!, so a null there throws NullPointerException
       * rather than producing a Fragments without data.
       */
      operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          fullUserFragment = reader.readFragment<FullUserFragment>(RESPONSE_FIELDS[0]) {
          FullUserFragment.invoke(it)
          }!!
        )


      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
        Fragments.invoke(it)
      }
     }

      }
    }

  /**
   * Shared by every instance, so the document is minified only once, when the class is first
   * loaded.
   */
  companion object {
    const val OPERATION_ID: String =
         "c42f95382cd0e5f5826ceff352ea438cd8cf83fa9178f7d2c90adb2a95431d7f"

    /**
     * GraphQL requires every spread fragment to be defined in the same document. This is why all
     * fragments reachable from FullUserFragment are listed here, down to ArtworkFragment. ${'$'}
     * produces a literal dollar sign inside the Kotlin raw string. trimMargin strips the leading
     * bars before the text is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation UpdateDistributionArtist(${'$'}artist: ArtistInput!) {
          |  updateDistributionArtist(artist: ${'$'}artist) {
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
     * The name must match the mutation name declared in QUERY_DOCUMENT. Apollo uses it to label
     * the operation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateDistributionArtist"
    }
  }
}
