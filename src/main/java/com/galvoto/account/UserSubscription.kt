/*
 * Defines an Apollo GraphQL subscription that sends one token variable and receives an optional
 * member record. The operation supplies its minified query text, name, id and variables, and
 * composeRequestBody serializes them into a request body. The parse overloads all end in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Data holds
 * subscribeMember, read as a __typename string plus a Fragments wrapper that hands the member's
 * remaining fields to AccountUserFragment. At each level, reading and marshalling use the same
 * RESPONSE_FIELDS entries in the same order.
 */
package com.galvoto.account

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AccountUserFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only token is a constructor property, so data-class equality, hashCode and copy depend on token
 * alone; the variables object below does not take part.
 */
data class UserSubscription(
  val token: String
) : Subscription<UserSubscription.Data, UserSubscription.Data, Operation.Variables> {
  /**
   * The backing field is marked transient, so Java serialization skips it; it wraps this
   * instance's token rather than holding its own copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on each call with the single key "token"; the qualified this is needed
    // because inside apply plain this is the map.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["token"] = this@UserSubscription.token
    }
    // Writes the same token as the string input "token", which matches the non-null $token:
    // String! variable declared in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeString("token", token)
      }
    }

  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing calls this to get Data from the root reader; Data.Mapper() builds the same mapper.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data.invoke(reader)
  }

  /**
   * The two-argument BufferedSource overload is the one that parses; every other parse overload
   * funnels into it.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a fresh okio Buffer so the source-based overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = this.parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = this.parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = this.parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full query text is sent and automatic persisted queries are off, so the server
   * receives the whole document rather than only the id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = this.composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Callers pick both flags; for example autoPersistQueries true with withQueryDocument false
   * leaves the query text out of the body.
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
   * Data is both the raw and the wrapped type here, so nothing is wrapped and null passes through.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val subscribeMember: SubscribeMember?
  ) : Operation.Data {
    /**
     * A null subscribeMember is written as a null object under the same field the reader uses.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], subscribeMember?.marshaller())
    }

    companion object {
      /**
       * The token argument is a variable reference, resolved from variables() when the request is
       * built; the true flag marks the field optional, matching the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("subscribeMember", "subscribeMember", mapOf(
              "token" to mapOf(
              "kind" to "Variable",
              "variableName" to "token"
          )), true, null
          )
      )

      /**
       * readObject gives null when the response field is null; otherwise it hands a nested reader
       * to SubscribeMember.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            subscribeMember = reader.readObject<SubscribeMember>(RESPONSE_FIELDS[0]) { reader ->
              SubscribeMember.invoke(reader)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
      }
    }
  }

  /**
   * The "Member" default applies only when code builds an instance by hand; a parsed instance
   * carries whatever __typename the server sent.
   */
  data class SubscribeMember(
    val __typename: String = "Member",
    val fragments: Fragments
  ) {
    /**
     * The type name is written first, then the fragment's fields go into the same writer, so they
     * appear flat beside __typename and not as a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The field is declared non-optional, so a missing __typename makes !! throw; Fragments
       * reads from this same reader, at the member's own level.
       */
      operator fun invoke(reader: ResponseReader): SubscribeMember {
        return SubscribeMember(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<SubscribeMember> = ResponseFieldMapper.invoke { reader ->
        SubscribeMember.invoke(reader)
      }
    }

    /**
     * Wraps the named fragment so its typed model stays separate from the selection's own
     * __typename field.
     */
    data class Fragments(
      val accountUserFragment: AccountUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(accountUserFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment returns whatever the callback builds from the member's fields; a null
         * result makes !! throw, so a SubscribeMember cannot exist without an AccountUserFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              accountUserFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                AccountUserFragment.invoke(reader)
              }!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and sent in the body when composeRequestBody is asked to use
     * persisted queries.
     */
    const val OPERATION_ID: String =
        "01e4bdd7623c2bfc5a5ffeb8293e007a174e56bfaa1387c0984f3d7014e60306"

    /**
     * Minified once when the class is initialized; ${"$"} yields a literal dollar sign inside the
     * raw string, and trimMargin strips each leading pipe. The fields selected here must match
     * what AccountUserFragment reads, because reading goes by these response names.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |subscription UserSubscription(${"$"}token: String!) {
        |  subscribeMember(token: ${"$"}token) {
        |    __typename
        |    ...AccountUserFragment
        |  }
        |}
        |fragment AccountUserFragment on Member {
        |  __typename
        |  ...UserFragment
        |  details {
        |    __typename
        |    ...UserDetailsFragment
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
        |fragment UserDetailsFragment on Details {
        |  __typename
        |  firstName
        |  lastName
        |  fullName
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
        """.trimMargin())

    /**
     * Returns the same name as the subscription declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserSubscription"
    }
  }
}
