/*
 * Defines an Apollo GraphQL query that takes no variables and fetches the current member's
 * distribution defaults, meaning genres with sub-genres and artist details. The operation exposes
 * its id, minified document and name so Apollo can send the request. Each parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data from a
 * ResponseReader. Data reads the nullable member object, Member reads its __typename and then
 * Fragments from the same reader, and Fragments builds DistributionDefaultsFragment. The
 * marshallers write the same shape back in the same order.
 */
package com.galvoto.distribution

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
import com.galvoto.fragment.DistributionDefaultsFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetDistributionDefaultsQuery : Query<GetDistributionDefaultsQuery.Data, GetDistributionDefaultsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query document declares no variables, so the shared empty variables object is returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Data serves as both the raw and the wrapped data type, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer and delegates to the BufferedSource overload, so
   * both input forms parse the same way.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, which suits this query because it declares no custom scalar
   * mappings here.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document without automatic persisted queries, whichever adapters
   * are passed.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this ,
    autoPersistQueries = false ,
    withQueryDocument = true ,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this ,
    autoPersistQueries = false ,
    withQueryDocument = true ,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller choose persisted-query mode and whether the document
   * text is included.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this ,
    autoPersistQueries = autoPersistQueries ,
    withQueryDocument = withQueryDocument ,
    scalarTypeAdapters = scalarTypeAdapters
  )

  data class Data(
    val member: Member?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // A null member writes a null object rather than omitting the field.
        it.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
      }

    companion object {
      /**
       * The single entry maps the response key member to the field member, with no arguments. The
       * fourth argument, true, marks it optional, matching the nullable property.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "member",
          "member",
          null,
          true,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        member = reader.readObject<Member>(RESPONSE_FIELDS[0]) {
          Member(it)
        }
      )
    }
  }

  data class Member(
    val __typename: String = "Member",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // __typename is written first, and then the fragment writes its fields into the same
        // member object, mirroring the read order in invoke.
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
      }

    companion object {
      /**
       * Index 0 describes the required __typename string, and it is the only entry read or written
       * here.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename",
            "__typename", null, false, null),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Member = Member(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }

    data class Fragments(
      val distributionDefaultsFragment: DistributionDefaultsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeFragment(distributionDefaultsFragment.marshaller())
        }

      companion object {
        /**
         * The fragment entry is keyed on __typename, which readFragment uses to decide whether the
         * fragment applies to this object.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            null
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          distributionDefaultsFragment = reader.readFragment<DistributionDefaultsFragment>(RESPONSE_FIELDS[0]) {
            DistributionDefaultsFragment(it)
          }!!
        )
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It identifies this exact operation text, so it must change
     * whenever QUERY_DOCUMENT changes.
     */
    const val OPERATION_ID: String =
        "59c8135c85bcfdbf73dbfd826356f45c8edc4ce8889f820e32cde0638fd471a5"

    /**
     * trimMargin strips the leading pipes before minify compacts the whitespace. Every nested
     * fragment definition must be included because the server resolves the spreads only from this
     * text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetDistributionDefaults {
      |  member {
      |    __typename
      |    ...DistributionDefaultsFragment
      |  }
      |}
      |fragment DistributionDefaultsFragment on Member {
      |  __typename
      |  distributionGenres {
      |    __typename
      |    ...DistributionGenreFragment
      |  }
      |  artist {
      |    __typename
      |    ...ArtistFragment
      |  }
      |}
      |fragment DistributionGenreFragment on DistributionGenre {
      |  __typename
      |  id
      |  name
      |  subGenres {
      |    __typename
      |    ...DistributionSubGenreFragment
      |  }
      |}
      |fragment DistributionSubGenreFragment on DistributionGenre {
      |  __typename
      |  id
      |  name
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
      """.trimMargin()
  )

    /**
     * A single shared instance, returned by name() for every query object.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetDistributionDefaults"
    }
  }
}
