package com.galvoto.distribution

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.galvoto.fragment.DistributionTrackFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetDistributionAlbumTracksQuery(
  val id: String
) : Query<GetDistributionAlbumTracksQuery.Data, GetDistributionAlbumTracksQuery.Data, Operation.Variables> {
  /**
   * Excluded from Java serialization, and as a body property it is left out of the data class
   * equals and hashCode, so two queries with the same id compare equal.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "id" must match the $id variable in QUERY_DOCUMENT and the "variableName" that
    // Artist uses for the album argument.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      return result
    }

    // Writes the same single variable as valueMap(); the two must stay in step.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("id", id)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { Data(it) }
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * Copies the bytes into a Buffer so both input kinds share the BufferedSource parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * With no adapters supplied, custom scalars fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full document and never a persisted-query hash; only the three-argument
   * overload can change either flag.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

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
   * Pairs with QUERY_DOCUMENT for persisted queries, so any edit to the document text needs a
   * matching new id.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data is already the outer response type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val member: Member?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null member is written as an explicit null for the field and is not left out.
      it.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("member", "member", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val member = readObject<Member>(RESPONSE_FIELDS[0]) { reader ->
          Member(reader)
        }

        Data(
          member = member
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Member(
    val __typename: String = "Member",
    val artist: Artist?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The order of writes follows RESPONSE_FIELDS, with __typename first as in the query text.
      it.writeObject(RESPONSE_FIELDS[1], artist?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("artist", "artist", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Member = reader.run {
        // __typename is declared non-nullable, so a response without it throws here instead of
        // yielding a partial Member.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val artist = readObject<Artist>(RESPONSE_FIELDS[1]) { reader ->
          Artist(reader)
        }

        Member(
          __typename = __typename,
          artist = artist
        )
      }

      fun Mapper(): ResponseFieldMapper<Member> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Artist(
    val __typename: String = "Artist",
    val album: Album?
  ) {
    /**
     * Mirrors invoke, so a parsed Artist can be written back in the same field order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], album?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("album", "album", mapOf<String, Any>(
            "albumId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "id"
            )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Artist = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val album = readObject<Album>(RESPONSE_FIELDS[1]) { reader ->
          Album(reader)
        }

        Artist(
          __typename = __typename,
          album = album
        )
      }

      fun Mapper(): ResponseFieldMapper<Artist> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Album(
    val __typename: String = "DistributionAlbum",
    val tracks: List<Track?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // A null list is written as null, and each null item is written as a null object, so nulls
      // survive a round trip.
      it.writeList(RESPONSE_FIELDS[1], tracks) { value, listItemWriter ->
        value?.forEach { value ->
                listItemWriter.writeObject(value?.marshaller())
                  }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("tracks", "tracks", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Album = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both the list and its items may be null, which is why tracks is typed List<Track?>?.
        val tracks = readList<Track>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Track> { reader ->
            Track(reader)
          }
        }

        Album(
          __typename = __typename,
          tracks = tracks
        )
      }

      fun Mapper(): ResponseFieldMapper<Album> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Track(
    val __typename: String = "DistributionTrack",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, flattening its fields into this Track object.
      fragments.marshaller().marshal(it)
    }

    companion object {
      /**
       * Only index 0 is read and written here; the fragment's fields come from Fragments, which
       * reads the same reader.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Track = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Built from this Track's reader, so the fragment fields sit beside __typename rather than
        // under a nested object.
        val fragments = Fragments(reader)

        Track(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Track> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val distributionTrackFragment: DistributionTrackFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(distributionTrackFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes a null fragment result fail parsing of the whole Track instead of leaving
          // the property null.
          val distributionTrackFragment = readFragment<DistributionTrackFragment>(RESPONSE_FIELDS[0]) {
            DistributionTrackFragment(it)
          }!!

          Fragments(
            distributionTrackFragment = distributionTrackFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "3ada9a68ccc305696ffac75c28723f9bf54f0174c29d96f5b934a518be57f5fc"

    /**
     * trimMargin strips the leading "|" from each line, and the minifier then squeezes whitespace
     * before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetDistributionAlbumTracks(${'$'}id: String!) {
      |  member {
      |    __typename
      |    artist {
      |      __typename
      |      album(albumId: ${'$'}id) {
      |        __typename
      |        tracks {
      |          __typename
      |          ...DistributionTrackFragment
      |        }
      |      }
      |    }
      |  }
      |}
      |fragment DistributionTrackFragment on DistributionTrack {
      |  __typename
      |  id
      |  albumId
      |  additionalArtists {
      |    __typename
      |    ...DistributionCollaboratorFragment
      |  }
      |  additionalFeaturingArtists {
      |    __typename
      |    ...DistributionCollaboratorFragment
      |  }
      |  collaborations {
      |    __typename
      |    ...CollaborationFragment
      |  }
      |  title
      |  status
      |  composer
      |  created
      |  file {
      |    __typename
      |    ...AudioFragment
      |  }
      |  price
      |  composer
      |  isrc
      |  instrumental
      |  explicit
      |  coverSong
      |  noDownloadRights
      |  locale {
      |    __typename
      |    ...DistributionAudioLocaleFragment
      |  }
      |}
      |fragment DistributionCollaboratorFragment on DistributionAdditionalArtist {
      |  __typename
      |  name
      |  contributorRole {
      |    __typename
      |    ...DistributionContributorRoleFragment
      |  }
      |  primary
      |}
      |fragment DistributionContributorRoleFragment on ContributorRole {
      |  __typename
      |  id
      |  name
      |}
      |fragment CollaborationFragment on Collaboration {
      |  __typename
      |  collaboratorId
      |  confirmation
      |  created
      |  collaborationItem {
      |    __typename
      |    ...CollaborationItemFragment
      |  }
      |  guestCollaborator {
      |    __typename
      |    ...ProfileFragment
      |  }
      |  id
      |  itemId
      |  mainCollaborator {
      |    __typename
      |    ...ProfileFragment
      |  }
      |  profitShare
      |  publishingShare
      |  role
      |  status
      |  collaborationRole {
      |    __typename
      |    ...CollaborationRoleDtoFragment
      |  }
      |  v2Id
      |}
      |fragment CollaborationItemFragment on CollaborationItem {
      |  __typename
      |  artwork {
      |    __typename
      |    ...ArtworkFragment
      |  }
      |  id
      |  memberId
      |  title
      |  activities {
      |    __typename
      |    ...ActivitiesFragment
      |  }
      |  metadata {
      |    __typename
      |    ...MetadataFragment
      |  }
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
      |fragment ActivitiesFragment on Activities {
      |  __typename
      |  comment
      |  follow
      |  itemId
      |  like
      |  play
      |  purchase
      |  rePost
      |  sale
      |}
      |fragment MetadataFragment on Metadata {
      |  __typename
      |  tags
      |  bpm
      |  free
      |  offerOnly
      |  exclusive
      |  itemCount
      |  keyNote {
      |    __typename
      |    ...StringPairFragment
      |  }
      |  genres {
      |    __typename
      |    ...StringPairFragment
      |  }
      |  moods {
      |    __typename
      |    ...StringPairFragment
      |  }
      |  vocalGender {
      |    __typename
      |    ...StringPairFragment
      |  }
      |  moodValence {
      |    __typename
      |    ...StringPairFragment
      |  }
      |  instruments {
      |    __typename
      |    ...StringPairFragment
      |  }
      |  vocalPresence {
      |    __typename
      |    ...StringPairFragment
      |  }
      |  energy {
      |    __typename
      |    ...StringPairFragment
      |  }
      |}
      |fragment StringPairFragment on Pair {
      |  __typename
      |  key
      |  value
      |}
      |fragment ProfileFragment on Profile {
      |  __typename
      |  memberId
      |  v2Id
      |  avatar {
      |    __typename
      |    ...ArtworkFragment
      |  }
      |  displayName
      |  username
      |  location
      |  bio
      |  badges
      |  socialLinks {
      |    __typename
      |    ...SocialLinkFragment
      |  }
      |  socialInteractions(actions: [FOLLOW])
      |  activities {
      |    __typename
      |    ...ActivitiesFragment
      |  }
      |}
      |fragment SocialLinkFragment on SocialLink {
      |  __typename
      |  profileName
      |  link
      |  network
      |  friendlyName
      |}
      |fragment CollaborationRoleDtoFragment on CollaborationRoleDto {
      |  __typename
      |  key
      |  verboseName
      |}
      |fragment AudioFragment on Audio {
      |  __typename
      |  assetId
      |  name
      |  url
      |  size
      |  type
      |  contentType
      |  duration
      |  extension
      |}
      |fragment DistributionAudioLocaleFragment on AudioLocale {
      |  __typename
      |  id
      |  name
      |}
      """.trimMargin()
    )

    /**
     * Must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "GetDistributionAlbumTracks"
    }
  }
}
