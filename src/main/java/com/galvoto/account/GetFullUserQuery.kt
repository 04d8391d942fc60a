/*
 * Describes a GraphQL query for the current member's full profile and converts it to and from its
 * wire forms through Apollo's runtime. A request body is built from fixed, minified query text
 * with empty variables. A response is parsed by SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data; Data builds Me, and Me builds Fragments, with the same reader
 * handed down to FullUserFragment. Marshalling runs that chain in reverse, with each level writing
 * its own field and delegating the rest. The query text, field descriptors and operation name all
 * sit in companion objects, so instances hold no state of their own.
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
import com.galvoto.fragment.FullUserFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The class has no fields, so a single instance can be reused for any number of requests or
 * parses.
 */
class GetFullUserQuery : Query<GetFullUserQuery.Data, GetFullUserQuery.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Here Data(it) receives a ResponseReader, so it resolves to the companion's invoke operator
     * rather than the constructor, and the reader is walked from the root "me" field.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Every other parse overload ends up here. For example, parse(bytes) goes to parse(bytes,
     * DEFAULT), which wraps the bytes in a Buffer and calls this method.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload always includes the full query text and never requests persisted-query
     * handling; only the scalar adapters can vary.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * This behaves the same as the overload above but uses the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )

    /**
     * This is the only overload where the caller chooses both request flags.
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
     * Data serves as both the parsed type and the wrapped type, so nothing needs unwrapping, and
     * null passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * me is nullable because its descriptor marks the field optional. A null "me" in the response
     * yields Data(me = null) rather than a parse failure.
     */
    data class Data(val me: Me?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // When me is null, a null marshaller is passed, so the object field is written as
            // null.
            it.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
        }

        companion object {
            /**
             * The response key "me" and the field name "member" mirror the alias "me: member" in
             * the query, so the reader looks for "me" in the JSON.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("me", "member", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                me = reader.readObject(GetFullUserQuery.Data.RESPONSE_FIELDS[0]) { reader2 ->
                    GetFullUserQuery.Me.invoke(reader2)
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> =
                ResponseFieldMapper { invoke(it) }

        }
    }

    /**
     * __typename defaults to "Member", the type that FullUserFragment is declared on. Parsing
     * through invoke always replaces it with the value read from the response.
     */
    data class Me(
        val __typename: String = "Member",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(GetFullUserQuery.Me.RESPONSE_FIELDS[0], __typename)
            // The fragment's fields go into the same object writer as __typename, which keeps them
            // flat beside it rather than nested under a key.
            fragments.marshaller().marshal(it)
        }

        companion object {
            /**
             * Only the first entry of this array is read or written by the code here.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The !! turns a missing __typename into a NullPointerException. Fragments reads from
             * the same reader, so the fragment's fields come from the same JSON object as
             * __typename.
             */
            fun invoke(reader: ResponseReader): Me = Me(
                __typename = reader.readString(GetFullUserQuery.Me.RESPONSE_FIELDS[0])!!,
                fragments = GetFullUserQuery.Me.Fragments.invoke(reader)
            )

            fun Mapper(): ResponseFieldMapper<Me> =
                ResponseFieldMapper { invoke(it) }

        }

        /**
         * Fragments holds the one fragment spread in the "me" selection and is required, unlike Me
         * itself.
         */
        data class Fragments(val fullUserFragment: FullUserFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(fullUserFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment is read through the __typename descriptor. The !! makes a null
                 * result throw a NullPointerException instead of producing a Me without its
                 * fragment.
                 */
                fun invoke(reader: ResponseReader): Fragments = Fragments(
                    fullUserFragment = reader.readFragment(
                        GetFullUserQuery.Me.Fragments.RESPONSE_FIELDS[0]
                    ) {
                        FullUserFragment.invoke(
                            it
                        )
                    }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper { invoke(it) }

            }
        }
    }

    companion object {
        /**
         * operationId() returns this value unchanged.
         */
        const val OPERATION_ID: String =
            "5f23b79b7ba588ffcc663b61a861754dde63207121bf119697d9c6dd5969c9f2"

        /**
         * Minification runs once, when the companion object initialises, after trimMargin strips
         * each line's text up to and including the leading "|". Aliases let one field be fetched
         * several times with different arguments, each time under its own key. For example,
         * flagUrl is requested at 64x32, 128x64 and 256x128, fitInUrl is requested five times, and
         * addresses is requested once with BILLING and once with SHIPPING. Parsing and marshalling
         * only handle the "me" level directly; everything below it is delegated to
         * FullUserFragment.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """query GetFullUser {
          |  me: member {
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
          |}""".trimMargin()
        )

        /**
         * This name matches the "query GetFullUser" header in QUERY_DOCUMENT, and name() returns
         * it.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetFullUser"
        }
    }
}
