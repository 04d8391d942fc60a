/*
 * Builds and reads one GraphQL mutation through Apollo: it sends a new password, the current
 * password and an invalidateAll flag, and reads back the updated member through FullUserFragment.
 * The constructor values reach the wire two ways, as a plain map and as a marshaller, and both
 * write the same three keys. Every parse overload ends in SimpleOperationResponseParser, which
 * calls responseFieldMapper; that builds Data, which reads updatePassword into UpdatePassword,
 * which reads __typename and then the fragment from the same reader. The request-body overloads
 * without flags always include the full query text and turn auto-persisting off.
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

data class PostUpdatePasswordMutation(val newPassword: String, val currentPassword: String, val invalidateAll: Boolean) : Mutation<PostUpdatePasswordMutation.Data, PostUpdatePasswordMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each parsed response becomes a Data through Data.invoke, so the field order in the companions
   * below decides what is read.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }

  /**
   * Data is both the raw and the wrapped type here, so no conversion is needed and null passes
   * through.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Byte strings are copied into an okio Buffer, so all four overloads end in the BufferedSource
   * parse; the overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Fixing withQueryDocument to true makes the body carry QUERY_DOCUMENT itself, so the server
   * does not have to know OPERATION_ID.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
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
   * This is the only overload where the caller sets both flags; the other two always pass false
   * and true.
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
   * Built once per instance; it reads the constructor vals, so the map and the marshaller always
   * see the same values.
   */
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $-variable names declared in QUERY_DOCUMENT, or the server sees
    // those variables as unset.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("newPassword", newPassword)
      put("currentPassword", currentPassword)
      put("invalidateAll", invalidateAll)
    }

    // Writes the same three values with types that match the declarations String!, String! and
    // Boolean!; the writeString calls take non-null Strings, which fits the non-null variables.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("newPassword", newPassword)
      writer.writeString("currentPassword", currentPassword)
      writer.writeBoolean("invalidateAll", invalidateAll)
    }
  }

  /**
   * updatePassword is nullable because its ResponseField below is built with the optional flag set
   * to true, so a null field in the response gives Data(null) instead of an error.
   */
  data class Data(
    val updatePassword: UpdatePassword?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], updatePassword?.marshaller())
    }

    companion object {
      /**
       * The argument map links GraphQL argument names to variables; note that the argument
       * password takes the variable newPassword, while the other two names are the same on both
       * sides.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("updatePassword", "updatePassword", mapOf<String, Any>(
        "password" to mapOf<String, Any>(
        "kind" to "Variable",
        "variableName" to "newPassword"
        ),
        "invalidateAll" to mapOf<String, Any>(
        "kind" to "Variable",
        "variableName" to "invalidateAll"
        ),
        "currentPassword" to mapOf<String, Any>(
        "kind" to "Variable",
        "variableName" to "currentPassword"
        )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The nested reader is scoped to the updatePassword object, so UpdatePassword.invoke reads
        // fields from inside it.
        val updatePassword: UpdatePassword? = readObject<UpdatePassword>(RESPONSE_FIELDS[0]) { reader ->
          UpdatePassword.invoke(reader)
        }

        Data(
          updatePassword = updatePassword
        )
      }
    }
  }

  /**
   * The "Member" default matches the type condition of FullUserFragment; parsing always sets the
   * value from the response instead.
   */
  data class UpdatePassword(
    val __typename: String = "Member",
    val fragments: Fragments
  ) {
    /**
     * The typename and then the fragment's fields go to the same writer, so they are written out
     * as one flat object, the same shape the parser reads.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val fullUserFragment: FullUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(fullUserFragment.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed by __typename, which is how the reader finds the fragment's fields
         * in the current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // If the reader gives null for the fragment, the !! throws a NullPointerException and
          // that parse fails instead of returning a partial result.
          val fullUserFragment: FullUserFragment = readFragment<FullUserFragment>(RESPONSE_FIELDS[0]) { reader ->
            FullUserFragment.invoke(reader)
          }!!

          Fragments(
            fullUserFragment = fullUserFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only index 0 of RESPONSE_FIELDS is read here.
       */
      operator fun invoke(reader: ResponseReader): UpdatePassword = reader.run {
        // The !! fits the non-null __typename field; the same reader is then passed to Fragments,
        // so the fragment reads its fields from this object and no nested object is involved.
        UpdatePassword(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = UpdatePassword.Fragments.invoke(reader)
        )
      }
    }
  }

  companion object {
    /**
     * operationId() returns this unchanged.
     */
    const val OPERATION_ID: String =
        "b8ada539d12ff434641f4815ac648cb96e34da9df2820903022403030816e3de"

    /**
     * Minified once, when the companion is first loaded. The text has to hold every fragment that
     * the mutation spreads, directly or through other fragments, because GraphQL rejects a
     * document that spreads a fragment it does not define.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation PostUpdatePassword(\$newPassword: String!, \$currentPassword: String!, \$invalidateAll: Boolean!) {\n  updatePassword(password: \$newPassword, invalidateAll: \$invalidateAll, currentPassword: \$currentPassword) {\n    __typename\n    ...FullUserFragment\n  }\n}\nfragment FullUserFragment on Member {\n  __typename\n  ...UserFragment\n  details {\n    __typename\n    ...FullUserDetailsFragment\n  }\n  account {\n    __typename\n    ...AccountFragment\n  }\n  artist {\n    __typename\n    ...ArtistFragment\n  }\n  config {\n    __typename\n    ...UserConfigFragment\n  }\n  feature {\n    __typename\n    ...UserFeatureFragment\n  }\n}\nfragment UserFragment on Member {\n  __typename\n  id\n  v2Id\n  profile {\n    __typename\n    v2Id\n    avatar {\n      __typename\n      ...ArtworkFragment\n    }\n    displayName\n    username\n    location\n    bio\n    badges\n  }\n}\nfragment FullUserDetailsFragment on Details {\n  __typename\n  billingAddress: addresses(type: BILLING) {\n    __typename\n    ...AddressFragment\n  }\n  shippingAddress: addresses(type: SHIPPING) {\n    __typename\n    ...AddressFragment\n  }\n  firstName\n  lastName\n  fullName\n}\nfragment AddressFragment on Address {\n  __typename\n  firstName\n  lastName\n  phone\n  companyName\n  street1\n  street2\n  region\n  city\n  country\n  postalCode\n}\nfragment AccountFragment on Account {\n  __typename\n  username\n  mfaType\n  email\n  phoneNumber {\n    __typename\n    ...PhoneFragment\n  }\n  verified\n  role\n  status\n  subscriptionPlan\n  privileges\n}\nfragment PhoneFragment on PhoneNumber {\n  __typename\n  country {\n    __typename\n    ...CountryFragment\n  }\n  countryCode\n  fullNumber\n  localNumber\n}\nfragment CountryFragment on Country {\n  __typename\n  id\n  currency\n  flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain)\n  flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain)\n  flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain)\n  iso\n  name\n  phonecode\n}\nfragment ArtistFragment on Artist {\n  __typename\n  name\n  label {\n    __typename\n    name\n  }\n  bio\n  genre\n  languages\n  spotifyArtist {\n    __typename\n    ...SpotifyArtistFragment\n  }\n  appleArtist {\n    __typename\n    ...AppleMusicArtistFragment\n  }\n  trackPricingList {\n    __typename\n    ...MoneyAmountFragment\n  }\n}\nfragment SpotifyArtistFragment on SpotifyArtist {\n  __typename\n  name\n  uri\n  url\n  images {\n    __typename\n    ...SpotifyImageFragment\n  }\n}\nfragment SpotifyImageFragment on SpotifyImage {\n  __typename\n  url\n  width\n  height\n}\nfragment AppleMusicArtistFragment on AppleArtist {\n  __typename\n  id\n  attributes {\n    __typename\n    name\n  }\n}\nfragment MoneyAmountFragment on MoneyAmount {\n  __typename\n  currency\n  amount\n}\nfragment UserConfigFragment on Config {\n  __typename\n  abFeature\n}\nfragment UserFeatureFragment on Feature {\n  __typename\n  beatsId\n  distribution\n}\nfragment ArtworkFragment on Image {\n  __typename\n  small: fitInUrl(width: 240, height: 240)\n  medium: fitInUrl(width: 400, height: 400)\n  large: fitInUrl(width: 800, height: 800)\n  extraLarge: fitInUrl(width: 1200, height: 1200)\n  keepAspectRatio: fitInUrl(width: 1200)\n  assetId\n  contentType\n  name\n  size\n  width\n  height\n}"
    )

    /**
     * Must equal the operation name PostUpdatePassword that is declared at the top of
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostUpdatePassword"
    }
  }
}
