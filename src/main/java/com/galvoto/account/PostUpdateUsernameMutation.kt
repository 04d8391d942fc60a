/*
 * Sends a GraphQL mutation that changes an account's username, given the new username and the
 * password, and turns the reply into a typed tree of Data, UpdateUsername and Fragments. The two
 * constructor values reach the server through the variables object, which both hands them out as a
 * map and writes them as input fields. Each composeRequestBody overload passes this operation to
 * OperationRequestBodyComposer, which bundles the query document, the variables and, when asked,
 * the operation id into the body. On the way back, every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke, then
 * UpdateUsername.invoke and Fragments.invoke in nesting order. The marshaller methods walk the
 * same tree the other way, writing parsed data back out field by field.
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
 * Each instance carries one request's inputs; as a data class, its equals, hashCode and copy cover
 * only username and password, not the variables object built from them.
 */
data class PostUpdateUsernameMutation(
  val username: String,
  val password: String
) : Mutation<PostUpdateUsernameMutation.Data, PostUpdateUsernameMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys match the $username and $password variable names declared in QUERY_DOCUMENT; both are
    // declared String!, so a key that drifted from those names would leave a required variable
    // unset.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also {
      it["username"] = username
      it["password"] = password
    }

    // Writes the same two values as strings for the request body; keep it in step with valueMap so
    // both views of the variables agree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("username", username)
      writer.writeString("password", password)
    }
  }

  /**
   * Returns the text minified once when the companion is initialised, so each call hands back the
   * same string with no further work.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing enters here: the reader sits on the top-level data object and Data.invoke pulls the
   * nested fields out of it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  /**
   * All JSON handling goes to SimpleOperationResponseParser, which reads the data and errors and
   * builds the Response through responseFieldMapper; the other three parse overloads funnel into
   * this one.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer, which is itself a BufferedSource, so the
   * stream-based overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> {
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT, so only the built-in scalar mappings apply when
   * reading the reply.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document with automatic persisted queries switched off, whatever
   * adapters are passed in.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation   = this,
      autoPersistQueries   = false,
      withQueryDocument   = true,
      scalarTypeAdapters   = scalarTypeAdapters
      )

  /**
   * Same body as the one-argument form, with the default scalar adapters filled in.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
      operation  = this,
      autoPersistQueries   = false,
      withQueryDocument   = true,
      scalarTypeAdapters   = ScalarTypeAdapters.DEFAULT
      )

  /**
   * The only overload that lets the caller choose both flags; for example autoPersistQueries true
   * with withQueryDocument false asks the composer to leave the document text out and rely on the
   * id from operationId.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
      operation  = this,
      autoPersistQueries   = autoPersistQueries,
      withQueryDocument   = withQueryDocument,
      scalarTypeAdapters   = scalarTypeAdapters
      )

  /**
   * Data and wrapped data are the same type here, so the value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): com.galvoto.account.PostUpdateUsernameMutation.Data? = data

  /**
   * OperationId for Automatic Persistent Queries.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Root of the reply; updateUsername is nullable, matching the true flag on its ResponseField, so
   * a null field in the reply yields Data(null) instead of a parse failure.
   */
  data class Data(
    val updateUsername: UpdateUsername?
  ) : Operation.Data {
    /**
     * The safe call hands writeObject a null marshaller when there is no object, so the field is
     * written without a body in that case.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], updateUsername?.marshaller())
    }

    companion object {
      /**
       * The argument map links each field argument to a mutation variable by name, the same links
       * the document spells out as password: $password and username: $username; true marks the
       * field nullable and the trailing null means no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("updateUsername", "updateUsername", mapOf<String, Any?>(
            "password" to mapOf<String, Any?>(
                "kind" to "Variable",
                "variableName" to "password"
            ),
            "username" to mapOf<String, Any?>(
                "kind" to "Variable",
                "variableName" to "username"
            )
        ), true, null))

      /**
       * Reads the single object field; the lambda runs only when the reply holds an object there,
       * so a null field leaves updateUsername null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val updateUsername = reader.readObject<UpdateUsername>(RESPONSE_FIELDS[0]) { UpdateUsername.invoke(it) }
        return Data(updateUsername)
      }

      /**
       * Gives the same mapping as responseFieldMapper for callers that need a mapper for Data on
       * its own.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<com.galvoto.account.PostUpdateUsernameMutation.Data> =
          ResponseFieldMapper { Data.invoke(it) }
    }
  }

  /**
   * The Member default matches the type FullUserFragment is declared on; invoke always passes the
   * value read from the reply, so the default only matters to code that builds the object
   * directly.
   */
  data class UpdateUsername(
    val __typename: String = "Member",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets Fragments write its fields into the same writer, matching
     * the flat shape of the reply where fragment fields sit beside __typename.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the fragments spread into updateUsername; there is just one, so each parsed object
     * carries a full FullUserFragment.
     */
    data class Fragments(
      val fullUserFragment: FullUserFragment
    ) {
      /**
       * writeFragment merges the fragment's fields into the enclosing object instead of nesting
       * them under a new key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(fullUserFragment.marshaller())
      }

      companion object {
        /**
         * The single entry reads __typename and carries no conditions; readFragment uses it to
         * locate the fragment's fields in the current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a reply where the reader yields no fragment into a NullPointerException,
          // so every updateUsername object must parse as a complete FullUserFragment.
          val fullUserFragment = reader.readFragment<FullUserFragment>(RESPONSE_FIELDS[0]) { FullUserFragment.invoke(it) }!!
          return Fragments(fullUserFragment)
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<com.galvoto.account.PostUpdateUsernameMutation.UpdateUsername.Fragments> =
            ResponseFieldMapper { Fragments.invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Both reads use the same reader: __typename comes first, then Fragments.invoke reads the
       * fragment's fields from that same object, since fragment fields are not nested under a key
       * of their own.
       */
      operator fun invoke(reader: ResponseReader): UpdateUsername {
        // The field is declared non-null by its false flag, and the !! makes a missing __typename
        // fail the whole parse with a NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return UpdateUsername(__typename, fragments)
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<com.galvoto.account.PostUpdateUsernameMutation.UpdateUsername> =
          ResponseFieldMapper { UpdateUsername.invoke(it) }
    }
  }

  companion object {
    /**
     * Sent with the request as the operation name; it must equal the name after mutation in
     * QUERY_DOCUMENT so the server picks that operation out of the document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "PostUpdateUsername"
      }
    }

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation PostUpdateUsername($username: String!, $password: String!) {
     *   updateUsername(password: $password, username: $username) {
     *     __typename
     *     ...FullUserFragment
     *   }
     * }
     * fragment FullUserFragment on Member {
     *   __typename
     *   ...UserFragment
     *   details {
     *     __typename
     *     ...FullUserDetailsFragment
     *   }
     *   account {
     *     __typename
     *     ...AccountFragment
     *   }
     *   artist {
     *     __typename
     *     ...ArtistFragment
     *   }
     *   config {
     *     __typename
     *     ...UserConfigFragment
     *   }
     *   feature {
     *     __typename
     *     ...UserFeatureFragment
     *   }
     * }
     * fragment UserFragment on Member {
     *   __typename
     *   id
     *   v2Id
     *   profile {
     *     __typename
     *     v2Id
     *     avatar {
     *       __typename
     *       ...ArtworkFragment
     *     }
     *     displayName
     *     username
     *     location
     *     bio
     *     badges
     *   }
     * }
     * fragment FullUserDetailsFragment on Details {
     *   __typename
     *   billingAddress: addresses(type: BILLING) {
     *     __typename
     *     ...AddressFragment
     *   }
     *   shippingAddress: addresses(type: SHIPPING) {
     *     __typename
     *     ...AddressFragment
     *   }
     *   firstName
     *   lastName
     *   fullName
     * }
     * fragment AddressFragment on Address {
     *   __typename
     *   firstName
     *   lastName
     *   phone
     *   companyName
     *   street1
     *   street2
     *   region
     *   city
     *   country
     *   postalCode
     * }
     * fragment AccountFragment on Account {
     *   __typename
     *   username
     *   mfaType
     *   email
     *   phoneNumber {
     *     __typename
     *     ...PhoneFragment
     *   }
     *   verified
     *   role
     *   status
     *   subscriptionPlan
     *   privileges
     * }
     * fragment PhoneFragment on PhoneNumber {
     *   __typename
     *   country {
     *     __typename
     *     ...CountryFragment
     *   }
     *   countryCode
     *   fullNumber
     *   localNumber
     * }
     * fragment CountryFragment on Country {
     *   __typename
     *   id
     *   currency
     *   flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain)
     *   flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain)
     *   flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain)
     *   iso
     *   name
     *   phonecode
     * }
     * fragment ArtistFragment on Artist {
     *   __typename
     *   name
     *   label {
     *     __typename
     *     name
     *   }
     *   bio
     *   genre
     *   languages
     *   spotifyArtist {
     *     __typename
     *     ...SpotifyArtistFragment
     *   }
     *   appleArtist {
     *     __typename
     *     ...AppleMusicArtistFragment
     *   }
     *   trackPricingList {
     *     __typename
     *     ...MoneyAmountFragment
     *   }
     * }
     * fragment SpotifyArtistFragment on SpotifyArtist {
     *   __typename
     *   name
     *   uri
     *   url
     *   images {
     *     __typename
     *     ...SpotifyImageFragment
     *   }
     * }
     * fragment SpotifyImageFragment on SpotifyImage {
     *   __typename
     *   url
     *   width
     *   height
     * }
     * fragment AppleMusicArtistFragment on AppleArtist {
     *   __typename
     *   id
     *   attributes {
     *     __typename
     *     name
     *   }
     * }
     * fragment MoneyAmountFragment on MoneyAmount {
     *   __typename
     *   currency
     *   amount
     * }
     * fragment UserConfigFragment on Config {
     *   __typename
     *   abFeature
     * }
     * fragment UserFeatureFragment on Feature {
     *   __typename
     *   beatsId
     *   distribution
     * }
     * fragment ArtworkFragment on Image {
     *   __typename
     *   small: fitInUrl(width: 240, height: 240)
     *   medium: fitInUrl(width: 400, height: 400)
     *   large: fitInUrl(width: 800, height: 800)
     *   extraLarge: fitInUrl(width: 1200, height: 1200)
     *   keepAspectRatio: fitInUrl(width: 1200)
     *   assetId
     *   contentType
     *   name
     *   size
     *   width
     *   height
     * }
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostUpdateUsername(${"$"}username: String!, ${"$"}password: String!) {
        |  updateUsername(password: ${"$"}password, username: ${"$"}username) {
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
        """.trimMargin())

    /**
     * OperationId for Automatic Persistent Queries.
     */
    const val OPERATION_ID: String =
        "692ab2299400b16acfce90895d56e9b84d0ca05fc2a296ad4039ccd20f2db18a"
  }
}
