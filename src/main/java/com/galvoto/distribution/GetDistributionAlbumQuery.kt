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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.DistributionAlbumFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetDistributionAlbumQuery(val id: String) : Query<GetDistributionAlbumQuery.Data, GetDistributionAlbumQuery.Data, Operation.Variables> {


  /**
   * Marked transient so Java serialization skips this anonymous object, which captures the
   * enclosing query. Equality still holds because a data class compares only its constructor
   * property, so two queries with the same id are equal.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        // The key "id" must stay equal to $id in the query document and to variableName in
        // Artist's album field. If they differ, the argument resolves to nothing.
        result["id"] = id
        return result
      }

    // Writes the same id into the request body's variables. Keep it in step with valueMap, which
    // supplies variable values when resolving field arguments.
    override fun marshaller() = InputFieldMarshaller { writer ->
        writer.writeString("id", id)
      }
  }

  override fun queryDocument() = QUERY_DOCUMENT

  override fun variables() = variables

  override fun name() = OPERATION_NAME

  override fun responseFieldMapper() = ResponseFieldMapper<Data> { responseReader ->
    Data.invoke(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters)
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Wraps the bytes in an okio Buffer so both overloads share one parsing path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters)
        = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full document is sent and no persisted-query hash alone is used. Callers
   * wanting persisted queries use the overload below.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters)
        = OperationRequestBodyComposer.compose(
          operation = this@GetDistributionAlbumQuery,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
        )

  override fun composeRequestBody() = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(
          operation = this@GetDistributionAlbumQuery,
          autoPersistQueries = autoPersistQueries,
          withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters
        )

  override fun operationId() = OPERATION_ID

  /**
   * Data serves as both the raw and the wrapped result type, so it is returned unchanged, null
   * included.
   */
  override fun wrapData(data: Data?) = data

  data class Album(
    val __typename: String = "DistributionAlbum",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then the fragment fields, in the same order that invoke reads
     * them.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

      companion object {
        /**
         * Only index 0 is read or written here. The fragment fields are handled by Fragments,
         * which reads from the same reader.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false,
            null),
            ResponseField.forString("__typename", "__typename", null, false,
            null))

        operator fun invoke(reader: ResponseReader): Album {
          // __typename is declared non-optional, so a response without it throws here instead of
          // producing an Album.
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments.invoke(reader)
          return Album(__typename, fragments)
        }

        fun Mapper() = ResponseFieldMapper<Album> { responseReader ->
          Album.invoke(responseReader)
        }
    }

    data class Fragments(
      val distributionAlbumFragment: DistributionAlbumFragment
    ) {
      fun marshaller() = ResponseFieldMarshaller { writer ->
          writer.writeFragment(distributionAlbumFragment.marshaller())
        }

        companion object {
          private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment(
              "__typename", "__typename", null))

          /**
           * The fragment is read from the same object as Album, not from a nested one. Its
           * forFragment field keys on __typename to pick the fragment.
           */
          operator fun invoke(reader: ResponseReader): Fragments {
            val distributionAlbumFragment = reader.readFragment<DistributionAlbumFragment>(
                RESPONSE_FIELDS[0]) {
               DistributionAlbumFragment.invoke(it)
            }!!
            return Fragments(distributionAlbumFragment)
          }

          fun Mapper() = ResponseFieldMapper<Fragments> { responseReader ->
            Fragments.invoke(responseReader)
          }
      }
    }
  }

  data class Artist(
    val __typename: String = "Artist",
    val album: Album?
  ) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A null album passes a null marshaller, so the field is written as null rather than
        // omitted.
        writer.writeObject(
            RESPONSE_FIELDS[1],
            album?.marshaller()
        )
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false,
            null),
            ResponseField.forObject("album", "album", mapOf(
            "albumId" to mapOf(
            "kind" to "Variable",
            "variableName" to "id"
            )
            ), true, null))

        operator fun invoke(reader: ResponseReader): Artist {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // album is optional, so a missing or null album yields an Artist whose album is null. A
          // null album does not fail the whole response.
          val album = reader.readObject<Album>(RESPONSE_FIELDS[1]) { reader ->
             Album.invoke(reader)
          }
          return Artist(__typename, album)
        }

        fun Mapper() = ResponseFieldMapper<Artist> { responseReader ->
          Artist.invoke(responseReader)
        }
    }
  }

  data class Member(
    val __typename: String = "Member",
    val artist: Artist?
  ) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(
            RESPONSE_FIELDS[1],
            artist?.marshaller()
        )
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false,
            null),
            ResponseField.forObject("artist", "artist", null, true, null))

        operator fun invoke(reader: ResponseReader): Member {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // artist is optional in the same way, so callers must handle null at member, artist and
          // album alike.
          val artist = reader.readObject<Artist>(RESPONSE_FIELDS[1]) { reader ->
             Artist.invoke(reader)
          }
          return Member(__typename, artist)
        }

        fun Mapper() = ResponseFieldMapper<Member> { responseReader ->
          Member.invoke(responseReader)
        }
    }
  }

  data class Data(
    val member: Member?
  ) : Operation.Data {
    override fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeObject(
            RESPONSE_FIELDS[0],
            member?.marshaller()
        )
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forObject("member", "member", null, true, null))

        /**
         * member is the root field and is optional. A null member leaves the whole Data with no
         * artist or album to read.
         */
        operator fun invoke(reader: ResponseReader): Data {
          val member = reader.readObject<Member>(RESPONSE_FIELDS[0]) { reader ->
             Member.invoke(reader)
          }
          return Data(member)
        }

        fun Mapper() = ResponseFieldMapper<Data> { responseReader ->
          Data.invoke(responseReader)
        }
    }
  }

    companion object {
      /**
       * A 64-hex-character identifier sent when persisted queries are used. It must stay paired
       * with QUERY_DOCUMENT, so it has to be regenerated whenever the document text changes.
       */
      const val OPERATION_ID: String = "10ebee70e02a0d388096551a52e66d4a0a067e0eee8a7269988f325aab570017"

      /**
       * The document must carry every fragment reachable from DistributionAlbumFragment, including
       * nested ones such as ArtworkFragment and ProfileFragment. Minifying only compacts
       * whitespace before the text is sent.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query GetDistributionAlbum(\$id: String!) {\n" +
        "  member {\n" +
        "    __typename\n" +
        "    artist {\n" +
        "      __typename\n" +
        "      album(albumId: \$id) {\n" +
        "        __typename\n" +
        "        ...DistributionAlbumFragment\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment DistributionAlbumFragment on DistributionAlbum {\n" +
        "  __typename\n" +
        "  id\n" +
        "  error\n" +
        "  availableDsps {\n" +
        "    __typename\n" +
        "    ...DistributionStoreFragment\n" +
        "  }\n" +
        "  additionalFeaturingArtists {\n" +
        "    __typename\n" +
        "    ...DistributionCollaboratorFragment\n" +
        "  }\n" +
        "  tracks {\n" +
        "    __typename\n" +
        "    ...DistributionTrackFragment\n" +
        "  }\n" +
        "  distributionStatusList {\n" +
        "    __typename\n" +
        "    ...DistributionStatusFragment\n" +
        "  }\n" +
        "  partner\n" +
        "  status\n" +
        "  title\n" +
        "  created\n" +
        "  releaseDate\n" +
        "  preorderReleaseDate\n" +
        "  albumGenre\n" +
        "  albumSubGenre\n" +
        "  language\n" +
        "  cline\n" +
        "  pline\n" +
        "  upc\n" +
        "  explicit\n" +
        "  cover {\n" +
        "    __typename\n" +
        "    ...ArtworkFragment\n" +
        "  }\n" +
        "  profile {\n" +
        "    __typename\n" +
        "    ...ProfileFragment\n" +
        "  }\n" +
        "}\n" +
        "fragment DistributionStoreFragment on Dsp {\n" +
        "  __typename\n" +
        "  id\n" +
        "  displayName\n" +
        "  icon {\n" +
        "    __typename\n" +
        "    ...ArtworkFragment\n" +
        "  }\n" +
        "  available\n" +
        "  instrumentalOnly\n" +
        "  streamOnly\n" +
        "  type\n" +
        "}\n" +
        "fragment ArtworkFragment on Image {\n" +
        "  __typename\n" +
        "  small: fitInUrl(width: 240, height: 240)\n" +
        "  medium: fitInUrl(width: 400, height: 400)\n" +
        "  large: fitInUrl(width: 800, height: 800)\n" +
        "  extraLarge: fitInUrl(width: 1200, height: 1200)\n" +
        "  keepAspectRatio: fitInUrl(width: 1200)\n" +
        "  assetId\n" +
        "  contentType\n" +
        "  name\n" +
        "  size\n" +
        "  width\n" +
        "  height\n" +
        "}\n" +
        "fragment DistributionCollaboratorFragment on DistributionAdditionalArtist {\n" +
        "  __typename\n" +
        "  name\n" +
        "  contributorRole {\n" +
        "    __typename\n" +
        "    ...DistributionContributorRoleFragment\n" +
        "  }\n" +
        "  primary\n" +
        "}\n" +
        "fragment DistributionContributorRoleFragment on ContributorRole {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "}\n" +
        "fragment DistributionTrackFragment on DistributionTrack {\n" +
        "  __typename\n" +
        "  id\n" +
        "  albumId\n" +
        "  additionalArtists {\n" +
        "    __typename\n" +
        "    ...DistributionCollaboratorFragment\n" +
        "  }\n" +
        "  additionalFeaturingArtists {\n" +
        "    __typename\n" +
        "    ...DistributionCollaboratorFragment\n" +
        "  }\n" +
        "  collaborations {\n" +
        "    __typename\n" +
        "    ...CollaborationFragment\n" +
        "  }\n" +
        "  title\n" +
        "  status\n" +
        "  composer\n" +
        "  created\n" +
        "  file {\n" +
        "    __typename\n" +
        "    ...AudioFragment\n" +
        "  }\n" +
        "  price\n" +
        "  composer\n" +
        "  isrc\n" +
        "  instrumental\n" +
        "  explicit\n" +
        "  coverSong\n" +
        "  noDownloadRights\n" +
        "  locale {\n" +
        "    __typename\n" +
        "    ...DistributionAudioLocaleFragment\n" +
        "  }\n" +
        "}\n" +
        "fragment CollaborationFragment on Collaboration {\n" +
        "  __typename\n" +
        "  collaboratorId\n" +
        "  confirmation\n" +
        "  created\n" +
        "  collaborationItem {\n" +
        "    __typename\n" +
        "    ...CollaborationItemFragment\n" +
        "  }\n" +
        "  guestCollaborator {\n" +
        "    __typename\n" +
        "    ...ProfileFragment\n" +
        "  }\n" +
        "  id\n" +
        "  itemId\n" +
        "  mainCollaborator {\n" +
        "    __typename\n" +
        "    ...ProfileFragment\n" +
        "  }\n" +
        "  profitShare\n" +
        "  publishingShare\n" +
        "  role\n" +
        "  status\n" +
        "  collaborationRole {\n" +
        "    __typename\n" +
        "    ...CollaborationRoleDtoFragment\n" +
        "  }\n" +
        "  v2Id\n" +
        "}\n" +
        "fragment CollaborationItemFragment on CollaborationItem {\n" +
        "  __typename\n" +
        "  artwork {\n" +
        "    __typename\n" +
        "    ...ArtworkFragment\n" +
        "  }\n" +
        "  id\n" +
        "  memberId\n" +
        "  title\n" +
        "  activities {\n" +
        "    __typename\n" +
        "    ...ActivitiesFragment\n" +
        "  }\n" +
        "  metadata {\n" +
        "    __typename\n" +
        "    ...MetadataFragment\n" +
        "  }\n" +
        "}\n" +
        "fragment ActivitiesFragment on Activities {\n" +
        "  __typename\n" +
        "  comment\n" +
        "  follow\n" +
        "  itemId\n" +
        "  like\n" +
        "  play\n" +
        "  purchase\n" +
        "  rePost\n" +
        "  sale\n" +
        "}\n" +
        "fragment MetadataFragment on Metadata {\n" +
        "  __typename\n" +
        "  tags\n" +
        "  bpm\n" +
        "  free\n" +
        "  offerOnly\n" +
        "  exclusive\n" +
        "  itemCount\n" +
        "  keyNote {\n" +
        "    __typename\n" +
        "    ...StringPairFragment\n" +
        "  }\n" +
        "  genres {\n" +
        "    __typename\n" +
        "    ...StringPairFragment\n" +
        "  }\n" +
        "  moods {\n" +
        "    __typename\n" +
        "    ...StringPairFragment\n" +
        "  }\n" +
        "  vocalGender {\n" +
        "    __typename\n" +
        "    ...StringPairFragment\n" +
        "  }\n" +
        "  moodValence {\n" +
        "    __typename\n" +
        "    ...StringPairFragment\n" +
        "  }\n" +
        "  instruments {\n" +
        "    __typename\n" +
        "    ...StringPairFragment\n" +
        "  }\n" +
        "  vocalPresence {\n" +
        "    __typename\n" +
        "    ...StringPairFragment\n" +
        "  }\n" +
        "  energy {\n" +
        "    __typename\n" +
        "    ...StringPairFragment\n" +
        "  }\n" +
        "}\n" +
        "fragment StringPairFragment on Pair {\n" +
        "  __typename\n" +
        "  key\n" +
        "  value\n" +
        "}\n" +
        "fragment ProfileFragment on Profile {\n" +
        "  __typename\n" +
        "  memberId\n" +
        "  v2Id\n" +
        "  avatar {\n" +
        "    __typename\n" +
        "    ...ArtworkFragment\n" +
        "  }\n" +
        "  displayName\n" +
        "  username\n" +
        "  location\n" +
        "  bio\n" +
        "  badges\n" +
        "  socialLinks {\n" +
        "    __typename\n" +
        "    ...SocialLinkFragment\n" +
        "  }\n" +
        "  socialInteractions(actions: [FOLLOW])\n" +
        "  activities {\n" +
        "    __typename\n" +
        "    ...ActivitiesFragment\n" +
        "  }\n" +
        "}\n" +
        "fragment SocialLinkFragment on SocialLink {\n" +
        "  __typename\n" +
        "  profileName\n" +
        "  link\n" +
        "  network\n" +
        "  friendlyName\n" +
        "}\n" +
        "fragment CollaborationRoleDtoFragment on CollaborationRoleDto {\n" +
        "  __typename\n" +
        "  key\n" +
        "  verboseName\n" +
        "}\n" +
        "fragment AudioFragment on Audio {\n" +
        "  __typename\n" +
        "  assetId\n" +
        "  name\n" +
        "  url\n" +
        "  size\n" +
        "  type\n" +
        "  contentType\n" +
        "  duration\n" +
        "  extension\n" +
        "}\n" +
        "fragment DistributionAudioLocaleFragment on AudioLocale {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "}\n" +
        "fragment DistributionStatusFragment on DistributionStatus {\n" +
        "  __typename\n" +
        "  albumId\n" +
        "  dsp {\n" +
        "    __typename\n" +
        "    ...DistributionStoreFragment\n" +
        "  }\n" +
        "  dspName\n" +
        "  status\n" +
        "  requestType\n" +
        "  errorMessage\n" +
        "}"
      )

      /**
       * This name must match the operation name written in QUERY_DOCUMENT.
       */
      val OPERATION_NAME: OperationName = object : OperationName {
        override fun name() = "GetDistributionAlbum"
      }
    }
}
