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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.DistributionAlbumFragment
import com.galvoto.type.DistributionAlbumInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The variables object is not a constructor property, so equals, hashCode and copy depend only on
 * album.
 */
data class CreateDistributionAlbumMutation(
  val album: DistributionAlbumInput
) : Mutation<CreateDistributionAlbumMutation.Data, CreateDistributionAlbumMutation.Data, Operation.Variables> {
  // Exposes the "album" argument as the operation's single variable.
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The "album" key must match the $album variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["album"] = this@CreateDistributionAlbumMutation.album
    }

    // The album is written as a nested input object through its own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("album", this@CreateDistributionAlbumMutation.album.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is already the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so the streaming parser can be reused.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * These overloads use the default scalar adapters, so callers that need custom scalar handling
   * must use the overloads that take adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Persisted queries are off and the full document is always sent, so OPERATION_ID alone is never
   * relied on here.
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
   * This is the only overload that lets a caller turn on persisted queries. With withQueryDocument
   * false, the server gets OPERATION_ID but no document text.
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

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  data class Data(
    val addDistributionAlbum: AddDistributionAlbum?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], addDistributionAlbum?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's "album" argument to the operation variable named
       * "album" instead of a literal value. That name must match the valueMap key and the $album
       * in QUERY_DOCUMENT. The true marks the field as nullable, so a null result still parses and
       * gives Data(addDistributionAlbum = null).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("addDistributionAlbum", "addDistributionAlbum", mapOf<String, Any>(
            "album" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "album"
              )),
            true, null)
        )

      operator fun invoke(reader: ResponseReader): Data = Data(
        addDistributionAlbum = reader.readObject<AddDistributionAlbum>(RESPONSE_FIELDS[0]) { reader ->
            AddDistributionAlbum.invoke(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.invoke(reader) }
    }
  }

  /**
   * The __typename default only applies when an instance is built by hand. Parsing always takes
   * the value from the response.
   */
  data class AddDistributionAlbum(
    val __typename: String = "DistributionAlbum",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written through the same writer right after __typename, so they sit
        // at the same level as __typename in the output.
        fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * __typename is declared non-null, so a response missing it throws here. The fragment is
       * then read from the same reader, which means from the same response object as __typename,
       * not from a nested field.
       */
      operator fun invoke(reader: ResponseReader): AddDistributionAlbum = AddDistributionAlbum(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<AddDistributionAlbum> = ResponseFieldMapper { reader ->
          AddDistributionAlbum.invoke(reader)
      }
    }

    data class Fragments(
      val distributionAlbumFragment: DistributionAlbumFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(distributionAlbumFragment.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed on __typename and has no field of its own, so its fields come from
         * the enclosing object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
          )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The reader may return no fragment; the !! then throws, so a Fragments value always
          // holds a DistributionAlbumFragment and a parse that can't build one fails as a whole.
          val distributionAlbumFragment = reader.readFragment<DistributionAlbumFragment>(RESPONSE_FIELDS[0]) { reader ->
              DistributionAlbumFragment.invoke(reader)
          }!!

          return Fragments(
            distributionAlbumFragment = distributionAlbumFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments.invoke(reader) }
      }
    }
  }

  companion object {
    /**
     * When the document text is left out of a request, this id alone identifies the operation. Any
     * edit to QUERY_DOCUMENT needs a matching new id.
     */
    const val OPERATION_ID: String = "f8f3fe384b9d7722c7b6636a10371a5ec4c3db626ebda9b6fc64f90efc0d4deb"

    /**
     * GraphQL requires every spread fragment to be defined in the same document, so all nested
     * fragments are listed here even though only DistributionAlbumFragment is spread at the top.
     * ${'$'} puts a literal dollar sign into the raw string, which yields $album. ArtworkFragment
     * needs its aliases because fitInUrl is requested with different arguments. For example, small
     * returns a 240 by 240 URL and extraLarge returns a 1200 by 1200 URL, each under its own key.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        mutation CreateDistributionAlbum(${'$'}album: DistributionAlbumInput!) {
          addDistributionAlbum(album: ${'$'}album) {
            __typename
            ...DistributionAlbumFragment
          }
        }
        fragment DistributionAlbumFragment on DistributionAlbum {
          __typename
          id
          error
          availableDsps {
            __typename
            ...DistributionStoreFragment
          }
          additionalFeaturingArtists {
            __typename
            ...DistributionCollaboratorFragment
          }
          tracks {
            __typename
            ...DistributionTrackFragment
          }
          distributionStatusList {
            __typename
            ...DistributionStatusFragment
          }
          partner
          status
          title
          created
          releaseDate
          preorderReleaseDate
          albumGenre
          albumSubGenre
          language
          cline
          pline
          upc
          explicit
          cover {
            __typename
            ...ArtworkFragment
          }
          profile {
            __typename
            ...ProfileFragment
          }
        }
        fragment DistributionStoreFragment on Dsp {
          __typename
          id
          displayName
          icon {
            __typename
            ...ArtworkFragment
          }
          available
          instrumentalOnly
          streamOnly
          type
        }
        fragment ArtworkFragment on Image {
          __typename
          small: fitInUrl(width: 240, height: 240)
          medium: fitInUrl(width: 400, height: 400)
          large: fitInUrl(width: 800, height: 800)
          extraLarge: fitInUrl(width: 1200, height: 1200)
          keepAspectRatio: fitInUrl(width: 1200)
          assetId
          contentType
          name
          size
          width
          height
        }
        fragment DistributionCollaboratorFragment on DistributionAdditionalArtist {
          __typename
          name
          contributorRole {
            __typename
            ...DistributionContributorRoleFragment
          }
          primary
        }
        fragment DistributionContributorRoleFragment on ContributorRole {
          __typename
          id
          name
        }
        fragment DistributionTrackFragment on DistributionTrack {
          __typename
          id
          albumId
          additionalArtists {
            __typename
            ...DistributionCollaboratorFragment
          }
          additionalFeaturingArtists {
            __typename
            ...DistributionCollaboratorFragment
          }
          collaborations {
            __typename
            ...CollaborationFragment
          }
          title
          status
          composer
          created
          file {
            __typename
            ...AudioFragment
          }
          price
          composer
          isrc
          instrumental
          explicit
          coverSong
          noDownloadRights
          locale {
            __typename
            ...DistributionAudioLocaleFragment
          }
        }
        fragment CollaborationFragment on Collaboration {
          __typename
          collaboratorId
          confirmation
          created
          collaborationItem {
            __typename
            ...CollaborationItemFragment
          }
          guestCollaborator {
            __typename
            ...ProfileFragment
          }
          id
          itemId
          mainCollaborator {
            __typename
            ...ProfileFragment
          }
          profitShare
          publishingShare
          role
          status
          collaborationRole {
            __typename
            ...CollaborationRoleDtoFragment
          }
          v2Id
        }
        fragment CollaborationItemFragment on CollaborationItem {
          __typename
          artwork {
            __typename
            ...ArtworkFragment
          }
          id
          memberId
          title
          activities {
            __typename
            ...ActivitiesFragment
          }
          metadata {
            __typename
            ...MetadataFragment
          }
        }
        fragment ActivitiesFragment on Activities {
          __typename
          comment
          follow
          itemId
          like
          play
          purchase
          rePost
          sale
        }
        fragment MetadataFragment on Metadata {
          __typename
          tags
          bpm
          free
          offerOnly
          exclusive
          itemCount
          keyNote {
            __typename
            ...StringPairFragment
          }
          genres {
            __typename
            ...StringPairFragment
          }
          moods {
            __typename
            ...StringPairFragment
          }
          vocalGender {
            __typename
            ...StringPairFragment
          }
          moodValence {
            __typename
            ...StringPairFragment
          }
          instruments {
            __typename
            ...StringPairFragment
          }
          vocalPresence {
            __typename
            ...StringPairFragment
          }
          energy {
            __typename
            ...StringPairFragment
          }
        }
        fragment StringPairFragment on Pair {
          __typename
          key
          value
        }
        fragment ProfileFragment on Profile {
          __typename
          memberId
          v2Id
          avatar {
            __typename
            ...ArtworkFragment
          }
          displayName
          username
          location
          bio
          badges
          socialLinks {
            __typename
            ...SocialLinkFragment
          }
          socialInteractions(actions: [FOLLOW])
          activities {
            __typename
            ...ActivitiesFragment
          }
        }
        fragment SocialLinkFragment on SocialLink {
          __typename
          profileName
          link
          network
          friendlyName
        }
        fragment CollaborationRoleDtoFragment on CollaborationRoleDto {
          __typename
          key
          verboseName
        }
        fragment AudioFragment on Audio {
          __typename
          assetId
          name
          url
          size
          type
          contentType
          duration
          extension
        }
        fragment DistributionAudioLocaleFragment on AudioLocale {
          __typename
          id
          name
        }
        fragment DistributionStatusFragment on DistributionStatus {
          __typename
          albumId
          dsp {
            __typename
            ...DistributionStoreFragment
          }
          dspName
          status
          requestType
          errorMessage
        }
        """.trimIndent()
    )

    /**
     * The returned name must match the mutation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateDistributionAlbum"
    }
  }
}
