/*
 * Builds and decodes a GraphQL query that fetches one distribution track, chosen by an album id
 * and a track id and nested under member, artist and album. The query object gives the Apollo
 * runtime the minified document, the two string variables and the request body. It turns a
 * response body into a Data tree through SimpleOperationResponseParser. Decoding runs top down:
 * Data reads member, Member reads artist, Artist reads album, Album reads distributionTrackById,
 * and that last step hands the same JSON object to DistributionTrackFragment. Each nested class
 * also has a marshaller that writes its fields back out through a ResponseWriter, in the same
 * field order used for reading.
 */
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

/**
 * As a data class, its equality and hash code come only from albumId and trackId, since variables
 * is declared in the body and not in the constructor.
 */
data class GetDistributionTrackQuery(val albumId: String, val trackId: String): Query<GetDistributionTrackQuery.Data, GetDistributionTrackQuery.Data, Operation.Variables> {

    /**
     * Built once for each query object and returned by variables(). Both of its methods read the
     * constructor properties, so they always carry this instance's ids. The transient mark keeps
     * JVM serialization of the query from writing this field.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys match the variable names declared in QUERY_DOCUMENT, $albumId and $trackId. The
        // Variable arguments in the Artist and Album field tables name these same keys.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["albumId"] = albumId
            result["trackId"] = trackId
            return result
        }

        // Writes both ids as JSON strings under the same names when the request body's variables
        // object is composed. Both properties are non-null Kotlin Strings, which fits the String!
        // types the document declares.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("albumId", albumId)
                writer.writeString("trackId", trackId)
            }
        }
    }

    /**
     * The returned text holds the operation and every fragment it spreads, directly or through
     * other fragments, because GraphQL needs each spread fragment defined in the same document.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * Every parse overload ends here. The library parser reads the data through
     * responseFieldMapper and returns it in a Response together with any errors the server sent.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into a fresh okio Buffer so the BufferedSource overload above can read
     * them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Overloads without an adapters argument fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Sends the full query text and turns automatic persisted queries off. The no-argument
     * overload below does the same with default adapters, and the three-argument overload lets the
     * caller set both flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Returns the fixed identifier below. The runtime uses it when automatic persisted queries are
     * turned on through the three-argument composeRequestBody overload.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Data is both the parsed type and the wrapped type, so it is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Root of the decoded response. member is declared nullable, so it is null when the server
     * returns null for it.
     */
    data class Data(val member: Member?): Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
            }
        }

        companion object {
            /**
             * One field table serves both reading and writing. Index 0 is the nullable member
             * object, which takes no arguments.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("member", "member", null, true, null)
            )

            /**
             * readObject runs the lambda only when member is present and gives it a reader scoped
             * to that nested object, so Member.invoke sees only member's own fields. A null member
             * skips the lambda and stays null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    member = reader.readObject(RESPONSE_FIELDS[0]) {
                        Member.invoke(it)
                    }
                )
            }

            /**
             * Wraps invoke in the mapper interface that the runtime gets through
             * responseFieldMapper().
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper<Data> { reader ->
                    Data.invoke(reader)
                }
            }
        }
    }

    /**
     * The default __typename only matters when an instance is built by hand, since decoding always
     * fills it from the response. Artist, Album and DistributionTrackById follow the same rule.
     */
    data class Member(val __typename: String = "Member", val artist: Artist?) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], artist?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("artist", "artist", null, true, null)
            )

            /**
             * __typename is declared non-null, so the !! turns a missing or null value into a
             * NullPointerException that stops the parse. A null artist just stays null.
             */
            operator fun invoke(reader: ResponseReader): Member {
                return Member(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    artist = reader.readObject(RESPONSE_FIELDS[1]) {
                        Artist.invoke(it)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Member> {
                return ResponseFieldMapper<Member> { reader ->
                    Member.invoke(reader)
                }
            }
        }
    }

    /**
     * Same shape as Member, one level deeper. Here the child field, album, takes an argument.
     */
    data class Artist(val __typename: String = "Artist", val album: Album?) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], album?.marshaller())
            }
        }

        companion object {
            /**
             * The album argument is a Variable reference, not a literal, so it points at the
             * query's albumId. For example, with albumId "a1" the field stands for album(albumId:
             * "a1").
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "album",
                    "album",
                    mapOf("albumId" to mapOf("kind" to "Variable", "variableName" to "albumId")),
                    true, null
                )
            )

            operator fun invoke(reader: ResponseReader): Artist {
                return Artist(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    album = reader.readObject(RESPONSE_FIELDS[1]) {
                        Album.invoke(it)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Artist> {
                return ResponseFieldMapper<Artist> { reader ->
                    Artist.invoke(reader)
                }
            }
        }
    }

    /**
     * Third level of the chain. Its child field is the one that selects the track by id.
     */
    data class Album(
        val __typename: String = "DistributionAlbum",
        val distributionTrackById: DistributionTrackById?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], distributionTrackById?.marshaller())
            }
        }

        companion object {
            /**
             * distributionTrackById takes the trackId variable the same way album takes albumId,
             * so the two ids narrow the result one level apart.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "distributionTrackById",
                    "distributionTrackById",
                    mapOf("trackId" to mapOf("kind" to "Variable", "variableName" to "trackId")),
                    true, null
                )
            )

            operator fun invoke(reader: ResponseReader): Album {
                return Album(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    distributionTrackById = reader.readObject(RESPONSE_FIELDS[1]) {
                        DistributionTrackById.invoke(it)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Album> {
                return ResponseFieldMapper<Album> { reader ->
                    Album.invoke(reader)
                }
            }
        }
    }

    /**
     * fragments is non-null, so every track object in the response must also decode as a
     * DistributionTrackFragment.
     */
    data class DistributionTrackById(
        val __typename: String = "DistributionTrack",
        val fragments: Fragments
    ) {

        /**
         * Writes __typename and then lets the fragment write its own fields into the same writer.
         * The output is one flat object, which matches the ...DistributionTrackFragment spread in
         * the query.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Keeps the fragment data apart from the track's own fields, so callers reach the track
         * data through fragments.distributionTrackFragment.
         */
        data class Fragments(val distributionTrackFragment: DistributionTrackFragment) {

            fun marshaller(): ResponseFieldMarshaller {
                // Calls writeFragment on the current writer, not writeObject, so no nested object
                // is opened for the fragment.
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(distributionTrackFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * This field has a __typename key and no type conditions. readFragment passes the
                 * current reader to DistributionTrackFragment.invoke, which reads the track fields
                 * from the same JSON object. The !! throws if the read yields null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        distributionTrackFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
                            DistributionTrackFragment.invoke(it)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper<Fragments> { reader ->
                        Fragments.invoke(reader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Passes the same reader, not a nested one, to Fragments.invoke, because the
             * fragment's fields sit beside __typename in the one track object.
             */
            operator fun invoke(reader: ResponseReader): DistributionTrackById {
                return DistributionTrackById(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<DistributionTrackById> {
                return ResponseFieldMapper<DistributionTrackById> { reader ->
                    DistributionTrackById.invoke(reader)
                }
            }
        }
    }

    companion object {
        /**
         * Matches the name in the query document's header, "query GetDistributionTrack".
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetDistributionTrack"
            }
        }

        /**
         * Minified once, when the companion is first initialized. minify collapses the whitespace
         * of the text below into a compact string that still parses as GraphQL. ${'$'} inserts a
         * literal dollar sign, because a bare $ followed by a name would start a Kotlin string
         * template; ${'$'}albumId becomes $albumId. Inside the text, ArtworkFragment asks for
         * fitInUrl five times under the aliases small to keepAspectRatio, each with its own width
         * and height. GraphQL allows one field name with different arguments only when each copy
         * has a distinct alias.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            """
    query GetDistributionTrack(${'$'}albumId: String!, ${'$'}trackId: String!) {
      member {
        __typename
        artist {
          __typename
          album(albumId: ${'$'}albumId) {
            __typename
            distributionTrackById(trackId: ${'$'}trackId) {
              __typename
              ...DistributionTrackFragment
            }
          }
        }
      }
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
    """
        )

        /**
         * Returned by operationId(). When persisted queries are on, a server that looks queries up
         * by this id runs whatever text it holds under it, so this value and QUERY_DOCUMENT need
         * to change together.
         */
        const val OPERATION_ID = "869343b49c5f0007ced620b470ee596f72be7b3468d33709cef8a1fdb89787f7"
    }
}
