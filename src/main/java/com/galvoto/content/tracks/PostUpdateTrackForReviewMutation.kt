/*
 * Defines a GraphQL mutation that sends a track ID and a TrackInput to the server's saveTrack
 * field and reads the saved track back through TrackReviewFragment. Variables are exposed two
 * ways: as a plain map, and through a marshaller that writes them into the request body. Request
 * bodies come from OperationRequestBodyComposer, and responses go through
 * SimpleOperationResponseParser. The parser drives responseFieldMapper to build Data, which builds
 * SaveTrack, which builds Fragments, all from nested ResponseReader calls. Each nested type also
 * has a marshaller that writes its fields back in the same order they are read.
 */
package com.galvoto.content.tracks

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
import com.galvoto.fragment.TrackReviewFragment
import com.galvoto.type.TrackInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostUpdateTrackForReviewMutation(
  val trackID: String,
  val track: TrackInput
) : Mutation<PostUpdateTrackForReviewMutation.Data, PostUpdateTrackForReviewMutation.Data, Operation.Variables> {
  /**
   * Because this property is declared in the class body, it is left out of the data class's
   * equals, hashCode and copy. The object reads trackID and track from the enclosing instance each
   * time it is asked, so it always reflects the constructor values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $trackID and $track variable names in QUERY_DOCUMENT. A new mutable
    // map is built on every call.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["trackID"] = trackID
      result["track"] = track
      return result
    }

    // trackID is written as a string, while track is written as an object by handing off to
    // TrackInput's own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("trackID", trackID)
      it.writeObject("track", track.marshaller())
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper with a reader positioned on the response's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Every other parse overload ends up here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so they can be read as a BufferedSource by the
   * overload above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload always includes the full query text and never asks for an automatically
   * persisted query.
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
   * Both flags are passed through to the composer unchanged, so the caller decides whether the
   * query text or persisted-query data goes into the body.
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
   * The returned value is a fixed constant from the companion and never changes with the
   * variables.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * This is an identity mapping, because this operation uses Data for both its data type and its
   * wrapped type.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * saveTrack is nullable because its response field is declared optional in RESPONSE_FIELDS. A
   * null from the server is kept as null rather than failing the parse.
   */
  data class Data(
    val saveTrack: SaveTrack?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], saveTrack?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the server field's id argument to the trackID variable and its
       * track argument to the track variable. Both the response name and the field name are
       * saveTrack.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("saveTrack", "saveTrack", mapOf<String, Any>(
              "id" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "trackID"
              ),
              "track" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "track"
              )
          ), true, null)
      )

      /**
       * The lambda receives a reader scoped to the saveTrack object, and SaveTrack reads its
       * fields from that reader.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          saveTrack = reader.readObject(RESPONSE_FIELDS[0]) {
            SaveTrack.invoke(it)
          }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  /**
   * The default "Track" applies only when a SaveTrack is built by hand. A parsed instance holds
   * whatever __typename the server sent.
   */
  data class SaveTrack(
    val __typename: String = "Track",
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields are written onto the same writer as __typename, so the output is one
     * flat object rather than a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@SaveTrack.__typename)
      this@SaveTrack.fragments.marshaller().marshal(it)
    }

    companion object {
      /**
       * Only index 0 of this array is read or written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! throws if __typename is absent. Fragments then reads from this same reader, because
       * the fragment's fields sit in the same JSON object.
       */
      operator fun invoke(reader: ResponseReader): SaveTrack = SaveTrack(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<SaveTrack> = ResponseFieldMapper {
        invoke(it)
      }
    }

    data class Fragments(
      val trackReviewFragment: TrackReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        val `$trackReviewFragment` = this@Fragments.trackReviewFragment
        it.writeFragment(`$trackReviewFragment`.marshaller())
      }

      companion object {
        /**
         * This single entry is the field handed to readFragment below.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes the parse fail when no TrackReviewFragment can be read, instead of
          // producing a Fragments that holds null.
          val trackReviewFragment: TrackReviewFragment = reader.readFragment<TrackReviewFragment>(RESPONSE_FIELDS[0]) {
            TrackReviewFragment.invoke(
                it)
          }!!

          return Fragments(
              trackReviewFragment = trackReviewFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "54465b5a3ea9139eb91aa6ca1894acb18e1313a8a02a807511dcff9a86174f3b"

    /**
     * The minify call runs once, when the companion is initialised. The ${'$'} sequences produce a
     * literal dollar sign where Kotlin would otherwise try to interpolate a template, and
     * trimIndent strips the shared indentation before minifying. The text must define every
     * fragment that is reached from TrackReviewFragment: Artwork, Profile, SocialLink, Activities,
     * Metadata, StringPair, TrackBundle and Audio.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        mutation PostUpdateTrackForReview(${'$'}trackID: String!, ${'$'}track: TrackInput!) {
          saveTrack(id: ${'$'}trackID, track: ${'$'}track) {
            __typename
            ...TrackReviewFragment
          }
        }
        fragment TrackReviewFragment on Track {
          __typename
          id
          v2Id
          title
          artwork {
            __typename
            ...ArtworkFragment
          }
          profile {
            __typename
            ...ProfileFragment
          }
          streamUrl
          shareUrl
          visibility
          featured
          metadata {
            __typename
            ...MetadataFragment
          }
          bundle {
            __typename
            ...TrackBundleFragment
          }
          created
          releaseDate
          status
          activities {
            __typename
            ...ActivitiesFragment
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
        fragment TrackBundleFragment on TrackBundle {
          __typename
          progress
          error
          hls {
            __typename
            ...AudioFragment
          }
          stream {
            __typename
            ...AudioFragment
          }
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
        """.trimIndent()
    )

    /**
     * The name returned here matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostUpdateTrackForReview"
    }
  }
}
